/*
 * Builds the service tab screen: a header sized for a translucent status bar, a set of fixed entry
 * tiles, and a pull-to-refresh scroll view holding a paged news list. onCreateView wires the pull
 * listeners and starts the first load through initData. Its network callback parses the JSON into
 * listdata and posts message 0 or 10 to handler, which rebinds the list or shows the server
 * message on the thread that created the fragment. Tile clicks go through onClickListener, which
 * either opens a list or about screen directly or calls getSubData to fetch a subcategory list
 * before opening the detail screen. SEQ carries the paging cursor between loads.
 */
package com.dalmero.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.CustomScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.invest.dalmero.R;
import com.dalmero.activity.AboutTzbActivity;
import com.dalmero.activity.ServiceDetailActivity;
import com.dalmero.activity.ServiceDetailsActivity;
import com.dalmero.activity.ServiceTypeListActivity;
import com.dalmero.adapter.HotNews1Adapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.entity.AlarmsEntity;
import com.dalmero.entity.BigMarkItemsEntity;
import com.dalmero.entity.HotNewItemEntity;
import com.dalmero.entity.HotNewsListEntity;
import com.dalmero.entity.ResultSubEntity;
import com.dalmero.entity.SubItemEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.MyGridView;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ServiceFragment extends Fragment{

    private Context mContext;


    private View mainView;
    private HotNews1Adapter hotNewsAdapter;
    private LinearLayout ll_about01, ll_about02, ll_getList0, ll_getList1;
    private MProgressBar pb;
    private HttpRequest request;
    private ProgressDialog pd;
    private HotNewsListEntity hotNewsListEntity;
    /**
     * Items shown in listView. A first load or pull-down replaces this list, and a pull-up appends
     * to it. handler builds a new adapter over whichever list object this field holds at that
     * moment.
     */
    private List<HotNewItemEntity> listdata = new ArrayList<HotNewItemEntity>();


    private ImageView img_refresh;
    private PullToRefreshScrollView scv;
    private ListView listView;
   

    private boolean isShowDelete = false;
    /**
     * Set from onHiddenChanged so the fragment knows whether a show/hide transaction has hidden
     * it.
     */
    private boolean isHidden = false;
    private int fvItem = 0;
    /**
     * Message text from the last non-success response. handler reads it for message 10, and
     * getSubData shows it directly in a toast.
     */
    private String RETMSG;
    private String COLOR;
    private String INVESTID;
    private String INVESTNAME;
    private String INVESTTYPE;
    private String MARKETID;
    private ImageView attione_add;
    private ViewPager contentPager1;
    private List<AlarmsEntity> lista;
    private int scrolledX;
    private int scrolledY;

    /**
     * Shared by every instance of this fragment for parsing response bodies.
     */
    private static Gson gson = new Gson();

    private Timer timer;

    private TextView[] tv_dots;
    private int[] ids3 = {R.id.tv_circle1, R.id.tv_circle2,
            R.id.tv_circle3, R.id.tv_circle4};
    private ImageView img_tip;
    private String tip1 = "";
    private ProgressBar pb_loading, pb_refresh;
    private List<Fragment> listFragment = new ArrayList<Fragment>();

    List<BigMarkItemsEntity> itemsEntity = new ArrayList<BigMarkItemsEntity>();

    private RelativeLayout head_rl;
    private Animation animation;
    private MyGridView gridView;
    /**
     * Paging cursor: after a successful non-empty load it holds the SEQ of the last item in
     * listdata. A pull-up sends it with type "1" to ask for the next page, and a pull-down resets
     * it to empty.
     */
    private String SEQ = "";

    @Override
    @SuppressLint("InlinedApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        tip1 = Tools.getPreString(mContext, "tip1");

        mainView = inflater.inflate(R.layout.service_layout, container, false);
        head_rl = (RelativeLayout) mainView.findViewById(R.id.head_rl);
        animation = AnimationUtils.loadAnimation(mContext, R.anim.anima_zd);
        // From KitKat on, the status bar is made translucent, so window content extends under it;
        // the header is grown by the status bar height to keep its own content below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // A zero-size UNSPECIFIED spec lets the header measure to its natural content height,
            // which is needed because layout has not run yet and getHeight would still be 0.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            //请求布局
            head_rl.measure(w, h);
            //获取高度
            int heightRe = head_rl.getMeasuredHeight();
            ViewGroup.LayoutParams params = head_rl.getLayoutParams();
            // Example: a header that measures 144 px under a 72 px status bar gets a height of 216
            // px.
            params.height = getStatusBarHeight() + heightRe;
            head_rl.setLayoutParams(params);
        }

        scv = (PullToRefreshScrollView) mainView.findViewById(R.id.scv);
        listView = (ListView) mainView.findViewById(R.id.listView);
        // BOTH enables pull-down, which reloads from the start, and pull-up, which loads the next
        // page, on the same scroll view.
        scv.setMode(PullToRefreshBase.Mode.BOTH);
        scv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<CustomScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<CustomScrollView> refreshView) {
                // Resetting SEQ matters when the reload fails or returns no items, because SEQ is
                // only reassigned when listdata is non-empty. Without this, a later pull-up would
                // still send the old cursor.
                SEQ = "";
                initData("0", "", false, false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<CustomScrollView> refreshView) {
                // Type "1" with the current cursor requests the page after the last loaded item;
                // isUpload true makes the callback append instead of replace.
                initData("1", SEQ, false, true);
            }
        });
        // The first load passes isfresh true so a blocking progress bar is shown;
        // refresh-triggered loads rely on the pull indicator instead. It runs after scv and
        // listView are found because handler touches both when the response arrives.
        initData("0", "", true, false);
        initView(mainView);


        return mainView;

    }

    /**
     * Finds the about, list-entry and eight category tiles and attaches the one shared
     * onClickListener, which tells them apart by view id.
     */
    private void initView(View view) {
        ll_about01 = (LinearLayout) view.findViewById(R.id.ll_about01);
        ll_about02 = (LinearLayout) view.findViewById(R.id.ll_about02);
        ll_getList0 = (LinearLayout) view.findViewById(R.id.ll_getList0);
        ll_getList1 = (LinearLayout) view.findViewById(R.id.ll_getList1);
        final LinearLayout ll_01 = (LinearLayout) view.findViewById(R.id.ll_01);
        final LinearLayout ll_02 = (LinearLayout) view.findViewById(R.id.ll_02);
        final LinearLayout ll_03 = (LinearLayout) view.findViewById(R.id.ll_03);
        final LinearLayout ll_04 = (LinearLayout) view.findViewById(R.id.ll_04);
        final LinearLayout ll_05 = (LinearLayout) view.findViewById(R.id.ll_05);
        final LinearLayout ll_06 = (LinearLayout) view.findViewById(R.id.ll_06);
        final LinearLayout ll_07 = (LinearLayout) view.findViewById(R.id.ll_07);
        final LinearLayout ll_08 = (LinearLayout) view.findViewById(R.id.ll_08);

        ll_about01.setOnClickListener(onClickListener);
        ll_about02.setOnClickListener(onClickListener);

        ll_01.setOnClickListener(onClickListener);
        ll_02.setOnClickListener(onClickListener);
        ll_03.setOnClickListener(onClickListener);
        ll_04.setOnClickListener(onClickListener);
        ll_05.setOnClickListener(onClickListener);
        ll_06.setOnClickListener(onClickListener);
        ll_07.setOnClickListener(onClickListener);
        ll_08.setOnClickListener(onClickListener);
        ll_getList0.setOnClickListener(onClickListener);
        ll_getList1.setOnClickListener(onClickListener);


    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
    }


    @SuppressLint("HandlerLeak")
    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();


    }

    /**
     * Routes each tile by view id. The two list tiles open ServiceTypeListActivity with SERVTYPE
     * "0" or "1" and a fixed title. The two about tiles open AboutTzbActivity with an int type 0
     * or 1. Tiles ll_01 to ll_08 map in order to PARENTID 0 to 7 through getSubData, which opens a
     * screen only after its request succeeds.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.ll_getList0:
                    Intent intent = new Intent(mContext, ServiceTypeListActivity.class);
                    intent.putExtra("SERVTYPE", "0");
                    intent.putExtra("title", "新大咖抢先看");
                    startActivity(intent);

                    break;
                case R.id.ll_getList1:
                     intent = new Intent(mContext, ServiceTypeListActivity.class);
                    intent.putExtra("SERVTYPE", "1");
                    intent.putExtra("title", "免费尝鲜");
                    startActivity(intent);

                    break;
                case R.id.ll_about01:
                    intent = new Intent(mContext, AboutTzbActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    break;
                case R.id.ll_about02:
                    intent = new Intent(mContext, AboutTzbActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);

                    break;
                case R.id.ll_01:

                    // The tile position becomes the category id sent as a string, so ll_04 sends
                    // "3".
                    getSubData(0);
                    break;
                case R.id.ll_02:
                    getSubData(1);
                    break;
                case R.id.ll_03:
                    getSubData(2);
                    break;
                case R.id.ll_04:
                    getSubData(3);
                    break;
                case R.id.ll_05:
                    getSubData(4);
                    break;
                case R.id.ll_06:
                    getSubData(5);
                    break;
                case R.id.ll_07:
                    getSubData(6);
                    break;
                case R.id.ll_08:
                    getSubData(7);
                    break;
                default:
                    break;

            }

        }
    };


    /**
     * Applies load results on the thread that created the fragment. Every message first dismisses
     * pb and ends the pull-refresh animation. So a failed load posting message 1, which matches no
     * branch, still stops both spinners. Messages 20, 30 and 3 likewise do nothing beyond that.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            pb.dismiss();
            scv.onRefreshComplete();
            if (msg.what == 0) {
                // A new adapter is built on every success rather than notifying the old one,
                // because a first load or pull-down points listdata at a different list object
                // than the previous adapter held.
                hotNewsAdapter = new HotNews1Adapter(mContext, listdata);
                listView.setAdapter(hotNewsAdapter);
                Tools.setListViewHeightBasedOnChildren(listView);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Positions index listdata directly; the clicked item's SERVID is the one
                        // extra ServiceDetailsActivity receives.
                        Intent intent = new Intent(mContext, ServiceDetailsActivity.class);
                        intent.putExtra("SERVID", listdata.get(i).getSERVID());
                        startActivity(intent);

                    }
                });

            } else if (msg.what == 10) {
                Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 20) {

            } else if (msg.what == 30) {

            } else if (msg.what == 3) {

            }


        }
    };


    /**
     * Requests one page of news: type "0" with an empty seq asks for the first page, and type "1"
     * with SEQ asks for the page after it. isfresh shows and later dismisses a blocking progress
     * bar, and isUpload chooses appending over replacing. Results reach the UI through handler
     * messages 0 and 10, or message 1 plus a dialog on network failure.
     */
    private void initData(String type, String seq, boolean isfresh, boolean isUpload) {
        if (isfresh) {
            pb = new MProgressBar(mContext);
            pb.show();
        }

        request = new HttpRequest();
        RequestParams params = Params_common.getHotNews(mContext, type, seq);

        request.request_https(mContext, params, new RequestResultCallBack() {

            @Override
            public void onSucess(String json) {
                if (isfresh) {
                    pb.dismiss();
                }
                Logger.e("TAGNews", "--getHotNews--json-->" + json);
                hotNewsListEntity = gson.fromJson(json, HotNewsListEntity.class);
                // "00000" is the success code. Any other RETCODE sends the server's RETMSG to
                // handler as message 10 and leaves listdata unchanged.
                if ("00000".equals(hotNewsListEntity.getRETCODE())) {
                    if (isUpload) {
                        List<HotNewItemEntity> listdata1 = hotNewsListEntity.getLISTS();
                        if (listdata1.size() > 0) {
                            listdata.addAll(listdata1);
                        }
                    } else {
                        // Clearing first also empties the list any current adapter holds, before
                        // listdata is pointed at the new response list.
                        listdata.clear();
                        listdata = hotNewsListEntity.getLISTS();
                    }
                    if (listdata.size() > 0) {
                        // Example: after a first page of 10 items, SEQ is item 9's SEQ; a pull-up
                        // adding 10 more moves it to item 19's. An empty result leaves SEQ as it
                        // was.
                        SEQ = listdata.get(listdata.size() - 1).getSEQ();
                    }
                    handler.sendEmptyMessage(0);
                } else {
                    RETMSG = hotNewsListEntity.getRETMSG();
                    handler.sendEmptyMessage(10);
                }

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (isfresh) {
                    pb.dismiss();
                }
                // Message 1 makes handler dismiss pb and end the pull refresh, and the dialog then
                // reports the network problem; its button callbacks do nothing here.
                handler.sendEmptyMessage(1);
                Prompt_dialog dialog = new Prompt_dialog(1,
                        mContext, "网络不给力哦", "", "") {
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
     * Fetches the child entries for one service category with the current Common.USERID. On
     * success it opens ServiceDetailActivity with the list and PARENTID as a string; on a
     * non-success code it shows RETMSG in a toast, and on network failure it shows a dialog.
     * Unlike initData it does not go through handler, and it always shows a progress bar that
     * either callback dismisses.
     */
    private void getSubData(final int PARENTID) {
        pb = new MProgressBar(mContext);
        pb.show();

        request = new HttpRequest();

        RequestParams params = Params_common.getServicesub(mContext, PARENTID + "", Common.USERID);

        request.request_https(mContext, params, new RequestResultCallBack() {

            @Override
            public void onSucess(String json) {
                pb.dismiss();
                Logger.e("TAG", "----getServicesub-----------json-->" + json);
                ResultSubEntity resultSubEntity = gson.fromJson(json, ResultSubEntity.class);
                if ("00000".equals(resultSubEntity.getRETCODE())) {
                    // This local list shadows the listdata field, so the news list shown on this
                    // screen is untouched.
                    List<SubItemEntity> listdata = resultSubEntity.getLISTS();
                    Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                    // The list travels in the intent as a Serializable extra, so the runtime list
                    // and its items must be serializable for the intent to carry them.
                    intent.putExtra("listdata", (Serializable) listdata);
                    intent.putExtra("PARENTID", PARENTID + "");
                    startActivity(intent);

                } else {
                    RETMSG = resultSubEntity.getRETMSG();
                    Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
                Prompt_dialog dialog = new Prompt_dialog(1,
                        mContext, "网络不给力哦", "", "") {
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
     * 通过反射获取状态栏高度
     *
     * @return
     */
    private int getStatusBarHeight() {
        int statusBarHeight;
        try {
            // The dimen id is read by reflection from the platform's internal R class and resolved
            // to pixels with this fragment's resources. Any failure, such as the class or field
            // being absent, falls to the catch.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(o);
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            //反射失败时，取窗口可见区域的顶部作为状态栏高度
            Rect frame = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        return statusBarHeight;

    }
}
