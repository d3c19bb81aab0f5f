/*
 * Shows a coin balance screen built on the activity_dcoin layout. onCreate sets the header and
 * binds the views, and onResume copies the static Common.ALARMSETNUMS into tv_mcoin whenever the
 * screen returns to the front. A single click listener sends the buy row to RechargeActivity, the
 * get-coin row to GetDiocActivity, and each exchange button to PhoneRechargeActivity with its own
 * goods number.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.widget.Prompt_dialog;

public class DiocActivity extends BaseActivity{
    private RelativeLayout rl_recharge1;
    private Prompt_dialog pdialog;
    private Context mContext;
    private TextView tv_mcoin;
    private LinearLayout ll_buy,ll_getcoin;
    private Button btn_exchange1,btn_exchange2,btn_exchange3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dcoin);
        super.onCreate(savedInstanceState);
        mContext = this;
        setTitle("我的咚币");
        setBgHead_rl(R.color.blue1);
        higRightTv();
        // Views are looked up only after setContentView has inflated activity_dcoin; before that,
        // findViewById has nothing to search and returns null.
        initView();
    }
    /**
     * Shows the toast_info layout as a short toast in the centre of the screen; the view is
     * inflated without a parent and shown as it is, with no text set here.
     */
    public void mToast(){
        View view= LayoutInflater.from(mContext).inflate(R.layout.toast_info, null);
        Toast toast=new Toast(mContext);
        //设置Toast显示的位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
    /**
     * All five clickable views share onClickListener, which tells them apart only by view id.
     */
    private void initView(){
        tv_mcoin=(TextView)findViewById(R.id.tv_mcoin);
        ll_buy= (LinearLayout) findViewById(R.id.ll_buy);
        ll_buy.setOnClickListener(onClickListener);
        ll_getcoin= (LinearLayout) findViewById(R.id.ll_getcoin);
        ll_getcoin.setOnClickListener(onClickListener);
        //兑换
        btn_exchange1 = (Button) findViewById(R.id.btn_exchange1);
        btn_exchange2 = (Button) findViewById(R.id.btn_exchange2);
        btn_exchange3 = (Button) findViewById(R.id.btn_exchange3);
        btn_exchange1.setOnClickListener(onClickListener);
        btn_exchange2.setOnClickListener(onClickListener);
        btn_exchange3.setOnClickListener(onClickListener);
    }
    /**
     * Ids without a case are ignored. Example: btn_exchange3 starts PhoneRechargeActivity with
     * extra goodsno = "003", while ll_getcoin starts GetDiocActivity with no extras.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=null;
            switch (v.getId()){
                case R.id.ll_buy:
                    intent=new Intent(mContext,RechargeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_getcoin:
                    intent=new Intent(mContext,GetDiocActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_exchange1:
                    intent=new Intent(mContext,PhoneRechargeActivity.class);
                    intent.putExtra("goodsno", "001");
                    startActivity(intent);
                    break;
                case R.id.btn_exchange2:
                    intent=new Intent(mContext,PhoneRechargeActivity.class);
                    intent.putExtra("goodsno", "002");
                    startActivity(intent);
                    break;
                case R.id.btn_exchange3:
                    intent=new Intent(mContext,PhoneRechargeActivity.class);
                    intent.putExtra("goodsno", "003");
                    startActivity(intent);
                    break;
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume, so a balance value changed in Common while another screen was
        // on top appears when the user comes back.
        tv_mcoin.setText(Common.ALARMSETNUMS);
    }
}
