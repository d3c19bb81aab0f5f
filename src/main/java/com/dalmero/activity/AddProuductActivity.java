/*
 * Collects the holding details for one investment product being added to a portfolio and posts
 * them to the server. onCreate reads the portfolio and product identifiers, a numeric type code
 * and a mark from the launching Intent; initData then hides input rows and relabels the rest to
 * suit that type. When rightHandler runs, it checks the visible fields for the same type, packs
 * them into a small JSON string held in strjs, and hands it to sendData, which sends it with the
 * identifiers through HttpRequest. The reply reaches a Handler that either shows the server's
 * message or closes the selection screens and this one, opening the portfolio detail screen when
 * flagNew asks for it.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.wheel.ConfirmDialog;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 向组合添加投资品种
 *
 */
public class AddProuductActivity extends BaseActivity {

    /**
     * Only ed_name2 gets the decimal-limiting TextWatcher; ed_name3 and ed_name4 take raw input,
     * apart from the input type initData sets for type 4.
     */
    private EditText ed_name2,ed_name3,ed_name4;
    private TextView tv_name1;
    /**
     * Rows 1 to 4 each wrap one label (tv_add1 to tv_add4) and its input; initData hides whole
     * rows with GONE, so a hidden row's field is never read in rightHandler for that type.
     */
    private RelativeLayout rl1,rl2,rl3,rl4;
    private TextView tv_add1,tv_add2,tv_add3,tv_add4;
    private Toast  mToast;
    private Context mContext;
    private HttpRequest request;
    private MProgressBar pb;
    /**
     * Trimmed text last read from the rows; rightHandler overwrites str1 to str3 on each submit
     * before testing them for emptiness.
     */
    private String str1 = "",str2 = "",str3 = "",str4 = "";
    private String type;
    private String mark;//CU,OP,CL
    private String groupName;//组合名
    private String GROUPID;
    private String INVESTID;//投资品种id
    private String INVESTNAME;//投资品种名称
    /**
     * Static, so one Gson instance is shared by every instance of this activity to parse server
     * replies.
     */
    private static Gson gson = new Gson();
    /**
     * Set in the success callback just before message 10 is sent, so the Handler shows the text
     * from that same reply.
     */
    private String RETMSG;
    private String flagNew;
    /**
     * Filled in rightHandler from the label text: exactly "做多" gives "0", any other non-empty
     * label gives "1".
     */
    private String ls;//0 做多 1 做空
    /**
     * JSON payload built by rightHandler; it starts empty and keeps the last value built if no
     * type branch assigns it.
     */
    private String strjs = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist when the base
        // class's onCreate runs.
        setContentView(R.layout.activity_add_product);
        super.onCreate(savedInstanceState);

        // The "name" extra becomes the header title; the other extras below are kept in fields for
        // initData, rightHandler and sendData.
        String str_title = getIntent().getStringExtra("name");
        setTitle(str_title);
        setBgHead_rl(R.color.blue1);

        mContext = this;
        groupName = getIntent().getStringExtra("groupName");//组合名
        flagNew = getIntent().getStringExtra("flagNew");
        type = getIntent().getStringExtra("type");
        mark = getIntent().getStringExtra("mark");
        GROUPID = getIntent().getStringExtra("GROUPID");
        INVESTID = getIntent().getStringExtra("INVESTID");//投资品种id
        INVESTNAME = getIntent().getStringExtra("INVESTNAME");//投资品种名称
        // One HttpRequest per activity instance, reused by every submit.
        request = new HttpRequest();

