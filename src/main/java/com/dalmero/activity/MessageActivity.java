/*
 * Shows the signed-in user's price alarms in a swipeable list backed by a local store, and opens
 * the matching detail screen when one is tapped. On create it fetches new alarms from the server,
 * saves each one as unread through MessageService, then posts message 5 so the list is rebuilt
 * from the store. Later resumes rebuild the list directly. A tap fetches either group detail or
 * instrument detail. On a good reply the handler marks the alarm read and starts the detail
 * activity. Fields such as GROUPID, alarmid and the parsed entities carry state from the click and
 * network callbacks into the handler.
 */
package com.dalmero.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.MessageAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.db.MessageService;
import com.dalmero.entity.AlarmsEntity;
import com.dalmero.entity.InvestsEntity;
import com.dalmero.entity.MessageAlarmEntity;
import com.dalmero.entity.PortfoliDetailEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.swipe.SwipeMenu;
import com.dalmero.swipe.SwipeMenuCreator;
import com.dalmero.swipe.SwipeMenuItem;
import com.dalmero.swipe.SwipeMenuListView;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class MessageActivity extends BaseActivity {
    private SwipeMenuListView listView;
    private static Gson gson = new Gson();
    private HttpRequest request;
    private MProgressBar pb;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        super.onCreate(savedInstanceState);
        setTitle("消息提醒");
        setBgHead_rl(R.color.blue1);
        higRightTv();
        mContext = this;
        // USERID is reloaded from preferences into the shared Common field before any request,
        // since every request and database call in this class is keyed on Common.USERID.
        Common.USERID = Tools.getPreString(mContext, "USERID");
        listView = (SwipeMenuListView) this.findViewById(R.id.listView);
        // The first list build happens when this request finishes, through message 5, not in
        // onResume.
        getMessageData();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // isfirst starts true, so the first resume after onCreate skips the rebuild and leaves it
        // to getMessageData. Every later resume, such as returning from a detail screen, reloads
        // the list so read marks and deletions show.
        if (!isfirst) {
            initData0();
        }
        isfirst = false;
    }

    private void getMessageData() {
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        RequestParams params = Params_common.getNewAlarm(mContext, Common.USERID, "");
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                MessageAlarmEntity messageAlarmE = gson.fromJson(json, MessageAlarmEntity.class);
                Logger.e("TAG", "---getNewAlarm--json->" + json);
                // Only a RETCODE of "00000" counts as success. Any other code saves nothing but
                // still falls through to message 5, so the list shows what is already stored.
                if ("00000".equals(messageAlarmE.getRETCODE())) {
                    lista = messageAlarmE.getALARMS();
                    if (lista != null && lista.size() > 0) {
                        for (int i = 0; i < lista.size(); i++) {
                            // Each alarm is saved with status "0", the state that the handler
                            // later changes to "1" by row id when the alarm is opened.
                            MessageService.getInstance(mContext).save(lista.get(i), "0", Common.USERID);
                        }
                    }
                }
                // Posting to the handler instead of calling initData0 here runs the rebuild
                // through the activity's handler queue.
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // On failure nothing is posted, so the list stays empty until a later onResume
                // rebuilds it from the store.
                pb.dismiss();
            }
        });
    }

    private void initData2() {
        AlarmsEntity alarmsE = new AlarmsEntity();
        alarmsE.setALARMDATE("2015/07/27");
        alarmsE.setALARMDESC("现价为4.75,高于3");
        alarmsE.setALARMID("02");
        alarmsE.setALARMTIME("21:00:01");
        alarmsE.setALARMTITLE("6dGlobalTechnologiesIn(US.SIXD)");
        alarmsE.setBELONGTO("VARIETYALARM");
        alarmsE.setCONTENT("乐投提示您，6dGlobalTechnologiesIn(US.SIXD)，现价为4.75,高于3，达到您的提醒条件。");
        alarmsE.setGROUPID(" ");
        alarmsE.setINVESTID("SIXD");
        alarmsE.setINVESTTYPE("1");
        alarmsE.setMARKETID("US");
        alarmsE.setVERSIONID("20150727210001370");
    }

    private String COLOR;
    private List<AlarmsEntity> lista;
    /**
     * Rebuilds the list from scratch. It loads every stored alarm for the user, makes a new
     * adapter over that list and reattaches the swipe menu and both listeners, so calling it again
     * replaces the earlier ones.
     */
    private void initData0() {
        listdb=MessageService.getInstance(this).getAllData(Common.USERID);
        Logger.e("TAG", "---list---"+listdb.size());
        madapter = new MessageAdapter(listdb, mContext);
        listView.setAdapter(madapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        mContext);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249,
                        63, 37)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // The creator gives each row one delete item, 90 dp wide, which dp2px turns into pixels
        // for the current screen.
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row id is read before the list entry is removed. The database row goes
                // first, then the same position in listdb, and then the adapter is told to redraw,
                // so the list and the store stay in step.
                int id = listdb.get(position).getId();
                MessageService.getInstance(mContext).delete(id);
                listdb.remove(position);
                madapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long rowId) {

                // A non-blank GROUPID opens group detail. An empty or blank one opens the
                // instrument by market, id and type. A null GROUPID also takes the group path.
                GROUPID = listdb.get(position).getGROUPID();
                // The stored row id is kept as a string in alarmid because the handler marks it
                // read only after the detail request succeeds.
                alarmid=listdb.get(position).getId()+"";
                Logger.e("TAG", "---setOnItemClickListener--GROUPID--" + GROUPID);
                if (GROUPID == null || !"".equals(GROUPID.trim())) {

                    initItemData(GROUPID);
                } else {
                    // These three values are held in fields because initAttentionData reads them
                    // from there when it builds its request.
                    MARKETID = listdb.get(position).getMARKETID();
                    INVESTID = listdb.get(position).getINVESTID();
                    INVESTTYPE = listdb.get(position).getINVESTTYPE();
                    initAttentionData();
                }
            }
        });
    }

    private MessageAdapter madapter;
    private List<AlarmsEntity> listdb;
    private String GROUPID = "";
    private int currentPage = 1;
    private int allRecorders = 0;
    private int pageSize = 1;
    private String id = "";
    private String alarmid;
    private String groupName;
    private PortfoliDetailEntity portfoliE;
    private String RETMSG;

    /**
     * The GROUPID parameter shadows the field of the same name. The request uses the parameter,
     * while the handler later reads the field, which the item click set to the same value.
     */
    private void initItemData(final String GROUPID) {
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        RequestParams params = Params_common.getGroupDetail(mContext, Common.USERID, GROUPID);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                Logger.e("TAG", "---getGroupDetail---------->" + json);
                // The parsed reply is kept in portfoliE so message 2 can pass it on. On a
                // non-success code only its RETMSG is shown as a toast and nothing is opened.
                portfoliE = gson.fromJson(json, PortfoliDetailEntity.class);
                if ("00000".equals(portfoliE.getRETCODE())) {

                    handler.sendEmptyMessage(2);
                } else {

                    RETMSG = portfoliE.getRETMSG();
                    Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();

                }
                Logger.e("TAG", "---getGroupDetail-1--------->" + portfoliE.getRETMSG());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
            }
        });
    }

    private InvestsEntity investsE;
    private String INVESTID, MARKETID, INVESTTYPE;

    /**
     * Asks the server for the detail of one instrument, using the INVESTID, MARKETID and
     * INVESTTYPE fields set by the item click. A "00000" reply is kept in investsE and handed to
     * the handler as message 3, while any other code shows its RETMSG.
     */
    private void initAttentionData() {
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        RequestParams params = Params_common.getAttentionDetail(mContext, Common.USERID, INVESTID, MARKETID, INVESTTYPE);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                Logger.e("TAG", "-getAttentionDetail--->" + json);
                investsE = gson.fromJson(json, InvestsEntity.class);
                if ("00000".equals(investsE.getRETCODE())) {
                    handler.sendEmptyMessage(3);
                } else {
                    Toast.makeText(mContext, investsE.getRETMSG(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
            }
        });
    }

    /**
     * Becomes false after the first onResume, so only that first resume skips the rebuild.
     */
    private boolean isfirst = true;
    /**
     * Created in a field initializer with no looper argument, so it binds to the looper of the
     * thread that builds the activity, and the network callbacks reach the UI through it. Message
     * 2 opens group detail, 3 opens instrument detail and 5 rebuilds the list. Other codes are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // mark the alarm as read
                MessageService.getInstance(mContext).update(alarmid,"1");
                // The alarm is marked read in the store before the group screen starts, so the
                // rebuild on the next onResume reads the new status.
                Intent intent = new Intent(mContext, InvestmentsGroupsActivity.class);
                intent.putExtra("GROUPID", GROUPID);
                intent.putExtra("flag", "portfoli");
                Bundle bundle = new Bundle();
                bundle.putSerializable("portfoliE", portfoliE);
                intent.putExtras(bundle);
                startActivity(intent);

            } else if (msg.what == 3) {
                // mark the alarm as read
                MessageService.getInstance(mContext).update(alarmid,"1");
                Intent intent = new Intent(mContext, AttentionDetailActivity.class);
                intent.putExtra("INVESTID", investsE.getINVESTID());
                intent.putExtra("MARKETID", investsE.getMARKETID());
                intent.putExtra("INVESTTYPE", investsE.getINVESTTYPE());
                // COLOR comes from the nested DATA object of the reply, so this step needs the
                // reply to carry DATA.
                intent.putExtra("COLOR", investsE.getDATA().getCOLOR());
                intent.putExtra("INVESTNAME", investsE.getINVESTNAME());
                Bundle bundle = new Bundle();
                bundle.putSerializable("investsE", investsE);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (msg.what == 5) {
                initData0();
            }
        }
    };

    private MsgReceiver updateListViewReceiver;

    /**
     * Only logs when a broadcast arrives and changes no list or database state.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.e("TAG", "---MessageActivity---MsgReceiver---->");
        }
    }

    private static final int lineSize = 10;

    /**
     * Converts density-independent pixels to pixels with the screen's display metrics and
     * truncates toward zero. At density 2.0, 90 dp gives 180 px, and at 1.5 it gives 135 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                        .getDisplayMetrics());
    }
}
