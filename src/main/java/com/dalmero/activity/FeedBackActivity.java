/*
 * Collects feedback text and submits it together with Common.USERID. The submit button stays grey
 * and unclickable while the field is empty, and turns blue and clickable as soon as the field
 * holds text. A tap trims the text, shows a progress bar and sends the request. A "00000" result
 * code shows a success toast and closes the screen; any other code shows the server's message.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Params_User;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {
    private EditText ed_content;
    private Button btn_save;
    private Context mContext;
    private HttpRequest request;
    private MProgressBar pb;
    private String RETMSG;

    private static Gson gson=new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        setBgHead_rl(R.color.blue1);
        higRightTv();
        mContext=this;
        ed_content= (EditText) findViewById(R.id.ed_content);
        btn_save= (Button) findViewById(R.id.btn_save);
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the untrimmed text, so a field holding only spaces enables the
                // button even though the trimmed text that is sent is empty.
                if (s.length() > 0) {
                    btn_save.setBackgroundColor(getResources().
                            getColor(R.color.blue1));
                    btn_save.setClickable(true);
                } else {
                    btn_save.setBackgroundColor(getResources().getColor(
                            R.color.light_gray));
                    btn_save.setClickable(false);
                }
            }

        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = ed_content.getText().toString().trim();
                sendFeedBack(str);

            }
        });
        // Placed after setOnClickListener because that call makes the view clickable again; this
        // keeps the button disabled until the first text change.
        btn_save.setClickable(false);
    }

    /**
     * 意见反馈
     */
    private void sendFeedBack(String ADVICE){
        // A new progress bar is made for each submission, and both callbacks dismiss it before
        // doing anything else.
        pb=new MProgressBar(mContext);
        pb.show();
        request=new HttpRequest();
        RequestParams params=Params_User.sendFeedBack(mContext, Common.USERID,ADVICE);
        request.request_https(mContext,params,new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                ResultEntity resultE=gson.fromJson(json,ResultEntity.class);
                // Only the exact code "00000" counts as success; any other code, including a
                // missing one, shows the server message and leaves the screen open.
                if("00000".equals(resultE.getRETCODE())){
                    Toast.makeText(mContext,"提交成功",Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(mContext,resultE.getRETMSG(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A failed request only closes the progress bar, with no message shown, and the
                // typed text stays in the field so the user can tap again.
                pb.dismiss();
            }
        });
    }

}
