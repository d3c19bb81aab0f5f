/*
 * Shows one of four child fragments in R.id.fl_content, chosen by four tab rows, each with an
 * indicator view that turns text_blue while its tab is shown. initView binds the views, makes this
 * fragment the rows' click listener, picks up fragments the child manager already holds under tags
 * tab1 to tab4, and opens the first tab. Each initTabPager method adds its fragment on first use,
 * then hides every fragment and clears every indicator through hideFragment, then shows its own
 * fragment and colours its indicator. Because of this order, an indicator colour only sticks if it
 * is set after hideFragment.
 */
package com.dalmero.fragment;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;

import com.invest.dalmero.R;

import java.lang.reflect.Field;

public class MarketOppFragment extends Fragment implements View.OnClickListener {
	private RelativeLayout  head_rl;//headView
	private View view_hushen, view_ganggu, view_meigu, view_bangdan;//市场机会
	private RelativeLayout tab_hushen, tab_ganggu, tab_meigu, tab_bangdan;//市场机会
	/**
	 * Each of these stays null until its tab is first opened or it is found by tag in the child
	 * fragment manager; hideFragment skips null ones.
	 */
	private Home_TabFragment1 home_tabFragment1;
	private Home_TabFragment2 home_tabFragment2;
	private Home_TabFragment3 home_tabFragment3;
	private Home_TabFragment4 home_tabFragment4;

	@SuppressLint("InlinedApi") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.marketopp_layout, container,false);
		initView(view);
		return view;
	}
	/*
	 * 初始化控件
	 * */
	private void initView(View view) {
		view_hushen = (View) view.findViewById(R.id.view_hushen);
		view_ganggu = (View) view.findViewById(R.id.view_ganggu);
		view_meigu = (View) view.findViewById(R.id.view_meigu);
		view_bangdan = (View) view.findViewById(R.id.view_bangdan);

		tab_hushen = (RelativeLayout) view.findViewById(R.id.tab_hushen);
		tab_ganggu = (RelativeLayout) view.findViewById(R.id.tab_ganggu);
		tab_meigu = (RelativeLayout) view.findViewById(R.id.tab_meigu);
		tab_bangdan = (RelativeLayout) view.findViewById(R.id.tab_bangdan);
		head_rl = (RelativeLayout) view.findViewById(R.id.head_rl);

		tab_hushen = (RelativeLayout) view.findViewById(R.id.tab_hushen);
		tab_ganggu = (RelativeLayout) view.findViewById(R.id.tab_ganggu);
		tab_meigu = (RelativeLayout) view.findViewById(R.id.tab_meigu);
		tab_bangdan = (RelativeLayout) view.findViewById(R.id.tab_bangdan);

		tab_hushen.setOnClickListener(this);
		tab_ganggu.setOnClickListener(this);
		tab_meigu.setOnClickListener(this);
		tab_bangdan.setOnClickListener(this);
		// Looking fragments up by tag reuses those the child manager restored after recreation, so
		// the initTabPager methods do not add a second copy under the same tag.
		FragmentManager fm = getChildFragmentManager();
		home_tabFragment1 = (Home_TabFragment1) fm.findFragmentByTag("tab1");
		home_tabFragment2 = (Home_TabFragment2) fm.findFragmentByTag("tab2");
		home_tabFragment3 = (Home_TabFragment3) fm.findFragmentByTag("tab3");
		home_tabFragment4 = (Home_TabFragment4) fm.findFragmentByTag("tab4");
		// The first tab is shown each time the view is built.
		initTabPager1();
	}

	/**
	 * 初始化面板1
	 */
	private void initTabPager1() {
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		if (home_tabFragment1 == null) {
			home_tabFragment1 = new Home_TabFragment1();
			transaction.add(R.id.fl_content, home_tabFragment1, "tab1");
		}
		hideFragment(transaction);
		transaction.show(home_tabFragment1);
		transaction.commit();
		// Must follow hideFragment, which resets all four indicators to transparent.
		view_hushen.setBackgroundColor(getResources().getColor(R.color.text_blue));

	}

	/**
	 * 初始化面板2
	 */
	private void initTabPager2() {
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		if (home_tabFragment2 == null) {
			home_tabFragment2 = new Home_TabFragment2();
			transaction.add(R.id.fl_content, home_tabFragment2, "tab2");
		}
		hideFragment(transaction);
		transaction.show(home_tabFragment2);
		transaction.commit();
		view_ganggu.setBackgroundColor(getResources().getColor(R.color.text_blue));

	}

	/**
	 * 初始化面板3
	 */
	private void initTabPager3() {
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		if (home_tabFragment3 == null) {
			home_tabFragment3 = new Home_TabFragment3();
			transaction.add(R.id.fl_content, home_tabFragment3, "tab3");
		}
		hideFragment(transaction);
		transaction.show(home_tabFragment3);
		transaction.commit();
		view_meigu.setBackgroundColor(getResources().getColor(R.color.text_blue));
	}

	/**
	 * 初始化面板4
	 */
	private void initTabPager4() {
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		if (home_tabFragment4 == null) {
			home_tabFragment4 = new Home_TabFragment4();
			transaction.add(R.id.fl_content, home_tabFragment4, "tab4");
		}
		hideFragment(transaction);
		transaction.show(home_tabFragment4);
		transaction.commit();
		view_bangdan.setBackgroundColor(getResources().getColor(R.color.text_blue));

	}

	/**
	 * 隐藏所有面板和横线
	 */
	private void hideFragment(FragmentTransaction transaction) {
		if (home_tabFragment1 != null) {
			transaction.hide(home_tabFragment1);
		}
		if (home_tabFragment2 != null) {
			transaction.hide(home_tabFragment2);
		}
		if (home_tabFragment3 != null) {
			transaction.hide(home_tabFragment3);
		}
		if (home_tabFragment4 != null) {
			transaction.hide(home_tabFragment4);
		}

		view_hushen.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		view_ganggu.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		view_meigu.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		view_bangdan.setBackgroundColor(getResources().getColor(
				R.color.transparent));
	}

/**
 * Same header adjustment as in InvestmentCircleFragment: on KitKat and later the status bar turns
 * translucent, and head_rl's layout height becomes its unspecified-measure height plus the status
 * bar height, e.g. 144 + 75 = 219 px.
 */
private void chenjinshi(){
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		//获取View的宽和高 。。。。
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);	
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);	    
    head_rl.measure(w, h);
    int heightRe=head_rl.getMeasuredHeight();

		//这个写在需要设置高度的View中
		ViewGroup.LayoutParams params = null;
		params = head_rl.getLayoutParams();
		params.height = getStatusBarHeight()+heightRe;
		head_rl.setLayoutParams(params);
}
}

@SuppressLint("InlinedApi") @Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.tab_hushen:
		initTabPager1();		
		break;
	case R.id.tab_ganggu:
		initTabPager2();
		break;
	case R.id.tab_meigu:
		initTabPager3();
		break;
	case R.id.tab_bangdan:
		initTabPager4();
		break;
	}
}
/**
 * Status bar height in pixels: the reflected internal status_bar_height dimension if it can be
 * read, otherwise the top of the visible window frame.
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
}
