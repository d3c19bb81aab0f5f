/*
 * Hosts a three-tab screen whose tab bodies are fragments stacked in one container,
 * R.id.container3, and shown or hidden through the fragment manager. onCreateView binds the header
 * and tab labels, extends the header under a translucent status bar, restores fragments for the
 * three tags through Tools.restoreTab, then opens tab 1 and wires each label to
 * showCurrentContent. showCurrentContent opens a transaction in the shared fragmentTrans field,
 * then either adds the chosen fragment or hands off to setCurrentFramentByTag to hide the rest and
 * show it, and finally restyles the labels. tabMap maps each tag to its added fragment, and every
 * hide loop walks it.
 */
package com.dalmero.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.activity.AddShareActivity;
import com.dalmero.activity.AddStockRecomentActivity;
import com.dalmero.common.Tools;
import com.dalmero.widget.AddMS_dialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

public class InvestmentCircleFragment extends Fragment {
	private View mainView;
	private TextView tv_01,tv_02,tv_03;
	/**
	 * Opened by showCurrentContent and committed either there or in setCurrentFramentByTag, so it
	 * is only meant to be used between those two steps.
	 */
	private FragmentTransaction fragmentTrans;

	private Fragment fragment1, fragment2, fragment3;
	private static final String TAG_01 = "TAG_01";
	private static final String TAG_02 = "TAG_02";
	private static final String TAG_03 = "TAG_03";
	private FragmentManager fragmentManager;
	/**
	 * Public static reference, reassigned to this fragment each time its view is created.
	 */
	public static InvestmentCircleFragment instance;
	private RelativeLayout head_rl;
	/**
	 * Tag to fragment for each tab fragment that has been added; the hide loops iterate only its
	 * keys, so a fragment absent from this map is never hidden by them.
	 */
	private Map<String, Fragment> tabMap = new HashMap<String, Fragment>();
	private ImageView attention_add;
	private Context mContext; 
	private Timer timer;
	private ProgressBar pb_refresh;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		mainView = inflater.inflate(R.layout.investment_circle_fragment, container, false);

		instance = this;
		head_rl=(RelativeLayout) mainView.findViewById(R.id.head_rl);
		attention_add=(ImageView) mainView.findViewById(R.id.attention_add);
		tv_01 = (TextView) mainView.findViewById(R.id.tv_00);
		tv_02 = (TextView) mainView.findViewById(R.id.tv_01);
		tv_03 = (TextView) mainView.findViewById(R.id.tv_02);
		pb_refresh=(ProgressBar) mainView.findViewById(R.id.pb_refresh);

