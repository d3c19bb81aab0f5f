/*
 * Collects four text inputs and a chosen bank, asks the server to send an SMS verification code,
 * then shows a full-screen popup with a numeric keyboard where six digits are typed and sent to
 * bind the card. Text watchers and the EventBus bank-selection event decide whether the next
 * button is clickable. Tapping next copies the inputs into the *_str fields and picks BANKCODE
 * from the bank's display name before calling getsmscode. A successful reply stores the code
 * serial, opens the popup and starts a 60-second countdown whose ticks reach the resend label
 * through mhandler. The keyboard callbacks fill six slots into yanZhengCode, and ok passes it to
 * newCard, which reuses the copied inputs, BANKCODE and sscodenum, so getsmscode must succeed
 * before newCard can send a usable request.
 */
package com.dalmero.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.Add_Bank_getSmsCode;
import com.dalmero.entity.Event;
import com.dalmero.entity.RequestSuccess;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.XNumberKeyboardView;
import com.lidroid.xutils.http.RequestParams;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 添加银行卡页面
 */
public class Add_Bank_Card extends BaseActivity implements TextWatcher, XNumberKeyboardView.IOnKeyboardListener {

    private static final String TAG = "Add_Bank_Card";
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    @BindView(R.id.et_id_card_num)
    EditText et_id_card_num;
    @BindView(R.id.et_card_name)
    EditText et_card_name;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.iv_bank_icno)
    ImageView iv_bank_icno;
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * Copied from the inputs only when next is tapped; both requests read these copies, so edits
     * made afterwards are not sent until next is tapped again.
     */
    private String tv_bank_name_str;
    private String et_phone_num_str;
    private String et_id_card_num_str;
    private String et_card_name_str;
    private String et_username_str;

    private Context mContext;
    private HttpRequest request;
    /**
     * Static, so one Gson instance serves every instance of this activity.
     */
    private static Gson gson = new Gson();

    private PopupWindow popupWindow;
    private XNumberKeyboardView view_keyboard;
    /**
     * One-based index of the next digit slot to fill; it stays between 1 and 7, and 7 means all
     * six slots are filled.
     */
    private int passwordIndex = 1; //计数器
    //储存支付密码的对象
    private TextView img_pass1;
    private TextView img_pass2;
    private TextView img_pass3;
    private TextView img_pass4;
    private TextView img_pass5;
    private TextView img_pass6;
    /**
     * One digit per slot; deleting only hides a slot's view, and the digit here is overwritten
     * when that slot is typed again.
     */
    private String psw1 = "";
    private String psw2 = "";
    private String psw3 = "";
    private String psw4 = "";
    private String psw5 = "";
    private String psw6 = "";
    /**
     * Set only when passwordIndex reaches 7, so it stays empty until six digits have been typed
     * once.
     */
    private String yanZhengCode = "";

    private TextView popup_ok;
    private TextView popup_cancel;

    private TextView tv_forgetPwd;
    /**
     * Countdown length in seconds; time_no equal to TIMEMO together with a null task means no
     * countdown is running.
     */
    private final int TIMEMO = 60;
    private int time_no = TIMEMO;
    private TimerTask task = null;
    private Timer timer = null;

    private String BANKCODE;
    private MProgressBar pb;
    private String sscode = "";
    /**
     * Code serial from the SMS reply, sent with the typed code in newCard; it stays empty until
     * getsmscode succeeds.
     */
    private String sscodenum = "";
    /**
     * Each position matches one case of the bank-name switch in onClick, so the order here and the
     * order of those cases must change together.
     */
    String[] BANKNO = {
            "102584000002", "104584000003", "105584000005", "103584099993", "301584000016",
            "403584099005", "308584001016", "305584000002", "304584040898", "303584000004",
            "302584043105", "307584007998", "306584001261", "402584009991", "309584000000",
            "310584000006", "313584004006", "313584007004", "316584000013", "325584057029",
            "313584008007", "313584009000", "313584001005", "318584000010", "509584000011",
            "313584003003", "313584010016", "313584018019"
    };

    /**
     * Registers with EventBus to receive the bank chosen on the selection screen; onDestroy
     * unregisters, and the two must stay paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.actvitiy_add_bank_card);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setTitle("添加银行卡");
        setBgHead_rl(R.color.blue1);
        higRightTv();
        mContext = this;
        initView();
        initPopup();
    }

    /**
     * All four fields share one watcher, so an edit in any of them makes afterTextChanged recheck
     * every field.
     */
    private void initView() {
        et_card_name.addTextChangedListener(this);
        et_username.addTextChangedListener(this);
        et_id_card_num.addTextChangedListener(this);
        et_phone_num.addTextChangedListener(this);
        tv_bank_name.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        // Next starts disabled; afterTextChanged and setBank_Name enable it once every input is
        // filled.
        btn_next.setClickable(false);
    }

    /**
     * Builds the popup once and reuses it for every code request; the keyboard callbacks and the
     * ok and cancel buttons go to this activity's handlers.
     */
    private void initPopup() {
        //设置PopupWindow的View
        View view = getLayoutInflater().inflate(R.layout.layout_popup_bottom, null);
        /**
         * 重点是这里，需要将PopupWindow的大小设置为整个屏幕的大小，否则相当于是一个普通的窗口，没有置顶，且响应不了
         */
        popupWindow = new PopupWindow(view, -1, -1);
        //设置点击屏幕外事件
        //View占了整个屏幕，需要设置背景，这样才能触发外部区域点击
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow的动画效果
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        //PopupWindow设置以下属性后点击外部和返回键才会消失
        popupWindow.setOutsideTouchable(true);
        // Focusable lets the back key and outside touches dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        //设置了这个属性之后，才不会被软键盘遮挡
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //当PopupWindow消失时，让背景恢复原来的亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the window back to full opacity whenever the popup closes, whichever way it
                // is closed.
                backgroundAlpha(1f);
            }
        });

        popup_ok = view.findViewById(R.id.ok);
        popup_cancel = view.findViewById(R.id.cancel);
        tv_forgetPwd = view.findViewById(R.id.tv_forgetPwd);
        view_keyboard = view.findViewById(R.id.view_keyboard);
        img_pass1 = view.findViewById(R.id.img_pass1);
        img_pass2 = view.findViewById(R.id.img_pass2);
        img_pass3 = view.findViewById(R.id.img_pass3);
        img_pass4 = view.findViewById(R.id.img_pass4);
        img_pass5 = view.findViewById(R.id.img_pass5);
        img_pass6 = view.findViewById(R.id.img_pass6);

        popup_ok.setOnClickListener(this);
        popup_cancel.setOnClickListener(this);
        view_keyboard.setIOnKeyboardListener(this);

        // The resend label starts disabled; settimer enables it when the countdown ends.
        tv_forgetPwd.setClickable(false);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, where 0 is fully transparent and 1 is
        // fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_bank_name:
                // The picker does not return an activity result; the chosen bank comes back as an
                // EventBus event handled by setBank_Name.
                startActivity(new Intent(this, Select_Bank_Activity.class));
                break;
            case R.id.btn_next://下一步

                // Copies trimmed input now so getsmscode, a later resend and newCard all send the
                // same values.
                et_card_name_str = et_card_name.getText().toString().trim();
                tv_bank_name_str = tv_bank_name.getText().toString();
                et_username_str = et_username.getText().toString().trim();
                et_id_card_num_str = et_id_card_num.getText().toString().trim();
                et_phone_num_str = et_phone_num.getText().toString().trim();

                // Maps the displayed bank name to a BANKNO entry; for example, the fifth case
                // selects BANKNO[4]. A name matching no case leaves BANKCODE at its previous
                // value, which is null if none was set before.
                switch (tv_bank_name_str) {
                    case "中国工商银行":
                        BANKCODE = BANKNO[0];
                        break;
                    case "中国银行":
                        BANKCODE = BANKNO[1];
                        break;
                    case "中国建设银行":
                        BANKCODE = BANKNO[2];
                        break;
                    case "中国农业银行":
                        BANKCODE = BANKNO[3];
                        break;
                    case "交通银行":
                        BANKCODE = BANKNO[4];
                        break;
                    case "邮政储蓄银行":
                        BANKCODE = BANKNO[5];
                        break;
                    case "招商银行":
                        BANKCODE = BANKNO[6];
                        break;
                    case "中国民生银行":
                        BANKCODE = BANKNO[7];
                        break;
                    case "华夏银行":
                        BANKCODE = BANKNO[8];
                        break;
                    case "中国光大银行":
                        BANKCODE = BANKNO[9];
                        break;
                    case "中信银行":
                        BANKCODE = BANKNO[10];
                        break;
                    case "平安银行":
                        BANKCODE = BANKNO[11];
                        break;
                    case "广发银行":
                        BANKCODE = BANKNO[12];
                        break;
                    case "深圳农村商业银行":
                        BANKCODE = BANKNO[13];
                        break;
                    case "兴业银行":
                        BANKCODE = BANKNO[14];
                        break;
                    case "上海浦东发展银行":
                        BANKCODE = BANKNO[15];
                        break;
                    case "杭州银行":
                        BANKCODE = BANKNO[16];
                        break;
                    case "包商银行":
                        BANKCODE = BANKNO[17];
                        break;
                    case "浙商银行":
                        BANKCODE = BANKNO[18];
                        break;
                    case "上海银行":
                        BANKCODE = BANKNO[19];
                        break;
                    case "江苏银行":
                        BANKCODE = BANKNO[20];
                        break;
                    case "东莞银行":
                        BANKCODE = BANKNO[21];
                        break;
                    case "北京银行":
                        BANKCODE = BANKNO[22];
                        break;
                    case "渤海银行":
                        BANKCODE = BANKNO[23];
                        break;
                    case "星展银行":
                        BANKCODE = BANKNO[24];
                        break;
                    case "宁波银行":
                        BANKCODE = BANKNO[25];
                        break;
                    case "广东南粤银行":
                        BANKCODE = BANKNO[26];
                        break;
                    case "珠海华润银行":
                        BANKCODE = BANKNO[27];
                        break;
                }
                // The root view only anchors the popup, which getsmscode shows after a successful
                // reply.
                getsmscode(view.getRootView());
                break;
            case R.id.tv_forgetPwd:
                // A resend reuses the values copied at the last tap on next.
                getsmscode(view.getRootView());
                break;
            case R.id.ok:
                Toast.makeText(mContext, yanZhengCode, Toast.LENGTH_SHORT).show();
                // Sends whatever yanZhengCode holds; if six digits were never typed it is still
                // empty.
                newCard();
                break;
            case R.id.cancel:
                // Cancel only hides the popup, so the typed digits and passwordIndex are still
                // there when it opens again.
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Sends the bind request with the copied inputs, BANKCODE, the code serial and the typed code.
     * RETCODE "00000" shows success and any other code shows the server's message. A network
     * failure only closes the progress dialog, and in every case the popup stays open.
     */
    private void newCard() {
        // A new progress dialog is made for each submit and is closed on both success and failure.
        pb = new MProgressBar(mContext);
        pb.show();
        RequestParams params = Params_User.bindNewCard(mContext,
                BANKCODE, et_card_name_str, et_username_str, et_phone_num_str, et_id_card_num_str, sscodenum, yanZhengCode);
        request = new HttpRequest();
        request.request_https(mContext, params, new RequestResultCallBack() {

            @Override
            public void onSucess(String json) {
                pb.dismiss();
                Logger.e("TAG", "-----bindNewCard--->" + json);
                RequestSuccess resultE = gson.fromJson(json, RequestSuccess.class);
                // Calling equals on the constant also handles a null RETCODE, which counts as
                // failure.
                if ("00000".equals(resultE.getRETCODE())) {
                    Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, resultE.getRETMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
            }
        });
    }

    /**
     * Asks the server to send an SMS code for the copied inputs; the view only anchors the popup,
     * and a failed request is ignored.
     */
    private void getsmscode(final View view) {
        RequestParams params = Params_User.getSmsCode_SetPayPsw(mContext,
                Common.USERID, BANKCODE, et_card_name_str, et_username_str, et_phone_num_str, et_id_card_num_str);
        request = new HttpRequest();
        request.request_https(mContext, params, new RequestResultCallBack() {

            @Override
            public void onSucess(String json) {
                Logger.e("TAG", "-----getsmscode--->");
                Add_Bank_getSmsCode resultE = gson.fromJson(json, Add_Bank_getSmsCode.class);
                if ("00000".equals(resultE.getRETCODE())) {
                    // Keeps the code serial from the reply so newCard can send it with the typed
                    // digits.
                    sscode = resultE.getIDENTCODE();
                    sscodenum = resultE.getIDENTCODENO();
                    Toast.makeText(mContext, "验证码已经发送，请注意查收", Toast.LENGTH_SHORT).show();
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

                    // Starts a countdown only when none is running, so a repeated successful
                    // request cannot start a second timer.
                    if (time_no == TIMEMO && task == null) {
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer's background thread, so UI changes go through
                                // mhandler. First tick at 100 ms: time_no becomes 59 and the label
                                // shows "(59秒)"; on the sixtieth tick it reaches 0, the timer
                                // stops, and message 2 re-enables resend.
                                time_no--;
                                if (time_no == 0) {
                                    if (task != null) {
                                        task.cancel();
                                    }
                                    if (timer != null) {
                                        timer.cancel();
                                    }
                                    mhandler.sendEmptyMessage(2);
                                } else {
                                    mhandler.sendEmptyMessage(1);
                                }
                            }
                        };
                        timer = new Timer();
                        // First tick after 100 ms, then one tick every 1000 ms.
                        timer.schedule(task, 100, 1000);
                    }
                } else {
                    Toast.makeText(mContext, resultE.getRETMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
            }
        });
    }

    /**
     * Created during field setup on the main thread, so handleMessage runs on the main thread and
     * may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        // 定义Handler对象，在主线程中进行UI操作
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    settimer(time_no, true);
                    break;
                case 2:
                    // Resets both markers that the check in getsmscode tests, so the next
                    // successful request can start a new countdown.
                    time_no = TIMEMO;
                    task = null;
                    settimer(0, false);
                    break;
            }
        }
    };

    /**
     * When tab is true it shows the seconds left and blocks resend; when false it ignores i, shows
     * the resend text and allows a new request.
     */
    public void settimer(int i, boolean tab) {
        if (tab) {
            tv_forgetPwd.setText("(" + i + "秒)");
            tv_forgetPwd.setClickable(false);
        } else {
            tv_forgetPwd.setText("重新获取");
            tv_forgetPwd.setClickable(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only input counts as empty, and the placeholder bank text counts as no bank
        // chosen; the button colour follows the clickable state.
        if (et_card_name.getText().toString().trim().length() == 0 ||
                et_username.getText().toString().trim().length() == 0 ||
                et_id_card_num.getText().toString().trim().length() == 0 ||
                et_phone_num.getText().toString().trim().length() == 0 ||
                TextUtils.equals(tv_bank_name.getText().toString(), "请选择")
                ) {
            btn_next.setClickable(false);
            btn_next.setBackgroundColor(getResources().getColor(R.color.light_gray));
        } else {
            btn_next.setClickable(true);
            btn_next.setBackgroundColor(getResources().getColor(R.color.blue1));
        }
    }

    /**
     * Delivered on the main thread. bank_code 1 to 28 picks the matching icon; any other value
     * makes the icon visible but keeps its previous image. The icon comes from the event's
     * bank_code, while BANKCODE later comes from the displayed name.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setBank_Name(Event.Add_Bank bank_name) {
        iv_bank_icno.setVisibility(View.VISIBLE);
        tv_bank_name.setText(bank_name.bank_name);
        switch (bank_name.bank_code) {
            case 1:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00001));
                break;
            case 2:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00002));
                break;
            case 3:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00003));
                break;
            case 4:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00004));
                break;
            case 5:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00005));
                break;
            case 6:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00006));
                break;
            case 7:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00007));
                break;
            case 8:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00008));
                break;
            case 9:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00009));
                break;
            case 10:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00010));
                break;
            case 11:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00011));
                break;
            case 12:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00012));
                break;
            case 13:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00013));
                break;
            case 14:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00014));
                break;
            case 15:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00015));
                break;
            case 16:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00016));
                break;
            case 17:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00017));
                break;
            case 18:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00018));
                break;
            case 19:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00019));
                break;
            case 20:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00020));
                break;
            case 21:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00021));
                break;
            case 22:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00022));
                break;
            case 23:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00023));
                break;
            case 24:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00024));
                break;
            case 25:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00025));
                break;
            case 26:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00026));
                break;
            case 27:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00027));
                break;
            case 28:
                iv_bank_icno.setImageDrawable(getResources().getDrawable(R.drawable.bank_00028));
                break;
        }
        // Setting the bank name text does not fire the text watcher, because tv_bank_name has
        // none, so the enable check is repeated here.
        if (et_card_name.getText().toString().trim().length() == 0 ||
                et_username.getText().toString().trim().length() == 0 ||
                et_id_card_num.getText().toString().trim().length() == 0 ||
                et_phone_num.getText().toString().trim().length() == 0 ||
                TextUtils.equals(tv_bank_name.getText().toString(), "请选择")
                ) {
            btn_next.setClickable(false);
            btn_next.setBackgroundColor(getResources().getColor(R.color.light_gray));
        } else {
            btn_next.setClickable(true);
            btn_next.setBackgroundColor(getResources().getColor(R.color.blue1));
        }
    }

    @Override
    public void onInsertKeyEvent(String text) {
        Log.e(TAG, "--------------------onInsertKeyEvent: --------------------");
        Log.e(TAG, "--------------------onInsertKeyEvent: --------------------" + passwordIndex);
        // Typing six digits moves passwordIndex from 1 to 7 and builds yanZhengCode on the sixth.
        // A seventh key finds no case, passwordIndex stays 7, and the code is rebuilt from the
        // same six digits, so extra keys are ignored.
        switch (passwordIndex) {
            case 1:
                img_pass1.setVisibility(View.VISIBLE);
                img_pass1.setText(text);
                psw1 = text;
                break;
            case 2:
                img_pass2.setVisibility(View.VISIBLE);
                img_pass2.setText(text);
                psw2 = text;
                break;
            case 3:
                img_pass3.setVisibility(View.VISIBLE);
                img_pass3.setText(text);
                psw3 = text;
                break;
            case 4:
                img_pass4.setVisibility(View.VISIBLE);
                img_pass4.setText(text);
                psw4 = text;
                break;
            case 5:
                img_pass5.setVisibility(View.VISIBLE);
                img_pass5.setText(text);
                psw5 = text;
                break;
            case 6:
                img_pass6.setVisibility(View.VISIBLE);
                img_pass6.setText(text);
                psw6 = text;
                break;
        }
        if (passwordIndex >= 1 && passwordIndex < 7) {
            passwordIndex++;
        }
        if (passwordIndex == 7) {
            yanZhengCode = psw1 + psw2 + psw3 + psw4 + psw5 + psw6;
        }
    }

    @Override
    public void onDeleteKeyEvent() {
        if (passwordIndex > 1) {
            passwordIndex--;
        }
        Log.e(TAG, "---------------------onDeleteKeyEvent: 删除---------------------" + passwordIndex);
        switch (passwordIndex) {
            case 1:
                img_pass1.setVisibility(View.INVISIBLE);
                break;
            case 2:
                img_pass2.setVisibility(View.INVISIBLE);
                break;
            case 3:
                img_pass3.setVisibility(View.INVISIBLE);
                break;
            case 4:
                img_pass4.setVisibility(View.INVISIBLE);
                break;
            case 5:
                img_pass5.setVisibility(View.INVISIBLE);
                break;
            case 6:
                img_pass6.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the EventBus from delivering events to this destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
