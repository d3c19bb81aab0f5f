/*
 * Splits a single frame container between two fragments, one shown at a time, with two tab labels
 * and underline views marking which one is active. On API 19 and later the status bar is made
 * translucent and the header grows by the status bar height so that its content stays visible. The
 * first tab opens on start. Each click on a tab label runs that tab's initTabPager method, which
 * reuses or adds the fragment, calls hideFragment to hide both fragments and reset both tab
 * styles, then shows and highlights the chosen tab. When savedInstanceState is present, the fields
 * are refilled by tag from the fragment manager.
 */
package com.dalmero.activity;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.invest.dalmero.R;
import com.dalmero.fragment.TiXing_Fragment;
import com.dalmero.fragment.XiaoXi_Fragment;

import java.lang.reflect.Field;

/**
 * 消息中心
 *
 */
public class My_XiaoXi extends FragmentActivity implements View.OnClickListener {
    @BindView(R.id.img_left)
    ImageView img_left;

    @BindView(R.id.head_rl)
    RelativeLayout head_rl;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_tixing)
    TextView tv_tixing;
    @BindView(R.id.tv_xiaoxi)
    TextView tv_xiaoxi;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    private TiXing_Fragment tiXing_fragment;
    private XiaoXi_Fragment xiaoXi_fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView; the window accepts feature requests only before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_xiaoxi);
        // The @BindView lookups depend on the layout set on the line above.
        ButterKnife.bind(this);
        setTitle("消息中心");
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Zero-sized UNSPECIFIED specs measure the header at its natural height before layout;
            // for example, a 48px header with a 24px status bar is given a height of 72px.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            head_rl.measure(w, h);
            int heightRe = head_rl.getMeasuredHeight();
            ViewGroup.LayoutParams params = head_rl.getLayoutParams();
            params.height = getStatusBarHeight() + heightRe;
            head_rl.setLayoutParams(params);
        }
        // Fragments restored by the manager keep their tags, so finding them here stops
        // initTabPager1 from adding a second copy on top of the restored one.
        if (savedInstanceState != null) {
            tiXing_fragment = (TiXing_Fragment) getSupportFragmentManager().findFragmentByTag("tixing");
            xiaoXi_fragment = (XiaoXi_Fragment) getSupportFragmentManager().findFragmentByTag("xiaoxi");
        }
        initView();
    }

    private void initView() {
        tv_title.setText("消息中心");
        img_left.setOnClickListener(this);
        tv_tixing.setOnClickListener(this);
        tv_xiaoxi.setOnClickListener(this);

        tv_right.setVisibility(View.GONE);

        //初始化Fragment
        initTabPager1();
    }

    /**
     * 初始化提醒页卡
     */
    private void initTabPager1() {
        // The add, the hiding of both fragments and the show all go into one transaction, so a
        // fragment added here is visible when it commits; the highlight comes after hideFragment
        // because that call greys both labels.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (tiXing_fragment == null) {
            tiXing_fragment = new TiXing_Fragment();
            ft.add(R.id.fl_content, tiXing_fragment, "tixing");
        }
        hideFragment(ft);
        ft.show(tiXing_fragment);
        ft.commit();

        tv_tixing.setTextColor(getResources().getColor(R.color.blue1));
        view1.setVisibility(View.VISIBLE);

    }

    /**
     * 初始化消息页卡
     */
    private void initTabPager2() {
        // Same sequence as the first tab, with the "xiaoxi" tag and the second label and
        // underline.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (xiaoXi_fragment == null) {
            xiaoXi_fragment = new XiaoXi_Fragment();
            ft.add(R.id.fl_content, xiaoXi_fragment, "xiaoxi");
        }
        hideFragment(ft);
        ft.show(xiaoXi_fragment);
        ft.commit();

        tv_xiaoxi.setTextColor(getResources().getColor(R.color.blue1));
        view2.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏Fragement
     */
    private void hideFragment(FragmentTransaction ft) {
        // Only fragments that already exist can be hidden; a tab that has never been opened still
        // has a null field.
        if (tiXing_fragment != null) {
            ft.hide(tiXing_fragment);
        }
        if (xiaoXi_fragment != null) {
            ft.hide(xiaoXi_fragment);
        }

        // Both tabs are reset to grey with hidden underlines, so whichever tab method called this
        // must restyle its own tab afterwards.
        tv_tixing.setTextColor(getResources().getColor(R.color.F989898));
        tv_xiaoxi.setTextColor(getResources().getColor(R.color.F989898));
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // The back icon closes the screen, and each tab label switches to its tab; tapping the tab
        // that is already active simply shows it again.
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_tixing:
                initTabPager1();
                break;
            case R.id.tv_xiaoxi:
                initTabPager2();
                break;
            default:
                break;
        }
    }


    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Reads the platform's internal status_bar_height resource id by reflection and resolves
        // it to pixels; if that throws, it uses the top of the window's visible display frame
        // instead.
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            // This instance is only an argument to field.get; reading a static field ignores it.
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(o);
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            // In the fallback, the visible frame starts just below the status bar, so its top
            // equals that bar's height.
            e.printStackTrace();
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        return statusBarHeight;
    }
}