		// From KitKat on, the status bar is made translucent so content draws beneath it, and the
		// header is grown by the status bar height to keep its own content below the bar.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			//获取View的宽和高 。。。。
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);	
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);	
			// Measuring with UNSPECIFIED specs gives the header's natural height before layout has
			// run, e.g. 144 px; with a 75 px status bar the height set below becomes 219 px.
			head_rl.measure(w, h);
			int heightRe=head_rl.getMeasuredHeight();

			//这个写在需要设置高度的View中
			ViewGroup.LayoutParams params = null;
			params = head_rl.getLayoutParams();
			params.height = getStatusBarHeight()+heightRe;
			head_rl.setLayoutParams(params);
		}

		fragmentManager = getFragmentManager();		
		// Each field is replaced by whatever Tools.restoreTab returns for its tag, with tabMap and
		// the container id passed along.
		fragment1 = Tools.restoreTab(fragmentManager, tabMap, TAG_01, R.id.container3, fragment1);
		fragment2 = Tools.restoreTab(fragmentManager, tabMap, TAG_02, R.id.container3, fragment2);
		fragment3 = Tools.restoreTab(fragmentManager, tabMap, TAG_03, R.id.container3, fragment3);
		// Tab 1 is opened on every view creation, whichever tab was showing before.
		showCurrentContent(1);
		tv_01.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showCurrentContent(1);
			}
		});
		tv_02.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showCurrentContent(2);
			}
		});
		tv_03.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showCurrentContent(3);
			}
		});
		attention_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog is built on every tap; each of its two button hooks launches one
				// activity through this fragment's startActivity.
				AddMS_dialog addMS_dialog = new AddMS_dialog(mContext) {
					@Override
					public void btn_left() {//添加股票相关讨论
						Intent intent = new Intent(mContext, AddShareActivity.class);
						startActivity(intent);
					}
					@Override
					public void btn_right() {//添加股票荐股
						Intent intent = new Intent(mContext, AddStockRecomentActivity.class);
						startActivity(intent);
					}
				};
				addMS_dialog.show();
			}
		});
		return mainView;
	}

	/**
	 * Restyles the three labels for the chosen tab: the chosen label gets its selected drawable
	 * and blue1 text, the others their unselected drawable and white text; any item other than 1
	 * to 3 leaves all three unchanged.
	 */
	private void setTabSelection(int item) {
		if (item == 1) {
			tv_01.setBackgroundResource(R.drawable.left_tab_title_selected);
			tv_01.setTextColor(mContext.getResources().getColor(R.color.blue1));
			tv_02.setBackgroundResource(R.drawable.center_tab_title_noselected);
			tv_02.setTextColor(mContext.getResources().getColor(R.color.white));
			tv_03.setBackgroundResource(R.drawable.right_tab_title_noselected);
			tv_03.setTextColor(mContext.getResources().getColor(R.color.white));
		} 
		else if (item == 2) {
			tv_01.setBackgroundResource(R.drawable.left_tab_title_noselected);
			tv_01.setTextColor(mContext.getResources().getColor(R.color.white));
			tv_02.setBackgroundResource(R.drawable.center_tab_title_selected);
			tv_02.setTextColor(mContext.getResources().getColor(R.color.blue1));
			tv_03.setBackgroundResource(R.drawable.right_tab_title_noselected);
			tv_03.setTextColor(mContext.getResources().getColor(R.color.white));

		} 
		else if (item == 3) {	
			tv_01.setBackgroundResource(R.drawable.left_tab_title_noselected);
			tv_01.setTextColor(mContext.getResources().getColor(R.color.white));
			tv_02.setBackgroundResource(R.drawable.center_tab_title_noselected);
			tv_02.setTextColor(mContext.getResources().getColor(R.color.white));
			tv_03.setBackgroundResource(R.drawable.right_tab_title_selected);
			tv_03.setTextColor(mContext.getResources().getColor(R.color.blue1));
		}
	}

	/**
	 * Switches the visible tab to item 1, 2 or 3. On first use the fragment is built and the
	 * others in tabMap are hidden in the same transaction, then it is added and committed; if it
	 * is already added, setCurrentFramentByTag hides the rest, shows it and commits. Commits allow
	 * state loss, so they still run after the state is saved, but that change may be lost on
	 * restore. Other item values queue no fragment operation and only reach setTabSelection.
	 */
	public void showCurrentContent(int item) {
		// Must be opened first, because setCurrentFramentByTag queues onto and commits this same
		// field.
		fragmentTrans = fragmentManager.beginTransaction();

		switch (item) {
		case 1://实时消息
			if (fragment1 == null) {
				fragment1 = new RealTime_news_Fragment();				
				for (Iterator<String> iter = tabMap.keySet().iterator(); iter
						.hasNext();) {
					String key = iter.next();
					if (!key.equals(TAG_01))
						fragmentTrans.hide(tabMap.get(key));
				}
			}
			if (!fragment1.isAdded()) {
				fragmentTrans.add(R.id.container3, fragment1, TAG_01)
				.commitAllowingStateLoss();
				// Recorded only after the hide loop above, so that loop never hides the fragment
				// being shown.
				tabMap.put(TAG_01, fragment1);
			} else {
				this.setCurrentFramentByTag(TAG_01);
			}
			break;
		case 2://股票推荐
			if (fragment2 == null) {
				fragment2 = new StockRecomentFragment();
				for (Iterator<String> iter = tabMap.keySet().iterator(); iter
						.hasNext();) {
					String key = iter.next();
					if (!key.equals(TAG_02))
						fragmentTrans.hide(tabMap.get(key));
				}
			}
			if (!fragment2.isAdded()) {
				fragmentTrans.add(R.id.container3, fragment2, TAG_02)
				.commitAllowingStateLoss();
				tabMap.put(TAG_02, fragment2);
			} else {
				this.setCurrentFramentByTag(TAG_02);
			}

			break;
		case 3://持仓分享
			if (fragment3 == null) {
				fragment3 = new PositionShareFragment();
				for (Iterator<String> iter = tabMap.keySet().iterator(); iter
						.hasNext();) {
					String key = iter.next();
					if (!key.equals(TAG_03))
						fragmentTrans.hide(tabMap.get(key));
				}
			}

			if (!fragment3.isAdded()) {
				fragmentTrans.add(R.id.container3, fragment3, TAG_03)
				.commitAllowingStateLoss();
				tabMap.put(TAG_03, fragment3);
			} else {
				this.setCurrentFramentByTag(TAG_03);
			}
			break;
		default:
			break;
		}

		// Runs for every item, after the transaction work.
		this.setTabSelection(item);
	}

	/**
	 * Returns the status bar height in pixels. It reads the id of the status_bar_height dimension
	 * from the platform's internal R$dimen class by reflection and resolves it through the
	 * resources; if any step throws, it falls back to the top of the window's visible display
	 * frame.
	 */
	private int getStatusBarHeight() {  
		int result = 0;  
		try {  
			Class<?> c = Class.forName("com.android.internal.R$dimen");  
			Object o = c.newInstance();  
			Field field = c.getField("status_bar_height");  
			int x = (Integer) field.get(o);  
			result = getResources().getDimensionPixelSize(x);  
		} catch (Exception e) {  
			e.printStackTrace(); 
			Rect frame = new Rect();  
			getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);  
			int statusBarHeight = frame.top; 
			result=statusBarHeight;
		}  
		return result;
	} 
	/**
	 * Hides every other fragment in tabMap and shows the tagged one, committing the transaction
	 * that showCurrentContent opened; a tag that Tools.isEmpty reports as empty does nothing and
	 * leaves that transaction uncommitted.
	 */
	public void setCurrentFramentByTag(String tag) {
		if (!Tools.isEmpty(tag)) {

			for (Iterator<String> iter = tabMap.keySet().iterator(); iter
					.hasNext();) {
				String key = iter.next();
				if (!key.equals(tag))
					fragmentTrans.hide(tabMap.get(key));
			}		
			fragmentTrans.show(tabMap.get(tag)).commitAllowingStateLoss();	
		}
	}



}
