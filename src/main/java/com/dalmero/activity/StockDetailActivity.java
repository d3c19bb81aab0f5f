/*
 * Shows one recommended stock: it loads the recommendation, its votes and its comments from the
 * server, lets the user vote up or down, like it, comment on it, share it, and open a chat with a
 * commenter. Each server call creates a fresh HttpRequest and progress dialog. Successful replies
 * are stored in resultStockDetailEntity and commentList, and the handler then fills the views. A
 * posted comment makes the handler reload the whole detail through initData. Any error message
 * from the server is kept in RETMSG and shown by the handler as a dialog.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.GridAdapter;
import com.dalmero.adapter.ShareDetailListAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.ShareTools2;
import com.dalmero.common.Tools;
import com.dalmero.entity.CommentListEntity;
import com.dalmero.entity.KzdEntity;
import com.dalmero.entity.ResultEntity;
import com.dalmero.entity.ResultStockDetailEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.PopupWindow_Share;
import com.dalmero.widget.Prompt_dialog;
import com.dalmero.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 牛股详情
 */
public class StockDetailActivity extends BaseActivity {
    private ListView listView;
    private ImageView img_head1;
    private TextView  tv_upnum, tv_downnum;
    private ImageView img_kz;
    private ImageView img_kd;
    private ProgressBar my_progress;
    private RoundImageView[] rv;
    private TextView tv_01, tv_02, tv_03, tv_04, tv_05, tv_06;
    private LinearLayout ll_10;
    
    private ImageView img_ta, img_comfort, iv_no_comment;
    private TextView tv_ta, tv_comfort, tv_comment, tv_comfort01, tv_ta01, tv_commentsize;
    private RoundImageView rv_01, rv_02, rv_03, rv_04, rv_05, rv_06;
    private TextView tv_time;
    private LinearLayout ll_content, ll_menu;
    private ImageView img_back;
    private EditText ed_content;
    private Button btn_send;
    private LinearLayout ll_share, ll_8;
    private TextView tv_name, tv_lev, tv_content, tv_tag;
    private GridView gridView;
    private MProgressBar pb;
    private BitmapUtils bitmapUtils;
    private RoundImageView img_head;
    private RelativeLayout rl_body;
    /**
     * Builds and shows the share popup; created in onCreate with both the context and this
     * activity.
     */
    ShareTools2 shareTools;
    private LinearLayout ll_9;
    private TextView tv_stockname;

    /**
     * Replaced by a new HttpRequest in sendData, initData and sendKzdData; initTaData and
     * initConformData reuse whichever one was created last.
     */
    private HttpRequest request;
    /**
     * Last detail reply from initData. It stays null until the first reply arrives, which is why
     * the like click checks it before use.
     */
    private ResultStockDetailEntity resultStockDetailEntity;
    private Context mContext;
    private PopupWindow_Share shareView;
    private RelativeLayout rl_share, rl_contact;
    private IWXAPI api;
    /**
     * Intent extra; the value 1 opens the screen with the comment input already showing instead of
     * the action menu.
     */
    private int flag = 0;
    /**
     * Identifies the recommendation for the detail request and for posting comments.
     */
    private String RECOMMENDID = "";
    /**
     * Error text from the most recent failed reply, written just before message 10 is sent so the
     * handler can show it.
     */
    private String RETMSG;
    /**
     * These four intent extras are passed as-is in the up/down vote request; INVESTNAME also
     * titles the stock name view.
     */
    private String INVESTTYPE = "";
    private String MARKETID = "";
    private String INVESTID = "";
    private String INVESTNAME = "";
    private String comfortflag1 = "";
    private ShareDetailListAdapter listAdapter;

