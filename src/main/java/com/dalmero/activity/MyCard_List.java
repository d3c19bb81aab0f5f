/*
 * Shows the user's bound bank card. On create it requests card info for Common.USERID. On a
 * "00000" reply it fills in the logo, bank name, card type and last digits, then shows the card
 * row and the tips. Any other reply shows the server message as a toast and hides both. The
 * destroyed flag, set in onDestroy, lets the request callback return early once the screen is
 * gone.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Params_User;
import com.dalmero.entity.CardInfoEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

public class MyCard_List extends BaseActivity {
    private static final String TAG = "MyCard_List";
    @BindView(R.id.iv_bank)
    ImageView iv_bank;
    @BindView(R.id.card_name)
    TextView card_name;
    @BindView(R.id.card_type)
    TextView card_type;
    @BindView(R.id.num_end_with)
    TextView num_end_with;
    @BindView(R.id.card_tips)
    TextView card_tips;
    @BindView(R.id.rl_bank)
    RelativeLayout rl_bank;
    private HttpRequest request;
    private MProgressBar pb;
    private Context mContext;
    private boolean destroyed;
    private static Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_card_list);
        // Views are bound before super.onCreate and before the request starts, so the callback
        // always finds them bound.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        setTitle("银行卡");
        higRightTv();
        setBgHead_rl(R.color.blue1);
        getCardList();
    }
    private void getCardList(){
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        RequestParams params = Params_User.getCardInfo(mContext, Common.USERID);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                // A reply that arrives after onDestroy is dropped. onDestroy has already dismissed
                // the progress bar, so no view is touched.
                if (destroyed) {
                    return;
                }
                pb.dismiss();
                Log.e(TAG, "onSucess: "+json );
                CardInfoEntity resultE = gson.fromJson(json, CardInfoEntity.class);
                if("00000".equals(resultE.getRETCODE())){
                  // If the logo URL fails to load, Glide puts the library's launcher drawable into
                  // the bank image instead.
                  Glide.with(mContext).load(resultE.getBANKLOGO()).error(com.example.bqmm_lib.R.drawable.ic_launcher).into(iv_bank);
                    card_name.setText(resultE.getBANKNAME());
                    // CARDTYPE "0" is shown as a debit card and "1" as a credit card. Any other
                    // value leaves the label text as it was.
                    if(TextUtils.equals(resultE.getCARDTYPE(),"0")){
                        card_type.setText("借记卡");
                    }else if(TextUtils.equals(resultE.getCARDTYPE(),"1")){
                        card_type.setText("贷记卡");
                    }
                    // Keeps only the last six characters. A 16-character value such as
                    // 1234567890123456 gives substring(10, 16), shown as 尾号123456. Six or fewer
                    // characters are shown in full.
                    if(resultE.getCARD().length()>6){
                        num_end_with.setText("尾号"+resultE.getCARD().substring(resultE.getCARD().length()-6,resultE.getCARD().length()));
                    }else{
                        num_end_with.setText("尾号"+resultE.getCARD().substring(0,resultE.getCARD().length()));
                    }
                    card_tips.setVisibility(View.VISIBLE);
                    rl_bank.setVisibility(View.VISIBLE);
                }else{
                    Toast.makeText(mContext,resultE.getRETMSG(),Toast.LENGTH_SHORT).show();
                    card_tips.setVisibility(View.GONE);
                    rl_bank.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the dismiss, so any callback that runs afterwards sees it and
        // returns early.
        destroyed = true;
        pb.dismiss();
        super.onDestroy();
    }
}
