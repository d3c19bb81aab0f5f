/*
 * Shows two fragments inside one frame container as tabs, with only one visible at a time, under a
 * header that is stretched to sit beneath a translucent status bar on API 19 and later. Tapping a
 * tab label calls its initTabPager method. That method adds the fragment under a tag the first
 * time, runs hideFragment to hide both fragments and reset both tab styles, then shows the chosen
 * fragment and highlights its label. After the activity is recreated, the fragment fields are
 * recovered by tag so that fragments the manager restored are reused. The back icon finishes the
 * activity.
 */
package com.dalmero.activity;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.invest.dalmero.R;
import com.dalmero.fragment.GuanDain_Fragment;
import com.dalmero.fragment.NiuPiao_Fragment;

import java.lang.reflect.Field;

/**
 * 我的发布
 *
 */
public class MyFaBuActivity extends FragmentActivity implements View.OnClickListener {

    @BindView(R.id.img_left)
    ImageView img_left;

    @BindView(R.id.head_rl)
    RelativeLayout head_rl;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_niupiao)
    TextView tv_niupiao;
    @BindView(R.id.tv_guandian)
    TextView tv_guandian;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    private NiuPiao_Fragment niuPiao_fragment;
    private GuanDain_Fragment guanDain_fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fabu);
        // Binding has to follow setContentView, because the @BindView ids are looked up in the
        // layout that was just inflated.
        ButterKnife.bind(this);
        setTitle("我的发布");
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Measuring with zero UNSPECIFIED specs gives the header's own content height before
            // any layout pass; the status bar height is then added, so a 48px header with a 24px
            // status bar becomes 72px tall.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            head_rl.measure(w, h);
            int heightRe = head_rl.getMeasuredHeight();
            ViewGroup.LayoutParams params = head_rl.getLayoutParams();
            params.height = getStatusBarHeight() + heightRe;
            head_rl.setLayoutParams(params);
        }
        // On recreation the fragment manager brings the fragments back itself; finding them by the
        // same tags used in ft.add lets initTabPager1 see a non-null field and skip adding a
        // duplicate to fl_content.
        if (savedInstanceState != null) {
            niuPiao_fragment = (NiuPiao_Fragment) getSupportFragmentManager().findFragmentByTag("niupiao");
            guanDain_fragment = (GuanDain_Fragment) getSupportFragmentManager().findFragmentByTag("guandian");
        }
        initView();
    }

    private void initView() {
        tv_title.setText("我的发布");
        img_left.setOnClickListener(this);
        tv_niupiao.setOnClickListener(this);
        tv_guandian.setOnClickListener(this);

        tv_right.setVisibility(View.GONE);

        //初始化Fragment
        initTabPager1();
    }

    /**
     * 初始化牛票页卡
     */
    private void initTabPager1() {
        // The new fragment is added, then everything is hidden, then it is shown, all in one
        // transaction, so it ends up visible; the blue highlight below must come after
        // hideFragment, which turns both labels grey.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (niuPiao_fragment == null) {
            niuPiao_fragment = new NiuPiao_Fragment();
            ft.add(R.id.fl_content, niuPiao_fragment, "niupiao");
        }
        hideFragment(ft);
        ft.show(niuPiao_fragment);
        ft.commit();

        tv_niupiao.setTextColor(getResources().getColor(R.color.blue1));
        view1.setVisibility(View.VISIBLE);

    }

    /**
     * 初始化观点页卡
     */
    private void initTabPager2() {
        // Same steps as the first tab, for the second tab's fragment, label and underline.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (guanDain_fragment == null) {
            guanDain_fragment = new GuanDain_Fragment();
            ft.add(R.id.fl_content, guanDain_fragment, "guandian");
        }
        hideFragment(ft);
        ft.show(guanDain_fragment);
        ft.commit();

        tv_guandian.setTextColor(getResources().getColor(R.color.blue1));
        view2.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏Fragement
     */
    private void hideFragment(FragmentTransaction ft) {
        // A tab that has not been opened yet has no fragment, so null fields are skipped; callers
        // must restyle the active tab afterwards, because this resets both labels and underlines.
        if (niuPiao_fragment != null) {
            ft.hide(niuPiao_fragment);
        }
        if (guanDain_fragment != null) {
            ft.hide(guanDain_fragment);
        }

        tv_niupiao.setTextColor(getResources().getColor(R.color.F989898));
        tv_guandian.setTextColor(getResources().getColor(R.color.F989898));
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // Only the three views given this listener in initView are expected here.
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_niupiao:
                initTabPager1();
                break;
            case R.id.tv_guandian:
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
        // Reads the platform's internal status_bar_height dimension id through reflection and
        // converts it to pixels; if any step throws, it falls back to the top edge of the window's
        // visible display frame.
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            // The field is a static int, so the instance passed to field.get is ignored for the
            // read.
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(o);
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback takes the top of the visible area, which lies just below the status
            // bar.
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        return statusBarHeight;
    }
}
