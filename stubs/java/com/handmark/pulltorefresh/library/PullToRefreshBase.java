package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the PullToRefresh library's base view: a vertical LinearLayout holding a header, the
 * refreshable view and a footer. Dragging down at the top (or up at the bottom) of the refreshable
 * view, as the Mode allows, shows the header (footer); released past the threshold it stays shown
 * and the refresh listener is called, until onRefreshComplete hides it again. Views added to this
 * layout (XML children) go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** The indicator grows by half the finger's travel. */
	private static final float FRICTION = 2f;

	private final T mRefreshableView;
	private final TextView mHeader;
	private final TextView mFooter;
	private final int mTouchSlop;
	private final int mThreshold;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;
	private boolean mRefreshing;
	private boolean mBeingDragged;
	private boolean mFromStart;
	private float mStartY;
	private int mPull;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
		mHeader = createIndicator(context);
		mFooter = createIndicator(context);
		mRefreshableView = createRefreshableView(context, attrs);
		// the XML id belongs to this layout only
		mRefreshableView.setId(View.NO_ID);
		super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	/** Builds the refreshable view; attrs are this layout's XML attributes. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
	}

	/** Ends the refresh: hides the header and footer. */
	public void onRefreshComplete() {
		mRefreshing = false;
		showIndicator(mHeader, 0, null);
		showIndicator(mFooter, 0, null);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) mRefreshableView).addView(child, index, params);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mStartY = ev.getY();
			mBeingDragged = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mBeingDragged) {
			startDrag(ev.getY());
		}
		return mBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = ev.getY();
			mBeingDragged = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mBeingDragged) {
				startDrag(ev.getY());
			}
			if (mBeingDragged) {
				float travel = mFromStart ? ev.getY() - mStartY : mStartY - ev.getY();
				mPull = (int) (Math.max(0, travel) / FRICTION);
				boolean past = mPull >= mThreshold;
				if (mFromStart) {
					showIndicator(mHeader, mPull, past ? "松开刷新" : "下拉刷新");
				} else {
					showIndicator(mFooter, mPull, past ? "松开加载" : "上拉加载更多");
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mBeingDragged) {
				mBeingDragged = false;
				if (mPull >= mThreshold) {
					startRefresh();
				} else {
					onRefreshComplete();
				}
			}
			return true;
		}
		return true;
	}

	/** Whether the refreshable view shows its very top. */
	protected boolean isReadyForPullStart() {
		return !mRefreshableView.canScrollVertically(-1);
	}

	/** Starts a drag once the finger has moved past the slop in a direction the mode and the view allow. */
	private void startDrag(float y) {
		float dy = y - mStartY;
		if (dy > mTouchSlop && mMode != Mode.PULL_FROM_END && isReadyForPullStart()) {
			mFromStart = true;
		} else if (dy < -mTouchSlop && mMode != Mode.PULL_FROM_START && !mRefreshableView.canScrollVertically(1)) {
			mFromStart = false;
		} else {
			return;
		}
		mBeingDragged = true;
		mStartY = y;
		mPull = 0;
	}

	private void startRefresh() {
		mRefreshing = true;
		if (mFromStart) {
			showIndicator(mHeader, mThreshold, "正在刷新...");
		} else {
			showIndicator(mFooter, mThreshold, "正在加载...");
		}
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (mFromStart) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	private static TextView createIndicator(Context context) {
		TextView v = new TextView(context);
		v.setGravity(Gravity.CENTER);
		v.setTextColor(Color.GRAY);
		v.setVisibility(GONE);
		return v;
	}

	private static void showIndicator(TextView v, int height, String text) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		lp.height = height;
		v.setLayoutParams(lp);
		v.setText(text);
		v.setVisibility(height > 0 ? VISIBLE : GONE);
	}
}
