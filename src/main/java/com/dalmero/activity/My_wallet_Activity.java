/*
 * Shows a wallet screen. On creation it requests wallet info over HTTPS, parses the JSON with Gson
 * into userInfo, and fills in the balance and bank-card labels. Every tap goes through onClick. It
 * either opens another screen or, when a bank card or pay password is missing, shows one shared
 * full-screen popup whose text is set for that case. Both flag checks read userInfo, so they
 * return false until a successful response has been parsed.
 */
package com.dalmero.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.My_Wallet_Entity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

import java.text.DecimalFormat;

public class My_wallet_Activity extends BaseActivity {
    private static final String TAG = "My_wallet_Activity";
    @BindView(R.id.rl_item1)
    RelativeLayout rl_item1;//银行卡
    @BindView(R.id.rl_item2)
    RelativeLayout rl_item2;//明细
    @BindView(R.id.ll_chongzhi)
    LinearLayout ll_chongzhi;
    @BindView(R.id.ll_tixian)
    LinearLayout ll_tixian;
    @BindView(R.id.ll_xiaofei)
    LinearLayout ll_xiaofei;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_money_num)
    TextView tv_money_num;//账户余额金额
    @BindView(R.id.tv_yinhangka_weihao)
    TextView tv_yinhangka_weihao;//银行卡信息
    /**
     * One popup serves both prompts. onClick sets pop_content and the ok label before showing it,
     * and the ok handler later reads pop_content back to tell the cases apart.
     */
    private PopupWindow popupWindow;
    private TextView popup_ok,popup_cancel;
    private TextView pop_content;
    private HttpRequest request;
    private MProgressBar pb;

    private static Gson gson = new Gson();
    /**
     * Stays null until the first response is parsed. Anything reading it must tolerate that.
     */
    private My_Wallet_Entity userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        setTitle("我的钱包");
        setTvRiht("常见问题");
        setBgHead_rl(R.color.blue1);
        // initPopup1 runs last, but no click handler needs the popup until the user taps, so this
        // order works.
        initData();
        initView();
        initPopup1();
    }

    private void initData() {
        request = new HttpRequest();
        pb = new MProgressBar(this);
        // The progress bar is dismissed in both onSucess and onFailure, so each request outcome
        // closes it.
        pb.show();
        RequestParams params = Params_User.my_wallet_info(this);
        request.request_https(this,params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG","--my_wallet_info------->"+ json);
                userInfo = gson.fromJson(json, My_Wallet_Entity.class);
                // The labels are updated only when RETCODE equals "00000". Otherwise they keep
                // their layout defaults, though the bar is still dismissed.
                if ("00000".equals(userInfo.getRETCODE())){
                    // With "#.00" the integer part is optional: 12.5 becomes "12.50", but 0.5
                    // becomes ".50" and 0 becomes ".00".
                    DecimalFormat df = new DecimalFormat("#.00");
                    String yu_e = df.format(userInfo.getBALANCE());
                            //------------------------------------------我的钱包----------------------------
                            //余额
                            if (userInfo.getBALANCE() == 0){
                                // An exact zero balance shows "0" instead of the ".00" the pattern
                                // would produce.
                                tv_money_num.setText("0");
                            }else {
                                tv_money_num.setText(yu_e);
                            }
                            //银行卡
                            if (is_binding_yinhangka()){
                                if (userInfo.getCARDNO().length()>6) {
                                    // Keeps only the last six characters. For example,
                                    // "6222021234567890" (length 16) gives substring(10, 16) =
                                    // "567890".
                                    tv_yinhangka_weihao.setText("尾号" + userInfo.getCARDNO().substring(userInfo.getCARDNO().length() - 6, userInfo.getCARDNO().length()));
                                }else {
                                    // Six or fewer characters are shown whole. For example,
                                    // "12345" gives substring(0, 5), the full string.
                                    tv_yinhangka_weihao.setText("尾号" + userInfo.getCARDNO().substring(0, userInfo.getCARDNO().length()));
                                }
                            }else {
                                tv_yinhangka_weihao.setText("未添加");
                            }
                }

                pb.dismiss();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // The dialog's button callbacks do nothing, so it only informs the user. The
                // labels stay as they were.
                Prompt_dialog prompt_dialog = new Prompt_dialog(1,My_wallet_Activity.this,"网络不给力哦","","") {
                    @Override
                    public void btn_ok() {

                    }

                    @Override
                    public void btn_other() {

                    }
                };
                prompt_dialog.show();
                pb.dismiss();
            }
        });
    }

    private void initView() {
        tv_right.setOnClickListener(this);
        ll_chongzhi.setOnClickListener(this);
        ll_tixian.setOnClickListener(this);
        ll_xiaofei.setOnClickListener(this);
        rl_item1.setOnClickListener(this);
        rl_item2.setOnClickListener(this);
    }

    private void initPopup1() {
        View view = getLayoutInflater().inflate(R.layout.popup_dialog_submit, null);
        // The popup fills the whole window, so the dialog layout supplies its own centered box and
        // backdrop.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Setting a background drawable lets the outside-touchable and focusable settings dismiss
        // the popup on outside taps and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置监听窗口关闭事件，窗口关闭时改变成原来的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Each dismissal, whether by button, back key or outside tap, restores the window
                // to full opacity.
                backgroundAlpha(1.0f);
            }
        });
        popup_ok = (TextView) view.findViewById(R.id.ok);
        popup_cancel = (TextView) view.findViewById(R.id.cancel);
        pop_content = (TextView) view.findViewById(R.id.pop_content);
        popup_ok.setOnClickListener(this);
        popup_cancel.setOnClickListener(this);
    }

    /**
     * Changes the alpha of the whole activity window, where 1.0f is fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Popup buttons share this switch with the screen's own views, because initPopup1 also
        // registers this activity as their listener.
        switch (v.getId()){
            case R.id.tv_right://常见问题
                Intent intent1 = new Intent(My_wallet_Activity.this, ChangJiang_WenTi_Activity.class);
                startActivity(intent1);
                break;
            case R.id.ll_chongzhi:
                Toast.makeText(this,"充值功能即将上线，敬请期待",Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_tixian://我的钱包界面提现
                if (is_binding_yinhangka()){
                    Intent intent = new Intent(My_wallet_Activity.this, TiXian_Activity.class);
                    // Passes the raw double balance to the withdrawal screen under the key "yu_e".
                    intent.putExtra("yu_e",userInfo.getBALANCE());
                    startActivity(intent);
                }else {
                    pop_content.setText("提现前您需要先绑定一张收款银行卡");
                    popup_ok.setText("添加银行卡");
                    // Anchors at the root view with Gravity.CENTER and zero offsets, so placement
                    // does not depend on the tapped view.
                    popupWindow.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.ll_xiaofei:
                startActivity(new Intent(this,Consume_Activity.class));
                break;
            case R.id.rl_item1://我的钱包界面银行卡
                // The password check comes before the card check. Before data loads,
                // is_setting_password is false, so this branch shows the set-password prompt.
                if (is_setting_password()) {
                    if (is_binding_yinhangka()){
                        startActivity(new Intent(this, MyCard_List.class));
                    }else {
                        startActivity(new Intent(this, Add_Bank_Card.class));
                    }
                }else {
                    pop_content.setText("您还没有设置支付密码\n请先设置支付密码");
                    popup_ok.setText("设置");
                    popupWindow.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.rl_item2:
                startActivity(new Intent(My_wallet_Activity.this, ZiJinMingXi_Activity.class));
                break;
            case R.id.ok:
                // Dismisses first, so the alpha restore runs before the next screen starts.
                popupWindow.dismiss();
                // The case is picked by matching the exact withdrawal prompt text. Any other text,
                // in practice only the set-password prompt, opens SetPayPassword in first-time
                // mode with no old password.
                if (TextUtils.equals(pop_content.getText().toString(),"提现前您需要先绑定一张收款银行卡")){
                    startActivity(new Intent(this, Add_Bank_Card.class));
                }else {
                    Intent intent2 = new Intent(this, SetPayPassword.class);
                    intent2.putExtra("hasOld_PayPsw",false);
                    intent2.putExtra("is_find_payPsw",false);
                    intent2.putExtra("old_pay_psw","");
                    startActivity(intent2);
                }
                break;
            case R.id.cancel:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 是否绑定银行卡
     */
    private boolean is_binding_yinhangka() {
        // A card counts as bound only when CARDFLAG is exactly "1". It is false while userInfo is
        // null.
        return userInfo != null && TextUtils.equals(userInfo.getCARDFLAG(), "1");
    }

    /**
     * 是否设置支付密码
     */
    private boolean is_setting_password() {
        // A pay password counts as set only when PAYPASSWORDFLAG is exactly "1". It is false while
        // userInfo is null.
        return userInfo != null && TextUtils.equals(userInfo.getPAYPASSWORDFLAG(), "1");
    }
}
