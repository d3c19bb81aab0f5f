package com.dalmero.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表的一行：左边是适配器给的内容，菜单紧贴在内容右侧(平时在行外看不见)。
 * 向左滑动 offset 像素时，内容和菜单一起左移，露出菜单的右边 offset 像素。
 */
class SwipeMenuLayout extends ViewGroup {

	private static final int ANIMATION_DURATION = 200;

	private View contentView;
	private SwipeMenuView menuView;
	//建菜单时用的 creator，列表换了 creator 时要重建菜单
	private SwipeMenuCreator menuCreator;
	private int position;
	private int offset = 0;
	private ValueAnimator animator;

	SwipeMenuLayout(Context context) {
		super(context);
	}

	View getContentView() {
		return contentView;
	}

	void setContentView(View view) {
		if (view == contentView) {
			return;
		}
		if (contentView != null) {
			removeView(contentView);
		}
		contentView = view;
		addView(view, 0);
		view.setTranslationX(-offset);
	}

	SwipeMenuView getMenuView() {
		return menuView;
	}

	SwipeMenuCreator getMenuCreator() {
		return menuCreator;
	}

	void setMenuView(SwipeMenuView view, SwipeMenuCreator creator) {
		if (menuView != null) {
			removeView(menuView);
		}
		menuView = view;
		menuCreator = creator;
		addView(view);
		view.setTranslationX(-offset);
	}

	int getPosition() {
		return position;
	}

	void setPosition(int position) {
		this.position = position;
	}

	int getMenuWidth() {
		return menuView == null ? 0 : menuView.getMenuWidth();
	}

	int getOffset() {
		return offset;
	}

	/** 菜单是否露出(包括正在收回) */
	boolean isOpen() {
		return offset > 0;
	}

	/** 左移 offset 像素，限制在 0 到菜单宽度之间 */
	void setOffset(int offset) {
		this.offset = Math.max(0, Math.min(offset, getMenuWidth()));
		if (contentView != null) {
			contentView.setTranslationX(-this.offset);
		}
		if (menuView != null) {
			menuView.setTranslationX(-this.offset);
		}
	}

	void smoothOpen() {
		animateTo(getMenuWidth());
	}

	void smoothClose() {
		animateTo(0);
	}

	/** 不带动画地收起，行被重新绑定数据时用 */
	void closeNow() {
		if (animator != null) {
			animator.cancel();
		}
		setOffset(0);
	}

	private void animateTo(int target) {
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofInt(offset, target);
		animator.setDuration(ANIMATION_DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOffset((Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LayoutParams lp = contentView.getLayoutParams();
		contentView.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
				getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
		int width = resolveSize(contentView.getMeasuredWidth(), widthMeasureSpec);
		int height = contentView.getMeasuredHeight();
		if (menuView != null) {
			menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		contentView.layout(0, 0, contentView.getMeasuredWidth(), height);
		if (menuView != null) {
			menuView.layout(width, 0, width + getMenuWidth(), height);
		}
	}
}