    /**
     * One shared Gson instance parses every reply into its entity class.
     */
    private static Gson gson = new Gson();
    /**
     * Replaced by the server's comment list on each successful detail load; list item clicks index
     * into it by position.
     */
    private List<CommentListEntity> commentList = new ArrayList<CommentListEntity>();
    /**
     * The six avatar views, filled in layout order by initView, so index i shows the i-th
     * commenter's avatar.
     */
    private List<RoundImageView> rvList = new ArrayList<RoundImageView>();

    /**
     * Runs on the main thread. Message 0 fills the views from resultStockDetailEntity after a
     * successful load, message 1 reloads the detail after a comment is posted, and message 10
     * shows RETMSG in a dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The three tag/content pairs are copied straight from the reply, left, middle and
            // right.
            if (msg.what == 0) {
                tv_01.setText(resultStockDetailEntity.getLEFTTAG());
                tv_02.setText(resultStockDetailEntity.getLEFTCONTENT());
                tv_03.setText(resultStockDetailEntity.getMINTAG());
                tv_04.setText(resultStockDetailEntity.getMINCONTENT());
                tv_05.setText(resultStockDetailEntity.getRIGHTTAG());
                tv_06.setText(resultStockDetailEntity.getRIGHTCONTENT());

                String comment = resultStockDetailEntity.getCOMMENTNUMS();
                String taflag = resultStockDetailEntity.getZHANFLAG(); // Ta标志
                String ta = resultStockDetailEntity.getZHANNUMS(); // 点赞数
                // An empty or "0" like count shows the placeholder label instead of a number. The
                // like click relies on this, because it treats that label as a count of zero.
                if ("".equals(ta) || "0".equals(ta)) {

                    tv_ta.setText("赞Ta");
                } else {
                    tv_ta.setText(ta);
                }
                // ZHANFLAG "1" means the current user has already liked this item, so the filled
                // icon is shown.
                if ("1".equals(taflag)) {
                    img_ta.setImageResource(R.drawable.ico_ta_item1);
                } else {
                    img_ta.setImageResource(R.drawable.ico_ta_item);
                }
                
                // The comment counter follows the same rule: placeholder text when the count is
                // empty or zero.
                if ("".equals(comment) || "0".equals(comment)) {
                    tv_comment.setText("评论");
                } else {
                    tv_comment.setText(comment);
                }

                // The second like counter always shows a number with a person suffix, so an empty
                // count becomes "0人".
                if ("".equals(ta) || "0".equals(ta)) {
                    tv_ta01.setText("0人");
                } else {
                    tv_ta01.setText(ta + "人");
                }
                // The header count uses the length of the returned list, not the COMMENTNUMS
                // string used above.
                int sizec = resultStockDetailEntity.getCOMMENTLIST().size();
                tv_commentsize.setText("评论 " + sizec);

                if (sizec > 0) {
                    for (int i = 0; i < sizec; i++) {
                        // Only six avatar slots exist. With 9 comments, only indexes 0 to 5 get a
                        // visible avatar, and the rest are skipped.
                        if(i<6){
                            final int finalI = i;
                            rvList.get(finalI).setVisibility(View.VISIBLE);
                            Logger.e("TAG", "--handler--detail--" + finalI);
                            String url_image = resultStockDetailEntity.getCOMMENTLIST().get(finalI).getUSERIMAGE();
                            // Each avatar slot serves as its own load container. The bitmap is set
                            // into the avatar slot, and a null or failed load falls back to the
                            // not-logged-in image.
                            bitmapUtils.display(rvList.get(finalI), url_image, new BitmapLoadCallBack<ImageView>() {
                                @Override
                                public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                        BitmapDisplayConfig config, BitmapLoadFrom from) {
                                    if (bitmap != null) {
                                        rvList.get(finalI).setImageBitmap(bitmap);
                                    } else {
                                        rvList.get(finalI).setImageBitmap(
                                                Tools.readBitMap(mContext, R.drawable.self_image_notlogin));
                                    }
                                }

                                @Override
                                public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                                    rvList.get(finalI).setImageBitmap(
                                            Tools.readBitMap(mContext, R.drawable.self_image_notlogin));
                                }
                            });
                        }
                    }
                }
                // Tools.ddTime yields elapsed minutes. For example, 45 gives "45分钟前", 130 gives
                // 130/60 = 2 by integer division so "2小时前", and 1440 or more falls to the
                // formatted date.
                String showTime = resultStockDetailEntity.getSHOWTIME();
                int dd = Tools.ddTime(showTime);
                if (dd < 60) {
                    tv_time.setText(dd + "分钟前");
                } else if (dd >= 60 && dd < 24 * 60) {
                    tv_time.setText(dd / 60 + "小时前");
                } else {
                    tv_time.setText(Tools.getTimef(showTime));
                }
                // With no comments, the placeholder image replaces the list; with some, the list shows.
                if(commentList.size()<=0){
                    iv_no_comment.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    iv_no_comment.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
                // A new adapter is built on every render because commentList may have been
                // replaced by the latest reply.
                listAdapter = new ShareDetailListAdapter(mContext, commentList);
                listView.setAdapter(listAdapter);
                // Sizes the list to its full content height, so every comment shows at full length
                // on the page.
                Tools.setListViewHeightBasedOnChildren(listView);

                // Pictures attached to the recommendation. A tap opens the full-size viewer with
                // the whole list and the tapped index passed as "poi".
                GridAdapter gridAdapter = new GridAdapter(mContext,
                        resultStockDetailEntity.getIMAGELIST());
                gridView.setAdapter(gridAdapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        Intent intent = new Intent(mContext, SharePictureActivity.class);
                        intent.putExtra("imageListEntities",
                                (Serializable) resultStockDetailEntity.getIMAGELIST());
                        intent.putExtra("poi", arg2);
                        startActivity(intent);
                    }
                });

                // Author name, win rate, body text and tag come straight from the reply.
                tv_name.setText(resultStockDetailEntity.getUSERNAME());
                tv_lev.setText(resultStockDetailEntity.getWINRATE());
                tv_content.setText(resultStockDetailEntity.getCONTENT());
                tv_tag.setText(resultStockDetailEntity.getTAG());

                // The load is requested for img_head1, while the callbacks put the result into the
                // round img_head view, again falling back to the not-logged-in image.
                bitmapUtils.display(img_head1, resultStockDetailEntity.getUSERIMAGE(),
                        new BitmapLoadCallBack<ImageView>() {
                            @Override
                            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                    BitmapDisplayConfig config, BitmapLoadFrom from) {
                                img_head.setImageBitmap(bitmap);
                                if (bitmap != null) {
                                    img_head.setImageBitmap(bitmap);
                                } else {
                                    img_head.setImageBitmap(
                                            Tools.readBitMap(mContext, R.drawable.self_image_notlogin));
                                }
                            }

                            @Override
                            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                                img_head.setImageBitmap(
                                        Tools.readBitMap(mContext, R.drawable.self_image_notlogin));
                            }
                        });


            } else if (msg.what == 1) {
                // Sent after a comment posts successfully, so the reloaded detail includes the new
                // comment and updated counts.
                initData();
            } else if (msg.what == 10) {
                // Dialog type 1 with only the message text; both button callbacks do nothing, so
                // it just informs.
                Prompt_dialog dialog = new Prompt_dialog(1, mContext, RETMSG,
                        "", "") {
                    @Override
                    public void btn_other() {
                    }

                    @Override
                    public void btn_ok() {
                    }
                };
                dialog.show();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ADJUST_PAN pans the window so the focused comment box stays visible above the keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.stock_detail);
        super.onCreate(savedInstanceState);
        mContext = StockDetailActivity.this;
        setTitle("详情");
        setBgHead_rl(R.color.blue1);
        higRightTv();
        // All identifiers come from the launching intent. Missing string extras are null rather
        // than the empty defaults above.
        RECOMMENDID = getIntent().getStringExtra("RECOMMENDID");
        INVESTTYPE = getIntent().getStringExtra("INVESTTYPE");
        MARKETID = getIntent().getStringExtra("MARKETID");
        INVESTID = getIntent().getStringExtra("INVESTID");
        INVESTNAME = getIntent().getStringExtra("INVESTNAME");
        flag = getIntent().getIntExtra("flag", 0);
        bitmapUtils = new BitmapUtils(mContext);
        shareTools = new ShareTools2(mContext, this);
        // The views are bound here, but no data is requested; the first load happens in onResume.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the counts and comments are fresh after returning from the
        // picture viewer or a chat.
        initData();
    }

    private void initView() {
        this.tv_stockname = (TextView) findViewById(R.id.tv_stockname);
        this.tv_stockname.setText(INVESTNAME);
        this.img_kz = (ImageView) findViewById(R.id.img_kz);
        this.img_kd = (ImageView) findViewById(R.id.img_kd);
        this.tv_upnum = (TextView) findViewById(R.id.tv_upnum);
        this.tv_downnum = (TextView) findViewById(R.id.tv_downnum);
        this.my_progress = (ProgressBar) findViewById(R.id.my_progress);
        this.tv_01 = (TextView) findViewById(R.id.tv_01);
        this.tv_02 = (TextView) findViewById(R.id.tv_02);
        this.tv_03 = (TextView) findViewById(R.id.tv_03);
        this.tv_04 = (TextView) findViewById(R.id.tv_04);
        this.tv_05 = (TextView) findViewById(R.id.tv_05);
        this.tv_06 = (TextView) findViewById(R.id.tv_06);
        this.ll_10 = (LinearLayout) findViewById(R.id.ll_10);
        this.rl_body = (RelativeLayout) findViewById(R.id.rl_body);
        // Up vote sends type "0" and down vote sends type "1"; the reply carries the new totals
        // for the bar.
        img_kz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKzdData("0");
            }
        });
        img_kd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKzdData("1");
            }
        });
        // The like button toggles its state locally first, then reports it to the server; the
        // reply does not change what is shown.
        ll_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String taflag = "";
                if(resultStockDetailEntity!=null){
                    taflag = resultStockDetailEntity.getZHANFLAG();
                }
                // The current label is either the placeholder or a decimal count that parseInt can
                // read. The counts set by the handler and by this click keep it that way.
                String s2 = tv_ta.getText().toString();

                // Unliking: clear the flag and count down. For example, "1" becomes 0, which shows
                // the placeholder again rather than "0".
                if ("1".equals(taflag)) {
                    img_ta.setImageResource(R.drawable.ico_ta_item);
                    if(resultStockDetailEntity!=null){
                        resultStockDetailEntity.setZHANFLAG("");
                    }
                    if(!"赞Ta".equals(s2)){
                        int ia =Integer.parseInt(s2);
                        ia--;
                        if(ia==0){
                            tv_ta.setText("赞Ta");
                        }else{
                            tv_ta.setText(ia+"");
                        }

                    }
                } else {
                    img_ta.setImageResource(R.drawable.ico_ta_item1);
                    if(resultStockDetailEntity!=null){
                        resultStockDetailEntity.setZHANFLAG("1");
                    }
                    // Liking: the placeholder means zero, so it becomes "1"; otherwise the number
                    // goes up by one.
                    if("赞Ta".equals(s2)){
                        tv_ta.setText("1");
                    }
                    else{
                        int ia =Integer.parseInt(s2);
                        ia++;
                        tv_ta.setText(ia+"");
                    }
                }

                // The toggle is only reported once a detail has loaded, because the ID comes from
                // the reply.
                if(resultStockDetailEntity!=null){
                    String id = resultStockDetailEntity.getRECOMMENDID();
                    initTaData(id);
                }


            }
        });
        this.img_ta = (ImageView) findViewById(R.id.img_ta);
        this.tv_ta = (TextView) findViewById(R.id.tv_ta);
        this.tv_comfort = (TextView) findViewById(R.id.tv_comfort);
        this.img_comfort = (ImageView) findViewById(R.id.img_comfort);
        this.tv_comment = (TextView) findViewById(R.id.tv_comment);
        this.tv_commentsize = (TextView) findViewById(R.id.tv_commentsize);
        this.tv_comfort01 = (TextView) findViewById(R.id.tv_comfort01);
        this.tv_ta01 = (TextView) findViewById(R.id.tv_ta01);
        this.rv_01 = (RoundImageView) findViewById(R.id.rv_01);
        this.rv_02 = (RoundImageView) findViewById(R.id.rv_02);
        this.rv_03 = (RoundImageView) findViewById(R.id.rv_03);
        this.rv_04 = (RoundImageView) findViewById(R.id.rv_04);
        this.rv_05 = (RoundImageView) findViewById(R.id.rv_05);
        this.rv_06 = (RoundImageView) findViewById(R.id.rv_06);
        // Order matters here, since the handler fills avatars by index into this list.
        rvList.add(rv_01);
        rvList.add(rv_02);
        rvList.add(rv_03);
        rvList.add(rv_04);
        rvList.add(rv_05);
        rvList.add(rv_06);

        this.tv_time = (TextView) findViewById(R.id.tv_time);
        this.img_back = (ImageView) findViewById(R.id.img_back);
        this.ed_content = (EditText) findViewById(R.id.ed_content);
        this.btn_send = (Button) findViewById(R.id.btn_send);
        this.ll_share = (LinearLayout) findViewById(R.id.ll_share);
        this.ll_8 = (LinearLayout) findViewById(R.id.ll_8);
        this.ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
        this.ll_content = (LinearLayout) findViewById(R.id.ll_content);
        this.img_head = (RoundImageView) findViewById(R.id.img_head);
        this.img_head1 = (ImageView) findViewById(R.id.img_head1);
        this.tv_name = (TextView) findViewById(R.id.tv_name);
        this.tv_lev = (TextView) findViewById(R.id.tv_lev);
        this.tv_content = (TextView) findViewById(R.id.tv_content);
        this.tv_tag = (TextView) findViewById(R.id.tv_tag);
        this.tv_comfort = (TextView) findViewById(R.id.tv_comfort);
        this.tv_ta = (TextView) findViewById(R.id.tv_ta);
        this.gridView = (GridView) findViewById(R.id.gridView);
        this.listView = (ListView) findViewById(R.id.listView);
        // Tapping a comment opens a chat with that comment's author, taking the user ID and name
        // from commentList at the same position.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ChattingActivity.class);

                Logger.e("SDKHel", "-position--"+position);
                String contactid = commentList.get(position).getUSERID();//接收消息userId
                String username = commentList.get(position).getUSERNAME();//接收消息用户名

                Logger.e("SDKHel", "-username--"+username +"--contactid-"+contactid);
                intent.putExtra("recipients", contactid);
                intent.putExtra("contact_user", username);
                intent.putExtra("is_customer_service",false);//是否在线客服
                startActivity(intent);
            }
        });
        this.iv_no_comment = (ImageView) findViewById(R.id.iv_no_comment);
        // Builds the share text from the author name, then a page address whose query carries the
        // recommendation ID and the app-wide user, app and version identifiers. It needs a loaded
        // detail.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = resultStockDetailEntity.getUSERNAME();
                String content = userName+"向大家推荐了一只牛票\n"
                        +userName+"信心满满地推荐了这只牛票，想知道是啥？快来看看吧~"
                        +"http://www.recommend.example/app/recommendInvest.jsp?RECOMMENDID="
                        +resultStockDetailEntity.getRECOMMENDID()
                        +"&USERID="
                        +Common.USERID
                        +"&APPID="
                        +Common.APPID
                        +"&APPVERID="
                        +Common.APPVERID;
                shareTools.share(mContext, ll_share,content);
            }
        });
        // The comment entry swaps the action menu for the input row, and the back arrow swaps them
        // back.
        this.ll_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_menu.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_menu.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.GONE);
            }
        });
        this.btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is ignored. The box is cleared as soon as the
                // request is sent, before the result is known.
                String scontent = ed_content.getText().toString().trim();
                if (!"".equals(scontent)) {
                    sendData(scontent);
                    ed_content.setText("");
                }

            }
        });

        // Opening with flag 1 starts with the comment input already visible.
        if (flag == 1) {
            ll_menu.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports a like toggle for the given recommendation ID. A progress dialog is created but only
     * dismissed on failure.
     */
    private void initTaData(String id) {
        final MProgressBar pb = new MProgressBar(mContext);
        RequestParams params = Params_common.setSTa(mContext, Common.USERID,
                id);
        // Uses the request object left by an earlier call, so it depends on initData having run
        // first, which onResume ensures.
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG",
                        "----ShareFragment---setTa--------json-->"
                                + json);
                ResultEntity entity = gson.fromJson(json, ResultEntity.class);
                // A RETCODE of "00000" is the success code used by every reply here; in this
                // method a success has no further effect.
                if ("00000".equals(entity.getRETCODE())) {

                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
                Prompt_dialog dialog = new Prompt_dialog(1, mContext, "网络不给力哦",
                        "", "") {
                    @Override
                    public void btn_other() {
                    }

                    @Override
                    public void btn_ok() {
                    }
                };
                dialog.show();
            }
        });
    }

    /**
     * Same request and reply pattern as initTaData, but built with Params_common.setComfort for
     * the given ID.
     */
    private void initConformData(String id) {
        final MProgressBar pb = new MProgressBar(mContext);
        RequestParams params = Params_common.setComfort(mContext,
                Common.USERID, id);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG",
                        "----ShareFragment---setComfort--------json-->"
                                + json);
                ResultEntity entity = gson.fromJson(json, ResultEntity.class);
                if ("00000".equals(entity.getRETCODE())) {

                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
                Prompt_dialog dialog = new Prompt_dialog(1, mContext, "网络不给力哦",
                        "", "") {
                    @Override
                    public void btn_other() {
                    }

                    @Override
                    public void btn_ok() {
                    }
                };
                dialog.show();
            }
        });
    }

    /**
     * Posts a comment on RECOMMENDID. On success the handler reloads the detail; otherwise the
     * server message is shown.
     */
    private void sendData(String content) {
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        RequestParams params = Params_common.sendSTContent(mContext,
                Common.USERID, RECOMMENDID, content);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                Logger.e("TAG",
                        "----ShareDetailActivity---sendContent--------json-->"
                                + json);
                ResultEntity resultEntity = gson.fromJson(json,ResultEntity.class);
                if ("00000".equals(resultEntity.getRETCODE())) {
                    handler.sendEmptyMessage(1);
                } else {
                    // The field is written before the message is sent, so the handler reads this
                    // reply's text.
                    RETMSG = resultEntity.getRETMSG();
                    handler.sendEmptyMessage(10);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
                Prompt_dialog dialog = new Prompt_dialog(1, mContext, "网络不给力哦",
                        "", "") {
                    @Override
                    public void btn_other() {
                    }

                    @Override
                    public void btn_ok() {
                    }
                };
                dialog.show();

            }
        });
    }

    /**
     * Fetches the full detail for RECOMMENDID, updates the vote counts and bar directly in the
     * callback, then hands the rest to the handler through message 0.
     */
    private void initData() {
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        RequestParams params = Params_common.getStockDetail(mContext,
                Common.USERID, RECOMMENDID);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                Logger.e("TAG",
                        "----ShareDetailActivity---getStockDetail--------json-->"
                                + json);
                // Replaces the stored detail, so the like click and share click see the latest
                // reply.
                resultStockDetailEntity = gson.fromJson(json,
                        ResultStockDetailEntity.class);
                Logger.e("TAG",
                        "----ShareDetailActivity---getStockDetail--------json-->"
                                + resultStockDetailEntity.getUSERID());
                if ("00000".equals(resultStockDetailEntity.getRETCODE())) {
                    // The comment list must be replaced before message 0, because the handler
                    // decides between the list and the empty placeholder from it.
                    commentList = resultStockDetailEntity.getCOMMENTLIST();
                    String supnum = resultStockDetailEntity.getUPNUMS();
                    String sdownnum = resultStockDetailEntity.getDOWNNUMS();
                    tv_upnum.setText(supnum);
                    tv_downnum.setText(sdownnum);
                    // Both counts must be present to compute the bar. The strings are read as
                    // plain integers.
                    if (!"".equals(supnum) && !"".equals(sdownnum)) {
                        int i1 = Integer.parseInt(supnum);
                        int i2 = Integer.parseInt(sdownnum);
                        // Share of up votes as a whole percent, truncated. For example, 3 up and 1
                        // down gives 3/4 = 0.75, so 75. With 0 and 0 the float division yields
                        // NaN, which the int cast turns into 0.
                        float i3 = i1 / (float) (i1 + i2);
                        int i4 = (int) (i3 * 100);
                        my_progress.setProgress(i4);
                    }
                    handler.sendEmptyMessage(0);
                } else {
                    RETMSG = resultStockDetailEntity.getRETMSG();
                    handler.sendEmptyMessage(10);
                }
                // The body is shown for any server reply, including error codes, and hidden only
                // when the request itself fails.
                rl_body.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
                Prompt_dialog dialog = new Prompt_dialog(1, mContext, "网络不给力哦",
                        "", "") {
                    @Override
                    public void btn_other() {
                    }

                    @Override
                    public void btn_ok() {
                    }
                };
                dialog.show();
                rl_body.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends an up ("0") or down ("1") vote for the stock from the intent extras. It redraws the
     * counts and bar from the reply without reloading the detail.
     */
    private void sendKzdData(String type) {
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        RequestParams params = Params_common.sendStockKzd(mContext,
                Common.USERID, type, INVESTTYPE, MARKETID, INVESTID, INVESTNAME);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                Logger.e("TAG", "----ShareDetailActivity---getStockDetail--------json-->"
                                         + json);
                KzdEntity kzdEntity = gson.fromJson(json, KzdEntity.class);
                Logger.e("TAG",
                        "----ShareDetailActivity---getStockDetail--------json-->"
                                + resultStockDetailEntity.getUSERID());
                // Same percent rule as initData: the up share of the new totals, truncated to an
                // int for the bar.
                if ("00000".equals(kzdEntity.getRETCODE())) {
                    String supnum = kzdEntity.getUPNUMS();
                    String sdownnum = kzdEntity.getDOWNNUMS();
                    tv_upnum.setText(supnum);
                    tv_downnum.setText(sdownnum);
                    if (!"".equals(supnum) && !"".equals(sdownnum)) {
                        int i1 = Integer.parseInt(supnum);
                        int i2 = Integer.parseInt(sdownnum);
                        float i3 = i1 / (float) (i1 + i2);
                        int i4 = (int) (i3 * 100);
                        my_progress.setProgress(i4);
                    }
                } else {
                    // Server-side refusals are shown through the handler's message 10 dialog.
                    RETMSG = kzdEntity.getRETMSG();
                    handler.sendEmptyMessage(10);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
                Prompt_dialog dialog = new Prompt_dialog(1, mContext, "网络不给力哦",
                        "", "") {
                    @Override
                    public void btn_other() {
                    }

                    @Override
                    public void btn_ok() {
                    }
                };
                dialog.show();


            }
        });
    }


}
