/*
 * First step of password recovery. The user types an email address. A text watcher lets the save
 * button be clicked only while the text looks like an address. A click sends the trimmed address
 * through Params_User.getPassword. On return code "00000" the parsed GetPasswordEntity is passed
 * to GetPasswordActivity1 as a serializable extra; any other code shows the server's message. A
 * transport failure only hides the progress dialog.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.GetPasswordEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

public class GetPasswordActivity extends BaseActivity {
    /**
     * Points at the most recently created screen of this type so other code can reach it; nothing
     * in this class resets it to null.
     */
    public static GetPasswordActivity instance = null;
    /**
     * One parser shared by every instance, used only to turn response bodies into entity objects.
     */
    private static Gson gson = new Gson();
    private Button btn_save;
    private String strn;
    private String RETMSG;
    private Context mContext;
    private MProgressBar pb;
    private HttpRequest request;
    private EditText ed_email;
    /**
     * Parsed recovery response. It carries the identifiers that the next two steps send back to
     * the server, so it is forwarded under the key "getPawordE".
     */
    private GetPasswordEntity getPawordE;
    private ImageView img1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_getpassword);
        super.onCreate(savedInstanceState);
        instance = this;
        mContext = this;
        setTitle("找回密码");
        setBgHead_rl(R.color.blue1);
        higRightTv();
        higLeftImg();

        ed_email = (EditText) findViewById(R.id.ed_email);
        ed_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        btn_save = (Button) findViewById(R.id.btn_save);

        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        ed_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().matches("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)+")) {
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
            public void onClick(View v) {
                strn = ed_email.getText().toString().trim();
                registerEmail(strn);
            }
        });
        // Must come after setOnClickListener, because registering a click listener makes an
        // Android view clickable again; the button stays inactive until the watcher accepts an
        // address.
        btn_save.setClickable(false);
    }

    private void registerEmail(String EMAIL) {
        pb = new MProgressBar(mContext);
        pb.show();
        // This screen identifies the account by email alone, so the phone number argument is
        // always sent as an empty string.
        String PHONENO = "";
        RequestParams params = Params_User.getPassword(mContext, EMAIL, PHONENO);
        request = new HttpRequest();
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String result) {
                pb.dismiss();
                getPawordE = gson.fromJson(result, GetPasswordEntity.class);
                Logger.e("TAG", "-----getPassword--->" + result);
                // Only "00000" counts as success; every other code leaves the user here with the
                // server's RETMSG as a toast.
                if ("00000".equals(getPawordE.getRETCODE())) {
                    Intent intent = new Intent(mContext, GetPasswordActivity1.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("getPawordE", getPawordE);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, getPawordE.getRETMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
            }
        });
    }


}