        initView();
        initData();
    }

    /**
     * Binds the four rows, their labels and inputs; initData needs these references, so it must
     * run after this method.
     */
    private void initView() {

        rl1 = (RelativeLayout) findViewById(R.id.add_rl1);
        rl2 = (RelativeLayout) findViewById(R.id.add_rl2);
        rl3 = (RelativeLayout) findViewById(R.id.add_rl3);
        rl4 = (RelativeLayout) findViewById(R.id.add_rl4);

        tv_name1 = (TextView) findViewById(R.id.tv_name1);
        tv_add1 = (TextView) findViewById(R.id.tv_add1);
        tv_add2 = (TextView) findViewById(R.id.tv_add2);
        tv_add3 = (TextView) findViewById(R.id.tv_add3);
        tv_add4 = (TextView) findViewById(R.id.tv_add4);

        ed_name2 = (EditText) findViewById(R.id.ed_name2);
        ed_name2.addTextChangedListener(mTextWatcher);
        ed_name3 = (EditText) findViewById(R.id.ed_name3);
        ed_name4 = (EditText) findViewById(R.id.ed_name4);

        // Tapping the direction label opens a two-item chooser; the chosen index maps to the label
        // text, and that text is what rightHandler later turns into ls.
        tv_name1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<String>();
                list.add("做多");
                list.add("做空");
                // Index 0 of this list is "做多" and index 1 is "做空", matching the i == 0 test in
                // both callbacks.
                final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, AddProuductActivity.this, list,0);
                // Confirm and cancel both apply the index they are given and then dismiss, so
                // either button sets the label.
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(int i) {
                        if(i == 0){
                            tv_name1.setText("做多");
                        }else{
                            tv_name1.setText("做空");
                        }
                        confirmDialog.dismiss();
                    }
                    @Override
                    public void doCancel(int i) {
                        if(i == 0){
                            tv_name1.setText("做多");
                        }else{
                            tv_name1.setText("做空");
                        }
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
    }
    /**
     * Keeps ed_name2 to at most two decimal places and removes leading zeros. Each setText inside
     * onTextChanged fires this watcher again, and the re-entry sees text that already passes the
     * checks.
     */
    TextWatcher mTextWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 这个空着就可以，不用理会
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //如果包含小数点进入判断
            if(s.toString().contains(".")){
                //取得小数点后面输入的字符，如果大于2个，进入判断
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    // Example: "12.345" has length 6 and the dot at index 2, so 6 - 1 - 2 = 3 > 2
                    // and the text is cut to subSequence(0, 5), giving "12.34".
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    ed_name2.setText(s);
                    // setText moves the cursor to the start, so it is placed at the end of the
                    // shortened text to let typing continue.
                    ed_name2.setSelection(s.length());
                }
            }
            //如果只输入了小数点，前面补0
            if (s.toString().trim().substring(0).equals(".")) {
                // Example: a lone "." becomes "0." with the cursor at 2; the next check then sees
                // "0" followed by "." and leaves it.
                s = "0" + s;
                ed_name2.setText(s);
                ed_name2.setSelection(2);
                //如果以0开头，且长度大于1
            }if(s.toString().startsWith("0") &&s.toString().trim().length()>1){
                //如果第二位不是点，只保留开头的0
                if(!s.toString().substring(1, 2).equals(".")){
                    // Example: "05" starts with "0", is longer than 1 and has "5" as its second
                    // character, so the field is reset to "0"; "0.5" passes because its second
                    // character is the dot.
                    ed_name2.setText(s.subSequence(0, 1));
                    ed_name2.setSelection(1);
                    return;
                }
            }

        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Picks which rows stay visible and how they are labelled from type, and for type 3 also from
     * mark; a type matching none of the branches keeps the layout's default rows and labels.
     */
    private void initData() {
        Logger.e("TAG", "--AddProuductActivity-type-->" + type);
        // Types 5 and 6 keep only row 2, used for a single deposit amount.
        if("5".equals(type) || "6".equals(type)){
            rl1.setVisibility(View.GONE);
            rl3.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
            tv_add2.setText("存款金额");
        }else if("1".equals(type)){
            rl4.setVisibility(View.GONE);
            tv_add1.setText("做多/做空");
            tv_add2.setText("持有价");
            tv_add3.setText("持有股数");
        }else if("3".equals(type)){
            rl1.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
            // Under type 3 the mark decides the fields: "CU" keeps only row 2 for a balance, while
            // "OP" and "CL" keep rows 2 and 3 under different labels; any other mark keeps rows 2
            // and 3 with default labels.
            if("CU".equals(mark)){
                rl3.setVisibility(View.GONE);
                tv_add2.setText("当前余额");
            }else if("OP".equals(mark)){
                tv_add2.setText("持有时净值");
                tv_add3.setText("持有份额");
            }else if("CL".equals(mark)){
                tv_add2.setText("买入价");
                tv_add3.setText("持有份额");
            }
        }else if("4".equals(type)){
            rl1.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
            tv_add2.setText("债券面值");
            tv_add3.setText("买入价");
            // Type 4 is the only branch that changes hints and input types, putting a whole-number
            // keyboard on row 2 and a decimal flag on row 3.
            ed_name2.setHint("0");
            ed_name3.setHint("0.0");
            ed_name2.setInputType(InputType.TYPE_CLASS_NUMBER);
            ed_name3.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else if("12".equals(type)){
            rl4.setVisibility(View.GONE);
            tv_add1.setText("做多/做空");
            tv_add2.setText("持有价");
            tv_add3.setText("持有数量");
        }else if("10".equals(type)){
            rl4.setVisibility(View.GONE);
            tv_add1.setText("做多/做空");
            tv_add2.setText("持有价");
            tv_add3.setText("持有数量");
        }else if("11".equals(type)){
            rl4.setVisibility(View.GONE);
            tv_add1.setText("做多/做空");
            tv_add2.setText("持有价");
            tv_add3.setText("持有数量");
        }else if("9".equals(type)){
            rl1.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
            tv_add2.setText("买入价");
            tv_add3.setText("持有数量");
        }
    }

    /**
     * After the superclass step, reads and checks the fields for the current type and builds
     * strjs; any empty required field shows a toast and returns before sendData.
     */
    @Override
    protected void rightHandler() {
        super.rightHandler();
        // These checks follow the same type and mark branches as initData, so every field read
        // here belongs to a row that branch left visible.
        if("5".equals(type) || "6".equals(type)){
            str2 = ed_name2.getText().toString().trim();
            if("".equals(str2)){
                Toast.makeText(mContext, "请输入存款金额", Toast.LENGTH_SHORT).show();
                return;
            }else{
                JSONObject js = new JSONObject();
                try {
                    js.put("DEPAMOUNT", str2);
                    strjs = js.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }else if("1".equals(type)){
            // The direction label must be non-empty; its text maps to ls, which is sent as
            // DIRECTION together with HOLDPRICE and HOLDNUMS.
            str1 = tv_name1.getText().toString().trim();
            if("".equals(str1)){
                Toast.makeText(mContext, "请选择做多或者做空", Toast.LENGTH_SHORT).show();
                return;
            }else{
                if("做多".equals(str1)){
                    ls = "0";
                }else{
                    ls = "1";
                }
            }
            str2 = ed_name2.getText().toString().trim();
            if("".equals(str2)){
                Toast.makeText(mContext, "请输入持有价", Toast.LENGTH_SHORT).show();
                return;
            }
            str3 = ed_name3.getText().toString().trim();
            if("".equals(str3)){
                Toast.makeText(mContext, "请输入持有股数", Toast.LENGTH_SHORT).show();
                return;
            }else{
                JSONObject js = new JSONObject();
                try {
                    js.put("DIRECTION", ls);
                    js.put("HOLDPRICE", str2);
                    js.put("HOLDNUMS", str3);
                    strjs = js.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if("3".equals(type)){
            // Each mark sends different keys: "CU" sends DEPAMOUNT, "OP" sends HOLDNET and
            // HOLDNUMS, "CL" sends HOLDPRICE and HOLDNUMS; another mark assigns nothing, so strjs
            // keeps its previous value.
            if("CU".equals(mark)){
                str2 = ed_name2.getText().toString().trim();
                if("".equals(str2)){
                    Toast.makeText(mContext, "请输入当前余额", Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    JSONObject js = new JSONObject();
                    try {
                        js.put("DEPAMOUNT", str2);
                        strjs = js.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else if("OP".equals(mark)){
                str2 = ed_name2.getText().toString().trim();
                if("".equals(str2)){
                    Toast.makeText(mContext, "请输入持有时净值", Toast.LENGTH_SHORT).show();
                    return;
                }
                str3 = ed_name3.getText().toString().trim();
                if("".equals(str3)){
                    Toast.makeText(mContext, "请输入持有份额", Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    JSONObject js = new JSONObject();
                    try {
                        js.put("HOLDNET", str2);
                        js.put("HOLDNUMS", str3);
                        strjs = js.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else if("CL".equals(mark)){
                str2 = ed_name2.getText().toString().trim();
                if("".equals(str2)){
                    Toast.makeText(mContext, "请输入买入价", Toast.LENGTH_SHORT).show();
                    return;
                }
                str3 = ed_name3.getText().toString().trim();
                if("".equals(str3)){
                    Toast.makeText(mContext, "请输入持有份额", Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    JSONObject js = new JSONObject();
                    try {
                        js.put("HOLDPRICE", str2);
                        js.put("HOLDNUMS", str3);
                        strjs = js.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else if("4".equals(type)){
            // Type 4 sends the face value as BONDVALUE and the price from row 3 as HOLDPRICE.
            str2 = ed_name2.getText().toString().trim();
            if("".equals(str2)){
                Toast.makeText(mContext, "请输入债券面值", Toast.LENGTH_SHORT).show();
                return;
            }
            str3 = ed_name3.getText().toString().trim();
            if("".equals(str3)){
                Toast.makeText(mContext, "请输入买入价", Toast.LENGTH_SHORT).show();
                return;
            }else{
                JSONObject js = new JSONObject();
                try {
                    js.put("BONDVALUE", str2);
                    js.put("HOLDPRICE", str3);
                    strjs = js.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if("12".equals(type) || "10".equals(type) || "11".equals(type)){
            // Types 12, 10 and 11 share one branch with the same checks and keys as type 1; only
            // the quantity prompt differs.
            str1 = tv_name1.getText().toString().trim();
            if("".equals(str1)){
                Toast.makeText(mContext, "请选择做多或者做空", Toast.LENGTH_SHORT).show();
                return;
            }else{
                if("做多".equals(str1)){
                    ls = "0";
                }else{
                    ls = "1";
                }
            }
            str2 = ed_name2.getText().toString().trim();
            if("".equals(str2)){
                Toast.makeText(mContext, "请输入持有价", Toast.LENGTH_SHORT).show();
                return;
            }
            str3 = ed_name3.getText().toString().trim();
            if("".equals(str3)){
                Toast.makeText(mContext, "请输入持有数量", Toast.LENGTH_SHORT).show();
                return;
            }else{
                JSONObject js = new JSONObject();
                try {
                    js.put("DIRECTION", ls);
                    js.put("HOLDPRICE", str2);
                    js.put("HOLDNUMS", str3);
                    strjs = js.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if("9".equals(type)){
            str2 = ed_name2.getText().toString().trim();
            if("".equals(str2)){
                Toast.makeText(mContext, "请输入买入价", Toast.LENGTH_SHORT).show();
                return;
            }
            str3 = ed_name3.getText().toString().trim();
            if("".equals(str3)){
                Toast.makeText(mContext, "请输入持有数量", Toast.LENGTH_SHORT).show();
                return;
            }else{
                JSONObject js = new JSONObject();
                try {
                    js.put("HOLDPRICE", str2);
                    js.put("HOLDNUMS", str3);
                    strjs = js.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when no check returned early; values go out as the trimmed strings the user
        // typed, without numeric parsing.
        sendData(strjs);
    }


    /**
     * Shows a progress dialog, builds the request from the user id in Common.USERID, the Intent
     * identifiers, mark, type and the JSON string, and sends it; both callbacks dismiss the dialog
     * first.
     */
    private void sendData(final String str) {
        // A new MProgressBar is created on every call and stored in pb, which the callbacks
        // dismiss.
        pb = new MProgressBar(mContext);
        pb.show();
        RequestParams params = Params_common.addGroupProducts(mContext, Common.USERID, GROUPID, INVESTID, mark, type, INVESTNAME, str);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                // The reply is parsed into ResultEntity; only a RETCODE of "00000" counts as
                // success, and any other code shows the server's RETMSG.
                ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
                if ("00000".equals(resultE.getRETCODE())) {
                    Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                    // The outcome goes through the Handler as message 0 for success or 10 for a
                    // server-reported error.
                    handler.sendEmptyMessage(0);
                } else {
                    RETMSG = resultE.getRETMSG();
                    handler.sendEmptyMessage(10);

                }
            }

            // On a transport failure the dialog is closed and nothing else happens, so the entered
            // values stay for another try.
            @Override
            public void onFailure(int code, String msg) {
                pb.dismiss();
            }
        });
    }

    /**
     * Created on the thread that builds the activity, so these UI steps run there rather than in
     * the request callback.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // On success, any open instance of the three selection screens is finished through
                // their static instance fields, so going back does not return to them.
                case 0:
                    if(InvestmentTypeActivity.instance!=null){
                        InvestmentTypeActivity.instance.finish();
                    }
                    if(InvestmentsListActivity0.instance!=null){
                        InvestmentsListActivity0.instance.finish();
                    }
                    if(InvestmentsListActivity.instance!=null){
                        InvestmentsListActivity.instance.finish();
                    }
                    // Only when the launching Intent passed the exact string "flagNew" does the
                    // detail screen open, with the portfolio name and id; otherwise this activity
                    // just closes.
                    if("flagNew".equals(flagNew)){//跳转到组合详情
                        Intent intent1 = new Intent(mContext,GroupDetailActivity.class);
                        intent1.putExtra("groupName",groupName);
                        intent1.putExtra("GROUPID",GROUPID);
                        startActivity(intent1);
                    }
                    finish();
                    break;
                // Shows the message saved in RETMSG and keeps the screen open for correction.
                case 10:
                    Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
