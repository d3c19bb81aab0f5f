/*
 * Edits the user's personal signature. The Save button stays inactive until the text box holds at
 * least one character; pressing it sends the trimmed text with Common.USERID. On RETCODE "00000"
 * the text is copied into Common.SIGNATURE and the screen closes. Any other code shows RETMSG and
 * keeps the screen open.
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

public class Person_Resume extends BaseActivity {

    private Context mContext;
    private EditText ed_content;
    private MProgressBar pb;
    /**
     * Holds the last text sent. The success handler reads this field rather than the method
     * parameter.
     */
    private String content="";
    private HttpRequest request;
    private Button btn_save;
    private static Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_person_resume);
        super.onCreate(savedInstanceState);
        this.setTitle("个人简介");
        this.setBgHead_rl(R.color.blue1);
        this.higRightTv();
        mContext = this;
        initView();
        // setOnClickListener in initView makes the button clickable, so it is switched off again
        // here until text is typed.
        btn_save.setClickable(false);
    }

    private void initView() {
        ed_content = (EditText) findViewById(R.id.ed_content);
        btn_save = (Button) findViewById(R.id.btn_save);

        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check counts untrimmed characters. A box holding only spaces enables Save,
                // and the trim on click then sends an empty string.
                if (s.length() > 0) {
                    btn_save.setBackgroundColor(getResources().getColor(R.color.blue1));
                    btn_save.setClickable(true);
                } else {
                    btn_save.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    btn_save.setClickable(false);
                }
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               content =  ed_content.getText().toString().trim();
                sendContent(content);
            }
        });
    }


    /**
     * Each call builds a fresh progress bar and HttpRequest.
     */
    private void sendContent(final String SIGNATURE) {
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        RequestParams params = Params_User.sendPerson_Resume(mContext,Common.USERID, SIGNATURE);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
                if ("00000".equals(resultE.getRETCODE())) {
                    // Common.SIGNATURE changes only on success, so other readers see the text only
                    // after the server has accepted it.
                    Common.SIGNATURE = content;
                    Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(mContext, resultE.getRETMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // On failure the screen and the typed text stay as they were, and Save remains
                // usable for another try.
                pb.dismiss();
            }
        });

    }
}
