/*
 * Shows a service provider's profile. initData reads SERVID, SERVERID and SERVNAME from the
 * launching intent and requests the profile over HTTPS. When the response's RETCODE is "00000", it
 * fills the header views and three RecyclerViews with the provider's services, comments and
 * recommendations. The two right header icons open a one-to-one chat and a share panel. Adapters
 * talk back through EventBus: the activity registers in onCreate, unregisters in onDestroy, and
 * its two @Subscribe handlers open the service detail and the full comment list.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.PingJia_Adapter;
import com.dalmero.adapter.Service_Adapter;
import com.dalmero.adapter.TuiJian_Adapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.common.ShareTools2;
import com.dalmero.entity.Event;
import com.dalmero.entity.PersonInfo_Entity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.nestingscrollview.FullyLinearLayoutManager;
import com.dalmero.widget.Circle_ImageView;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class PersonInfoActivity extends BaseActivity {

    private static final String TAG = "PersonInfoActivity";
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.img_right1)
    ImageView img_right1;
    @BindView(R.id.iv_icon)
    Circle_ImageView iv_icon;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_zhiwei)
    TextView tv_zhiwei;
    @BindView(R.id.iv_pingfen)
    ImageView iv_pingfen;
    @BindView(R.id.tv_lianxi_Num)
    TextView tv_lianxi_Num;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_present)
    TextView tv_present;
    @BindView(R.id.iv_look_more)
    ImageView iv_look_more;
    @BindView(R.id.rv_service)
    RecyclerView rv_service;
    @BindView(R.id.rv_pingjia)
    RecyclerView rv_pingjia;
    @BindView(R.id.rv_tuijian)
    RecyclerView rv_tuijian;
    private Context mContext;
    private MProgressBar pb;
    private HttpRequest request;
    /**
     * Set from the intent extra "SERVID" in initData. It is sent in the profile request and passed
     * to the chat screen as the recipient id.
     */
    private String SERVID;
    /**
     * Set from the intent extra "SERVERID" and sent alongside SERVID in the profile request.
     */
    private String SERVERID;
    private static Gson gson = new Gson();

    /**
     * Stays null until a response arrives, and is replaced on every successful response.
     */
    private PersonInfo_Entity personInfo_entity = null;
    private Service_Adapter service_adapter;
    private PingJia_Adapter pingJia_adapter;
    private TuiJian_Adapter tuiJian_adapter;
    /**
     * Read from the intent and passed to the chat screen as "contact_user".
     */
    private String SERVNAME;
    /**
     * Set to true only in onDestroy. Both request callbacks return at once while it is set, so a
     * late response never touches the progress bar or views of a destroyed activity.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and the @BindView fields are bound before super.onCreate, so the
        // fields are set before initView uses img_right and img_right1.
        this.setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        //注册
        EventBus.getDefault().register(this);
        this.setTitle("");
        this.setBgHead_rl(R.color.blue1);
        this.higRightTv();
        this.setRightImg();
        this.setRightSearchImg();
        initView();
        initData();
    }

    /**
     * Created in initView and used only by the share icon's click listener.
     */
    ShareTools2 shareTools;

    private void initView() {
        shareTools = new ShareTools2(mContext, this);
        // Only img_right's visibility is set here; img_right1 just gets its drawable and listener.
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageDrawable(getResources().getDrawable(R.drawable.serve_message_icon));
        img_right1.setImageDrawable(getResources().getDrawable(R.drawable.xiuinvest_share));
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 聊天界面（单聊）
                Intent intent3 = new Intent(mContext, ChattingActivity.class);
                // SERVID and SERVNAME are read at click time, so they hold whatever initData
                // stored from the intent, including null when an extra was absent.
                String contactid = SERVID;
                String username = SERVNAME;
                Logger.e("SDKHel", "-username--" + username + "--contactid-" + contactid);
                intent3.putExtra("recipients", contactid);
                intent3.putExtra("contact_user", username);
                intent3.putExtra("is_customer_service", false);
                startActivity(intent3);
            }
        });
        img_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e("TAG", "----ShareItemAdapter-----------ll_01-->");
                String content = "向你分享：探牛——————真实的持仓这里没有虚假，没有掩饰，只有最真实的投资战绩和投资心得。";
                // The fixed share text and the clicked view's root view are handed to ShareTools2.
                shareTools.share(mContext, v.getRootView(), content);
            }
        });

    }

    private void initData() {
        // A missing extra leaves the field null, and that null is passed on to Params_User
        // unchanged.
        SERVID = getIntent().getStringExtra("SERVID");
        SERVERID = getIntent().getStringExtra("SERVERID");
        SERVNAME = getIntent().getStringExtra("SERVNAME");
        pb = new MProgressBar(mContext);
        // The bar is shown before the request. Each callback dismisses it unless the activity is
        // already destroyed.
        pb.show();
        request = new HttpRequest();
        RequestParams params = Params_User.get_service_info(mContext, SERVID, SERVERID, Common.USERID);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                if (destroyed) {
                    return;
                }
                pb.dismiss();
                // Gson maps the whole body onto PersonInfo_Entity, and the result replaces any
                // earlier entity.
                personInfo_entity = gson.fromJson(json, PersonInfo_Entity.class);
                // Only "00000" fills the views. Any other code leaves the layout as inflated and
                // shows RETMSG.
                if ("00000".equals(personInfo_entity.getRETCODE())) {

                    Log.e(TAG, "onSucess: 请求的结果a" + json);
                    // Glide is tied to this activity; if the HEAD image fails to load, the
                    // launcher drawable from bqmm_lib is shown instead.
                    Glide.with(PersonInfoActivity.this).load(personInfo_entity.getHEAD()).error(com.example.bqmm_lib.R.drawable.ic_launcher).into(iv_icon);
                    tv_name.setText(personInfo_entity.getNICKNAME());
                    tv_zhiwei.setText(personInfo_entity.getPROMSG());
                    // CONTACTNUMS is concatenated with the suffix, so a value of 12 shows
                    // "12人联系过".
                    tv_lianxi_Num.setText(personInfo_entity.getCONTACTNUMS() + "人联系过");
                    tv_address.setText(personInfo_entity.getADDRESS());
                    tv_present.setText(personInfo_entity.getSIGNATURE());
                    // The expand icon works only after a successful load. A click raises the
                    // signature's line limit to 100 and hides the icon, and nothing collapses it
                    // again.
                    iv_look_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_present.setMaxLines(100);
                            iv_look_more.setVisibility(View.GONE);
                        }
                    });
                    // The three lists are dereferenced below, so the response must contain SERVS,
                    // COMMENTS and RECMENTS.
                    service_adapter = new Service_Adapter(PersonInfoActivity.this, personInfo_entity.getSERVS());
                    pingJia_adapter = new PingJia_Adapter(PersonInfoActivity.this, personInfo_entity.getCOMMENTS());
                    tuiJian_adapter = new TuiJian_Adapter(PersonInfoActivity.this, personInfo_entity.getRECMENTS());
                    // The guard ensures get(0) is read only when at least one service exists.
                    if (!personInfo_entity.getSERVS().isEmpty()) {
                        Log.e(TAG, "onSucess: ================" + personInfo_entity.getSERVS().get(0).getDESCRIPT().toString());
                    }
                    Log.e(TAG, "onSucess: ================" + personInfo_entity.getCOMMENTS().toString());
                    Log.e(TAG, "onSucess: ================" + personInfo_entity.getRECMENTS().toString());
                    // All three lists get the same setup: nested scrolling off, a
                    // FullyLinearLayoutManager and their adapter.
                    rv_service.setNestedScrollingEnabled(false);
                    rv_service.setLayoutManager(new FullyLinearLayoutManager(PersonInfoActivity.this));
                    rv_service.setAdapter(service_adapter);

                    rv_pingjia.setNestedScrollingEnabled(false);
                    rv_pingjia.setLayoutManager(new FullyLinearLayoutManager(PersonInfoActivity.this));
                    rv_pingjia.setAdapter(pingJia_adapter);

                    rv_tuijian.setNestedScrollingEnabled(false);
                    rv_tuijian.setLayoutManager(new FullyLinearLayoutManager(PersonInfoActivity.this));
                    rv_tuijian.setAdapter(tuiJian_adapter);
                } else {
                    Toast.makeText(mContext, personInfo_entity.getRETMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A network failure only dismisses the bar; no message is shown.
                if (destroyed) {
                    return;
                }
                pb.dismiss();
            }
        });

    }

    /*
     * 跳转 ServiceDetailsActivity
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void clickService(Event.clickService data) {
        // The handler runs on the main thread for each Event.clickService and forwards only the
        // event's SERVID.
        Intent in = new Intent(this, ServiceDetailsActivity.class);
        in.putExtra("SERVID", data.SERVID);
        startActivity(in);
    }

    /**
     * 跳转
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void toPingJiaList(Event.pingJiaList data) {
        // Both ids come from the event, not from this activity's own SERVID and SERVERID fields.
        Intent intent = new Intent(this, PingJiaList_Activity.class);
        intent.putExtra("SERVERID", data.SERVERID);
        intent.putExtra("SERVID", data.SERVID);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // The flag is set first, so any callback still in flight sees it and returns early.
        destroyed = true;
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }
}
