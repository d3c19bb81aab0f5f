/*
 * Shows a gainers or losers ranking passed in by the launching screen. initData takes the JSON
 * string extra "data" and parses it with Gson into ZF_Or_DF_List. It reads "zf_df_type" to choose
 * the title ("1" gives the gainers list 涨幅榜, anything else the losers list 跌幅榜). The parsed data
 * and the type are then handed to ZF_DF_bangdan_Adapter on a vertical RecyclerView.
 */
package com.dalmero.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.ZF_DF_bangdan_Adapter;
import com.dalmero.entity.ZF_Or_DF_List;
import com.yunzhanghu.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

/**
 * 涨幅榜和跌幅榜页面
 *
 */
public class ZF_DF_bangdan extends BaseActivity {
    private RecyclerView rv_zf_df_bang;
    private ZF_DF_bangdan_Adapter mAdapter;
    private String jsonData;
    private String zf_df_type;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.zf_df_bangdan);
        super.onCreate(savedInstanceState);
        higRightTv();
        rv_zf_df_bang = (RecyclerView) findViewById(R.id.rv_zf_df_bang);
        initData();
    }

    private void initData() {

        Bundle bundle = getIntent().getExtras();
        jsonData = bundle.getString("data");
        zf_df_type = bundle.getString("zf_df_type");
        ZF_Or_DF_List mData = gson.fromJson(jsonData, ZF_Or_DF_List.class) ;
        // TextUtils.equals accepts null, so a missing type falls through to the losers title.
        if (TextUtils.equals(zf_df_type, "1")){
            setTitle("涨幅榜");

        }
        else {
            setTitle("跌幅榜");
        }

        mAdapter = new ZF_DF_bangdan_Adapter(ZF_DF_bangdan.this, mData ,zf_df_type);
        rv_zf_df_bang.setLayoutManager(new LinearLayoutManager(ZF_DF_bangdan.this, LinearLayoutManager.VERTICAL, false));
        rv_zf_df_bang.setAdapter(mAdapter);

    }
}
