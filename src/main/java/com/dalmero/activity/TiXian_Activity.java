/*
 * Shows the balance passed in the intent extra "yu_e" and lets the user request a withdrawal of a
 * typed amount. The button is enabled only for a positive balance. A click checks that the amount
 * is present, numeric and at least 100, then opens a full-screen popup with a number keyboard and
 * six indicator images. Key callbacks fill six digit slots tracked by pswIndex, and the sixth
 * digit sends the digits, Common.USERID and the typed amount through HttpRequest. A success reply
 * finishes the screen; any other reply shows its message and empties the slots through
 * onDeleteKeyEvent.
 */
package com.dalmero.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalmero.common.Params_User;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.XNumberKeyboardView;
import com.lidroid.xutils.http.RequestParams;

public class TiXian_Activity extends BaseActivity implements XNumberKeyboardView.IOnKeyboardListener
{
    private static final String TAG = "TiXian_Activity";
    @BindView(R.id.tv_yue)
    TextView tv_yue;
    @BindView(R.id.et_jine)
    EditText et_jine;
    @BindView(R.id.btn_tixian)
    Button btn_tixian;
    private Context mContext;
    /**
     * One Gson instance, static and so shared by all instances of this screen, parses every reply.
     */
    private static Gson gson = new Gson();
    /**
     * 可提现的余额
     */
    private double ketixian = 0.00;
    /**
     * 提现的金额
     */
    private String tixian_jine = "";
    private XNumberKeyboardView view_keyboard;
    private ImageView img_pass1, img_pass2, img_pass3, img_pass4, img_pass5, img_pass6;
    private PopupWindow popupWindow;
    /**
     * Next digit slot to fill, from 1 to 7; 7 means all six digits are entered and the request has
     * been sent, and the insert and delete callbacks and the reply handler all move it.
     */
    private int pswIndex = 1;
    /**
     * psw1 to psw6 are never cleared on delete; a later insert at the same slot overwrites the old
     * digit before it is sent.
     */
    private String psw1 = "";
    private String psw2 = "";
    private String psw3 = "";
    private String psw4 = "";
    private String psw5 = "";
    private String psw6 = "";
    private MProgressBar pb;
    private HttpRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set and the views bound before super.onCreate runs, so the bound fields
        // are already assigned by then.
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        setTitle("提现");
        higRightTv();
        setBgHead_rl(R.color.blue1);
        initView();
        initPopup();
    }

    /**
     * 赋值
     */
    private void initView()
    {
        // setOnClickListener makes a view clickable, so it must run before the setClickable calls
        // below or it would re-enable a disabled button.
        btn_tixian.setOnClickListener(this);
        // A missing extra gives 0.00, which takes the else branch and leaves the button disabled.
        ketixian = getIntent().getDoubleExtra("yu_e", 0.00);
        if (ketixian > 0.00)
        {
            Log.e(TAG, "initView: >>>>>>>>>>>>>>>>" + ketixian);
            tv_yue.setText("可提现余额" + ketixian + "元");
            btn_tixian.setClickable(true);
            btn_tixian.setBackgroundResource(R.drawable.btn_shape_clickable);
        } else
        {
            Log.e(TAG, "initView: >>>>>>>>>>>>>>>>" + ketixian);
            tv_yue.setText("未查询到可提现余额");
            btn_tixian.setClickable(false);
            btn_tixian.setBackgroundResource(R.drawable.btn_shape);
        }
    }

    /**
     * 初始化popup
     */
    private void initPopup()
    {
        // Inflated with no parent; the popup's own MATCH_PARENT size is what fills the screen.
        View view = getLayoutInflater().inflate(R.layout.pop_pay_password, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background is what lets the popup close on an outside touch or the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // On every dismissal, whether by outside touch, back key or success, the window alpha is
        // set back to fully opaque.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                backgroundAlpha(1f);
            }
        });
        view_keyboard = (XNumberKeyboardView) view.findViewById(R.id.view_keyboard);
        img_pass1 = (ImageView) view.findViewById(R.id.img_pass1);
        img_pass2 = (ImageView) view.findViewById(R.id.img_pass2);
        img_pass3 = (ImageView) view.findViewById(R.id.img_pass3);
        img_pass4 = (ImageView) view.findViewById(R.id.img_pass4);
        img_pass5 = (ImageView) view.findViewById(R.id.img_pass5);
        img_pass6 = (ImageView) view.findViewById(R.id.img_pass6);
        // Keyboard presses arrive in onInsertKeyEvent and onDeleteKeyEvent below.
        view_keyboard.setIOnKeyboardListener(this);
    }

    /**
     * Sets the opacity of the whole activity window; bgAlpha runs from 0.0 (transparent) to 1.0
     * (opaque).
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(final View view)
    {
        super.onClick(view);
        switch (view.getId())
        {
            case R.id.btn_tixian:
                // The raw text is kept in tixian_jine and sent unchanged by toTiXian, so "150.50"
                // goes out as "150.50", not as the parsed double.
                tixian_jine = et_jine.getText().toString();
                if (!TextUtils.isEmpty(tixian_jine))
                {
                    double amount;
                    try
                    {
                        amount = Double.parseDouble(tixian_jine);
                    } catch (NumberFormatException e)
                    {
                        Toast.makeText(mContext, "提现金额格式不正确", Toast.LENGTH_SHORT).show();
                        // Leaves the switch, so an unparsable amount never opens the popup.
                        break;
                    }
                    // For example, "99.99" only shows a toast, while "100" opens the popup.
                    if (amount < 100)
                    {
                        Toast.makeText(mContext, "提现额度不能低于100元", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        // pswIndex is not reset here, so the slots keep whatever state they had
                        // when the popup was last closed.
                        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
                    }

                } else
                {
                    Toast.makeText(mContext, "提现金额不能为空", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
        }
    }

    /**
     * 提交提现申请
     *
     * @param pay_password
     */
    private void toTiXian(String pay_password)
    {
        // Each submission makes a new progress bar and request object, and both reply paths
        // dismiss the bar.
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        RequestParams params = Params_User.tiXian(mContext, Common.USERID, pay_password, tixian_jine);
        request.request_https(mContext, params, new RequestResultCallBack()
        {
            @Override
            public void onSucess(String json)
            {
                pb.dismiss();
                Log.e(TAG, "onSucess: " + json);
                // RETCODE is compared with the constant on the left, so a null code falls into the
                // else branch.
                ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
                // "00000" means success: the popup closes and the screen finishes. Any other code
                // shows RETMSG and keeps the popup open, emptied for a new entry.
                if ("00000".equals(resultE.getRETCODE()))
                {
                    popupWindow.dismiss();
                    Toast.makeText(mContext, "提现成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else
                {
                    Toast.makeText(mContext, resultE.getRETMSG(), Toast.LENGTH_SHORT).show();
                    while (pswIndex > 1) onDeleteKeyEvent();
                }

            }

            @Override
            public void onFailure(int code, String errorMsg)
            {
                // Only the progress bar closes here; pswIndex stays at 7, so further digits are
                // ignored until delete is pressed.
                pb.dismiss();
            }
        });
    }

    @Override
    public void onInsertKeyEvent(String text)
    {
        Log.e(TAG, "--------------------onInsertKeyEvent: --------------------");
        Log.e(TAG, "--------------------onInsertKeyEvent: --------------------" + pswIndex);
        // Stores the digit in the slot pswIndex points at; at 7 no case matches, so extra keys
        // change nothing.
        switch (pswIndex)//添加
        {
            case 1:
                img_pass1.setVisibility(View.VISIBLE);
                psw1 = text;
                break;
            case 2:
                img_pass2.setVisibility(View.VISIBLE);
                psw2 = text;
                break;
            case 3:
                img_pass3.setVisibility(View.VISIBLE);
                psw3 = text;
                break;
            case 4:
                img_pass4.setVisibility(View.VISIBLE);
                psw4 = text;
                break;
            case 5:
                img_pass5.setVisibility(View.VISIBLE);
                psw5 = text;
                break;
            case 6:
                img_pass6.setVisibility(View.VISIBLE);
                psw6 = text;
                break;
        }
        // Reaching 7 sends the request exactly once; for example, the sixth digit moves pswIndex
        // from 6 to 7 and sends "123456".
        if (pswIndex >= 1 && pswIndex < 7)
        {
            pswIndex++;
            if (pswIndex == 7)
            {
                toTiXian(psw1 + psw2 + psw3 + psw4 + psw5 + psw6);
            }
        }
    }

    @Override
    public void onDeleteKeyEvent()
    {
        // The index is moved back first, so the image hidden is the last filled slot: from 4
        // (three digits entered) it drops to 3 and hides img_pass3; at 1 it stays 1 and only
        // re-hides img_pass1.
        if (pswIndex > 1)
        {
            pswIndex--;
        }
        Log.e(TAG, "---------------------onDeleteKeyEvent: 删除---------------------" + pswIndex);
        switch (pswIndex)
        {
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
}
