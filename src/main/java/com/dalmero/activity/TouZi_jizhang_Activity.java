/*
 * Bookkeeping screen with a blue header and a right-side header image. Both the header image and
 * the create text call onClick, which shows the same short toast for either, and no request is
 * made from this screen's code.
 */
package com.dalmero.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.entity.My_Wallet_Entity;
import com.dalmero.http.HttpRequest;
import com.dalmero.widget.MProgressBar;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

public class TouZi_jizhang_Activity extends BaseActivity
{
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.tv_create_zhangben)
    TextView tv_create_zhangben;
    @BindView(R.id.fl_nodata)
    FrameLayout fl_nodata;
    @BindView(R.id.rv_touzijizhang)
    RecyclerView rv_touzijizhang;
    private static Gson gson = new Gson();

    private My_Wallet_Entity userInfo;

    private HttpRequest request;
    private MProgressBar pb;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set and the views bound before super.onCreate, as in the other screens.
        setContentView(R.layout.activity_touzijizhang);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext=this;
        setTitle("投资记账");
        setRightImg();
        setBgHead_rl(R.color.blue1);
        initView();
    }

    private void initView()
    {
        // Routes both views to onClick through this activity's listener.
        img_right.setOnClickListener(this);
        tv_create_zhangben.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            // Both ids lead to the same toast.
            case R.id.img_right:
                Toast.makeText(this, "建立账本", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_create_zhangben:
                Toast.makeText(this, "建立账本", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
