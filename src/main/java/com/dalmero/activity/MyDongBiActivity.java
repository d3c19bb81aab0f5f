/*
 * Shows the user's coin screen. It has the count held in Common.ALARMSETNUMS, a row that opens the
 * transaction history, four package buttons and a row that opens the get-coin screen. The activity
 * itself is the click listener for all six views, so onClick dispatches on view id after first
 * passing the event to the base class.
 */
package com.dalmero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.entity.My_Wallet_Entity;
import com.dalmero.http.HttpRequest;
import com.dalmero.widget.MProgressBar;

/**
 * 我的币
 *
 */
public class MyDongBiActivity extends BaseActivity {
    @BindView(R.id.tv_dongbi_ALARMSETNUMS)
    TextView tv_dongbi_ALARMSETNUMS;
    @BindView(R.id.rl_my_dongbi_info)
    RelativeLayout rl_my_dongbi_info;
    @BindView(R.id.tv_package_buy1)
    TextView tv_package_buy1;
    @BindView(R.id.tv_package_buy2)
    TextView tv_package_buy2;
    @BindView(R.id.tv_package_buy3)
    TextView tv_package_buy3;
    @BindView(R.id.tv_package_buy4)
    TextView tv_package_buy4;
    @BindView(R.id.ll_getcoin)
    LinearLayout ll_getcoin;

    private HttpRequest request;
    private MProgressBar pb;
    private static Gson gson = new Gson();
    private My_Wallet_Entity userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_dongbi);
        // Views are bound before super.onCreate, and initView, which sets listeners on them, runs
        // only after binding.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        setBgHead_rl(R.color.blue1);
        setTitle("我的咚币");
        higRightTv();
        initData();
        initView();
    }


    private void initData() {
    }

    private void initView() {
        rl_my_dongbi_info.setOnClickListener(this);
        tv_package_buy1.setOnClickListener(this);
        tv_package_buy2.setOnClickListener(this);
        tv_package_buy3.setOnClickListener(this);
        tv_package_buy4.setOnClickListener(this);
        ll_getcoin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first. The switch then acts only on this screen's six
        // ids and ignores any other.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_my_dongbi_info:
                startActivity(new Intent(this, My_Transaction_history_Activity.class));
                break;
            // All four package buttons show the same not-offered toast, and none of them starts a
            // purchase.
            case R.id.tv_package_buy1:
                Toast.makeText(mContext, "暂不提供该类型的销售商品", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_package_buy2:
                Toast.makeText(mContext, "暂不提供该类型的销售商品", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_package_buy3:
                Toast.makeText(mContext, "暂不提供该类型的销售商品", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_package_buy4:
                Toast.makeText(mContext, "暂不提供该类型的销售商品", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_getcoin:
                // The get-coin row starts its screen on top of this one, so onResume refreshes the
                // count when the user comes back.
                startActivity(new Intent(MyDongBiActivity.this, GetDiocActivity.class));
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume rather than once, so a count changed while another screen was on top
        // shows when the user returns.
        tv_dongbi_ALARMSETNUMS.setText(Common.ALARMSETNUMS);
    }
}
