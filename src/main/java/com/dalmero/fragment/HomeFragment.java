/*
 * Hosts two child tabs in one container and switches between them by hiding and showing fragments
 * instead of replacing them, while styling the header and its two tab labels. onCreateView
 * inflates the layout, stores a static instance reference, grows the header by the status bar
 * height on KitKat and later, passes both tabs through Tools.restoreTab, and shows tab 0.
 * showCurrentContent creates a tab the first time it is needed and adds it, or makes an existing
 * one visible through setCurrentFramentByTag. tabMap records every added tab under its tag and
 * decides which fragments are hidden. fragmentTrans is begun in showCurrentContent and committed
 * either there or in setCurrentFramentByTag.
 */
package com.dalmero.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.dalmero.activity.InvestmentTypeActivity;
import com.dalmero.common.Tools;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

/***
 * 首页
 */
public class HomeFragment extends Fragment {
    private View mainView;
    private Context mContext;
    private static final String TAG_01 = "TAG_01";
    private static final String TAG_02 = "TAG_02";
    /**
     * Holds each added tab under its tag; every fragment in the map except the selected one gets
     * hidden when switching.
     */
    private Map<String, Fragment> tabMap = new HashMap<String, Fragment>();
    private Fragment fragment1, fragment2;
    private TextView tv_01, tv_02;
    private RelativeLayout head_rl;
    private FragmentManager fragmentManager;
    /**
     * Shared transaction: showCurrentContent begins it and setCurrentFramentByTag adds to it and
     * commits it, so the latter needs a transaction already begun.
     */
    private FragmentTransaction fragmentTrans;
    /**
     * Static reference set on every onCreateView, so it always points to the most recently created
     * view's fragment.
     */
    public static HomeFragment instance;
    private Timer timer;
    private ProgressBar pb_refresh;
    private ImageView attention_add;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        mainView = inflater.inflate(R.layout.home_layout, container, false);
        instance = this;
        head_rl = (RelativeLayout) mainView.findViewById(R.id.head_rl);
        attention_add = (ImageView) mainView.findViewById(R.id.attention_add);
        tv_01 = (TextView) mainView.findViewById(R.id.tv_01);
        tv_02 = (TextView) mainView.findViewById(R.id.tv_02);
        // 修改头部高度，填充沉浸状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With a translucent status bar the content is drawn beneath it, so the header is made
            // taller by the status bar height to keep its own content visible.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // UNSPECIFIED specs let the header report its natural height before layout has run.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            head_rl.measure(w, h);
            int heightRe = head_rl.getMeasuredHeight();
            ViewGroup.LayoutParams params = head_rl.getLayoutParams();
            // For example, a 96px header and a 48px status bar give a header 144px tall.
            params.height = getStatusBarHeight() + heightRe;
            head_rl.setLayoutParams(params);
        }
        fragmentManager = getFragmentManager();
        // Each tab field takes whatever restoreTab returns; a null result makes showCurrentContent
        // create that tab on first use.
        fragment1 = Tools.restoreTab(fragmentManager, tabMap, TAG_01, R.id.container1, fragment1);
        fragment2 = Tools.restoreTab(fragmentManager, tabMap, TAG_02, R.id.container1, fragment2);
        // Only the content is switched at start; label colors stay as the layout sets them until a
        // tab is tapped.
        showCurrentContent(0);
        tv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the content first, then restyles the labels to match.
                showCurrentContent(0);
                setTabSelection(0);
            }
        });
        tv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCurrentContent(1);
                setTabSelection(1);
            }
        });
        attention_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加自选
                Intent intent = new Intent(mContext, InvestmentTypeActivity.class);
                // The target screen receives the extras "flag" = "attention" and a title string.
                intent.putExtra("flag", "attention");
                intent.putExtra("title", "添加自选");
                startActivity(intent);
            }
        });
        return mainView;
    }

    public void showPb() {
    }

    public void hidPb() {
    }

    /**
     * 0 highlights the left label and dims the right one; any other value does the reverse.
     */
    private void setTabSelection(int item) {
        if (item == 0) {
            tv_01.setBackgroundResource(R.drawable.ico_title_l_h);
            tv_01.setTextColor(mContext.getResources().getColor(R.color.blue1));
            tv_02.setBackgroundResource(R.drawable.ico_title_r_n);
            tv_02.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tv_01.setBackgroundResource(R.drawable.ico_title_l_n);
            tv_01.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_02.setBackgroundResource(R.drawable.ico_title_r_h);
            tv_02.setTextColor(mContext.getResources().getColor(R.color.blue1));
        }

    }

    /**
     * Starts a new transaction on each call; case 0 and case 1 each end in exactly one commit,
     * either through the add branch or through setCurrentFramentByTag.
     */
    private void showCurrentContent(int item) {
        fragmentTrans = fragmentManager.beginTransaction();
        switch (item) {
            case 0:
                attention_add.setVisibility(View.VISIBLE);
                // When the tab is created here, the others are hidden in this same transaction,
                // because a new fragment always goes through the add branch and never reaches
                // setCurrentFramentByTag.
                if (fragment1 == null) {
                    fragment1 = new AttentionFragment();
                    Iterator<String> keys1 = tabMap.keySet().iterator();
                    while (keys1.hasNext()) {
                        String tag1 = keys1.next();
                        if (!tag1.equals(TAG_01)) {
                            fragmentTrans.hide(tabMap.get(tag1));
                        }
                    }
                }
                if (!fragment1.isAdded()) {
                    // The tab is put in tabMap only after it is added, so the loop above never
                    // hides the tab being shown.
                    fragmentTrans.add(R.id.container1, fragment1, TAG_01).commit();
                    tabMap.put(TAG_01, fragment1);
                } else {
                    setCurrentFramentByTag(TAG_01);
                }
                break;
            case 1:
                // INVISIBLE, not GONE, so the button still takes up its space in the header while
                // tab 1 is shown.
                attention_add.setVisibility(View.INVISIBLE);
                if (fragment2 == null) {
                    fragment2 = new MarketOppFragment();
                    Iterator<String> keys2 = tabMap.keySet().iterator();
                    while (keys2.hasNext()) {
                        String tag2 = keys2.next();
                        if (!tag2.equals(TAG_02)) {
                            fragmentTrans.hide(tabMap.get(tag2));
                        }
                    }
                }
                if (!fragment2.isAdded()) {
                    fragmentTrans.add(R.id.container1, fragment2, TAG_02).commit();
                    tabMap.put(TAG_02, fragment2);
                } else {
                    setCurrentFramentByTag(TAG_02);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通过反射，获得状态栏高度
     */
    private int getStatusBarHeight() {
        // 获得状态栏高度
        int statusBarHeight = 0;
        // Reads the platform's internal status_bar_height resource id by reflection and turns it
        // into a pixel size.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, not a size; getDimensionPixelSize converts it to
            // pixels for the current density.
            int x = (Integer) field.get(obj);
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            // 用反射取不到高度，就计算
            Rect frame = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // Fallback: the top of the window's visible frame, which is the status bar height when
            // the visible area starts just below the status bar.
            statusBarHeight = frame.top;
        }
        return statusBarHeight;
    }

    /***
     * 切换显示界面
     */
    public void setCurrentFramentByTag(String TAG) {
        // If Tools.isEmpty reports the tag empty, nothing is hidden or shown and the transaction
        // is not committed.
        if (!Tools.isEmpty(TAG)) {
            Iterator<String> keys = this.tabMap.keySet().iterator();
            while (keys.hasNext()) {
                String tag = (String) keys.next();
                if (!tag.equals(TAG)) {
                    // Hides every other tab in the map, then the requested tab is shown and the
                    // whole transaction is committed at once.
                    fragmentTrans.hide((Fragment) this.tabMap.get(tag));
                }
            }
            fragmentTrans.show((Fragment) this.tabMap.get(TAG)).commit();
        }
    }
}
