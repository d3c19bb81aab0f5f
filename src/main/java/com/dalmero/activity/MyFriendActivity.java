/*
 * Shows two tabs of fragments in one frame container; the tab labels carry the counts passed in
 * the intent as "guanzhu_num" and "fensi_num". onCreate reads the intent extras and stretches the
 * header under a translucent status bar on API 19 and later. initView then labels the tabs, looks
 * up any existing fragments by tag, and opens the first tab when "clickType" is "0" and the second
 * tab otherwise. Each tab switch runs one fragment transaction, in which hideFragment hides both
 * fragments and resets both tab styles before the chosen tab is shown and highlighted.
 */
package com.dalmero.activity;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.entity.MyFriendEntity0;
import com.dalmero.fragment.FenSi_Fragment;
import com.dalmero.fragment.GuanZhu_Fragment;
import com.dalmero.http.HttpRequest;
import com.dalmero.widget.MProgressBar;

import java.lang.reflect.Field;

/**
 * 我的好友
 *
 */
public class MyFriendActivity extends FragmentActivity implements View.OnClickListener {
    @BindView(R.id.img_left)
    ImageView img_left;

    @BindView(R.id.head_rl)
    RelativeLayout head_rl;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_mark_one)
    TextView tv_mark_one;
    @BindView(R.id.tv_mark_two)
    TextView tv_mark_two;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    private GuanZhu_Fragment guanZhu_fragment;
    private FenSi_Fragment fenSi_fragment;

    private MProgressBar pb;
    private HttpRequest request;
    private MyFriendEntity0 userInfo;
    private static Gson gson = new Gson();

    /**
     * Decides the starting tab: only "0" opens the first tab, and any other value, including null
     * when the extra is missing, opens the second.
     */
    private String type = "";
    private String USERID = "";
    private String guanzhu_num = "";
    private String fensi_num = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        ButterKnife.bind(this);
        setTitle("我的好友");

        // Any of these extras may be absent and so null.
        type = getIntent().getStringExtra("clickType");
        USERID = getIntent().getStringExtra("USERID");
        guanzhu_num = getIntent().getStringExtra("guanzhu_num");
        fensi_num = getIntent().getStringExtra("fensi_num");
        // The header's unconstrained measured height plus the status bar height becomes its fixed
        // height; for example, 48px plus 24px gives 72px, which keeps its content clear of the
        // translucent bar.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            head_rl.measure(w, h);
            int heightRe = head_rl.getMeasuredHeight();
            ViewGroup.LayoutParams params = head_rl.getLayoutParams();
            params.height = getStatusBarHeight() + heightRe;
            head_rl.setLayoutParams(params);
        }
        initView();
    }

    private void initView() {
        img_left.setOnClickListener(this);
        tv_title.setText("我的好友");
        tv_right.setVisibility(View.GONE);

        // String concatenation prints a missing count as "null" inside the parentheses.
        tv_mark_one.setText("关注（" + guanzhu_num + "）");
        tv_mark_two.setText("粉丝（" + fensi_num + "）");

        tv_mark_one.setOnClickListener(this);
        tv_mark_two.setOnClickListener(this);

        // This lookup runs on every create; on a fresh start both fields stay null and are created
        // on demand, and after recreation the restored fragments are reused instead of being added
        // a second time.
        guanZhu_fragment = (GuanZhu_Fragment) getSupportFragmentManager().findFragmentByTag("guanzhu");
        fenSi_fragment = (FenSi_Fragment) getSupportFragmentManager().findFragmentByTag("fensi");

        if (TextUtils.equals("0", type)) {
            initTabPager1();
        } else {
            initTabPager2();
        }
    }

    /** 初始化关注页卡 */
    private void initTabPager1() {
        // In one transaction the fragment is added if needed, both fragments are hidden, then this
        // one is shown; the highlight is applied after hideFragment, which greys both labels.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (guanZhu_fragment == null) {
            guanZhu_fragment = new GuanZhu_Fragment();
            ft.add(R.id.fl_content, guanZhu_fragment, "guanzhu");
        }
        hideFragment(ft);
        ft.show(guanZhu_fragment);
        ft.commit();

        tv_mark_one.setTextColor(getResources().getColor(R.color.blue1));
        view1.setVisibility(View.VISIBLE);

    }

    /** 初始化粉丝页卡 */
    private void initTabPager2() {
        // Mirror of the first tab, using the "fensi" tag and the second label and underline.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fenSi_fragment == null) {
            fenSi_fragment = new FenSi_Fragment();
            ft.add(R.id.fl_content, fenSi_fragment, "fensi");
        }
        hideFragment(ft);
        ft.show(fenSi_fragment);
        ft.commit();

        tv_mark_two.setTextColor(getResources().getColor(R.color.blue1));
        view2.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏Fragement
     */
    private void hideFragment(FragmentTransaction ft) {
        // Null fields belong to tabs that have never been opened and are skipped; both labels go
        // grey and both underlines go GONE, so the caller restyles the active tab afterwards.
        if (guanZhu_fragment != null) {
            ft.hide(guanZhu_fragment);
        }
        if (fenSi_fragment != null) {
            ft.hide(fenSi_fragment);
        }

        tv_mark_one.setTextColor(getResources().getColor(R.color.F989898));
        tv_mark_two.setTextColor(getResources().getColor(R.color.F989898));
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Back finishes the activity; each tab label reruns its tab method, which is harmless when
        // that tab is already showing.
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_mark_one:
                initTabPager1();
                break;
            case R.id.tv_mark_two:
                initTabPager2();
                break;
            default:
                break;
        }
    }


    /** 获取状态栏高度 */
    private int getStatusBarHeight() {
        // Uses the status_bar_height id from the platform's internal dimension class, read by
        // reflection; any exception falls back to the top edge of the window's visible frame.
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(o);
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        return statusBarHeight;
    }
}
