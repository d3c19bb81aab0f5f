/*
 * Shows the investment products of one type and market, fetched from the server, and lets the user
 * pick one. A tap on a product is routed by the "flag" extra: it opens AddProuductActivity, opens
 * AddStockRecomentActivity, or sends an add request straight from this screen. The search button
 * opens a full-screen dialog that asks the server for matches as the user types and routes taps
 * the same way. Network callbacks report back by sending codes 0, 2 or 10 to the handler, and they
 * pass data through the fields lists2 and RETMSG. The static instance field lets other screens
 * close this one.
 */
package com.dalmero.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.invest.dalmero.R;
import com.dalmero.adapter.InvestmentsListAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.SearchFinder;
import com.dalmero.common.Tools;
import com.dalmero.entity.InvestsEntity0;
import com.dalmero.entity.InvestsItemEntity;
import com.dalmero.entity.ResultEntity;
import com.dalmero.entity.SearchEntity;
import com.dalmero.entity.VarietiesEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class InvestmentsListActivity extends BaseActivity {

    /**
     * Set in onCreate and used as the context for every request, adapter, toast and dialog in this
     * activity.
     */
    private Context mContext;

    // data list
    private List<VarietiesEntity> lists1 = new ArrayList<VarietiesEntity>();
    /**
     * Products shown in the main list. The list is replaced, not filled in place, when the server
     * answers, and a position in the main list view is an index into it.
     */
    private List<InvestsItemEntity> lists2 = new ArrayList<InvestsItemEntity>();
    /**
     * Holds the latest server search results, which the search dialog's list shows.
     */
    private List<InvestsItemEntity> listsearch = new ArrayList<InvestsItemEntity>();
    /**
     * Requested investment type, read from the intent. It is sent with both the list request and
     * the search request.
     */
    private String type;
    private String mark;
    private ImageView img_search;
    /**
     * Chooses what a tap does: "portfoli" opens the add-product screen, "recoment" opens the
     * recommendation screen, and any other value (null included) adds the product at once.
     */
    private String flag;
    /**
     * GROUPID, groupName and flagNew are only passed on to AddProuductActivity in "portfoli" mode.
     */
    private String GROUPID;
    private List<String> strList = new ArrayList<String>();
    private String groupName;
    private String flagNew;

    /**
     * Assigned in onCreate so other screens can call finish on this activity.
     */
    public static InvestmentsListActivity instance;

    // server
    private HttpRequest request;
    /**
     * The handler dismisses whatever bar this field holds at that moment, and addProduct replaces
     * it with a new one before it shows it.
     */
    private MProgressBar pb;
    /**
     * Set by a callback just before it sends code 10. The handler then shows it as a toast.
     */
    private String RETMSG;
    private static Gson gson = new Gson();
    private ListView listView;

    /**
     * Adapter of the search dialog's list. It is replaced after each search, so the dialog's tap
     * handler always reads the rows that are currently shown.
     */
    InvestmentsListAdapter listAdapter1;

    /**
     * Message codes: 0 means the add succeeded, 2 means lists2 is ready to show, and 10 means
     * RETMSG should be shown. Any other code, such as the 1 sent on a list-load failure, only
     * dismisses the progress bar.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every code, including unknown ones, so each request that shows the bar ends
            // by hiding it.
            pb.dismiss();
            switch (msg.what) {
                // After a successful add, shows a fixed toast and closes the type screen, the
                // first list screen (if they are still open) and this one. This takes the user
                // back past the whole selection chain.
                case 0:
                    // product added: close the selection screens
                    Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                    if (InvestmentTypeActivity.instance != null) {
                        InvestmentTypeActivity.instance.finish();
                    }
                    if (InvestmentsListActivity0.instance != null) {
                        InvestmentsListActivity0.instance.finish();
                    }
                    finish();
                    break;
                case 2:
                    // A new adapter is built over lists2 because initData swapped in a new list
                    // object rather than updating the old one.
                    InvestmentsListAdapter listAdapter = new InvestmentsListAdapter(mContext, lists2);
                    listView.setAdapter(listAdapter);
                    break;
                case 10:
                    Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the BaseActivity header helpers below are
        // called after it.
        setContentView(R.layout.activity_invest_list);
        super.onCreate(savedInstanceState);

        // Title text for the header comes from the "typeName" extra.
        String str_title = getIntent().getStringExtra("typeName");
        setTitle(str_title);
        setBgHead_rl(R.color.blue1);
        higRightTv();
        setRightSearchImg();

        instance = this;
        mContext = this;
        groupName = getIntent().getStringExtra("groupName");
        flagNew = getIntent().getStringExtra("flagNew");

        // init layout view
        type = getIntent().getStringExtra("type");
        mark = getIntent().getStringExtra("mark");
        flag = getIntent().getStringExtra("flag");
        GROUPID = getIntent().getStringExtra("GROUPID");
        listView = (ListView) findViewById(R.id.listView);
        // The position indexes lists2, which matches the rows because the adapter from case 2 was
        // built over that same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if ("portfoli".equals(flag)) {
                    Intent intent = new Intent(mContext, AddProuductActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("mark", mark);
                    // In "portfoli" mode the screen's own type and mark are passed on, together
                    // with the tapped product's id and name.
                    intent.putExtra("INVESTID", lists2.get(position).getINVESTID());
                    intent.putExtra("name", lists2.get(position).getINVESTNAME());
                    intent.putExtra("GROUPID", GROUPID);
                    intent.putExtra("INVESTNAME", lists2.get(position)
                            .getINVESTNAME());
                    intent.putExtra("flagNew", flagNew);
                    intent.putExtra("groupName", groupName);
                    startActivity(intent);
                } else if ("recoment".equals(flag)) {
                    Intent intent = new Intent(mContext, AddStockRecomentActivity.class);
                    // In "recoment" mode the product's own type and market id are passed instead
                    // of this screen's values.
                    intent.putExtra("type", lists2.get(position).getINVESTTYPE());
                    intent.putExtra("mark", lists2.get(position).getMARKETID());
                    intent.putExtra("INVESTID", lists2.get(position).getINVESTID());
                    intent.putExtra("INVESTNAME", lists2.get(position).getINVESTNAME());
                    startActivity(intent);
                } else {
                    InvestsItemEntity varietiesE = lists2.get(position);
                    addProduct(varietiesE);
                }
            }
        });
        img_search = (ImageView) findViewById(R.id.img_search);
        img_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // The bar stays up until initData's callback sends a message to the handler.
        pb = new MProgressBar(mContext);
        pb.show();
        Logger.e("TAG", "-----InvestmentsListActivity---type-->" + type
                + "---mark--" + mark);
        initData(type, mark);
    }

    /**
     * The header's right-hand button, set up by setRightSearchImg, opens the search dialog.
     */
    @Override
    protected void rightHandler() {
        super.rightHandler();
        showSearch();
    }

    /**
     * Sends the user id and the product's id, market, type and name to the server. A return code
     * of "00000" sends code 0, which closes the screens. Any other code, or a network failure,
     * sends code 10 with the server's message or a fixed one in RETMSG.
     */
    private void addProduct(InvestsItemEntity varietiesE) {
        String INVESTID = varietiesE.getINVESTID();
        String MARKETID = varietiesE.getMARKETID();
        String INVESTTYPE = varietiesE.getINVESTTYPE();
        String INVESTNAME = varietiesE.getINVESTNAME();
        // The new bar replaces the one in pb, so the handler's dismiss call hides this one.
        pb = new MProgressBar(mContext);
        request = new HttpRequest();

        pb.show();
        RequestParams params = Params_common.addProducts(mContext, Common.USERID,
                INVESTID, MARKETID, INVESTTYPE, INVESTNAME);
        request.request_https(mContext, params, new RequestResultCallBack() {

            @Override
            public void onSucess(String json) {
                ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
                if ("00000".equals(resultE.getRETCODE())) {
                    handler.sendEmptyMessage(0);
                } else {
                    RETMSG = resultE.getRETMSG();
                    handler.sendEmptyMessage(10);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                RETMSG = "网络不给力哦";
                handler.sendEmptyMessage(10);
            }
        });
    }

    private void intiData1() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                String s;
                switch (Integer.parseInt(type)) {
                    case 5:
                        s = Tools.getFromAssets("deposit_type5.txt", mContext);
                        break;
                    case 4:
                        s = Tools.getFromAssets("type4.txt", mContext);
                        break;
                    case 12:
                        s = Tools.getFromAssets("type12.txt", mContext);
                        break;
                    case 11:
                        s = Tools.getFromAssets("type11.txt", mContext);
                        break;
                    case 6:
                        s = Tools.getFromAssets("type6.txt", mContext);
                        break;
                    case 10:
                        s = Tools.getFromAssets("type10.txt", mContext);
                        break;
                    case 1:
                        s = Tools.getFromAssets("type1.txt", mContext);
                        break;
                    case 9:
                        s = Tools.getFromAssets("type9.txt", mContext);
                        break;
                    case 3:
                        s = Tools.getFromAssets("type3.txt", mContext);
                        break;
                    default:
                        s = Tools.getFromAssets("varieties.txt", mContext);
                        break;
                }

                List<VarietiesEntity> lists;
                lists = new ArrayList<VarietiesEntity>();
                lists = gson.fromJson(s, new TypeToken<List<VarietiesEntity>>() {
                }.getType());
                for (int i = 0; i < lists.size(); i++) {
                    String s_type = lists.get(i).getINVESTTYPE() + "";
                    String s_mark = lists.get(i).getMARKETID();
                    if (s_type.equals(type) && s_mark.equals(mark)) {
                        lists1.add(lists.get(i));
                    }
                }
                handler.sendEmptyMessage(2);
            }
        }).start();

    }

    @SuppressLint("NewApi")
    private void showSearch() {

        final Dialog searchDialog = new Dialog(this, R.style.FullScreenDialog);

        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_search_function, null);
        TextView close = (TextView) view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });

        SearchView searchView = (SearchView) view.findViewById(R.id.search);

        final ListView listv = (ListView) view.findViewById(R.id.list);

        // Rows are read from listAdapter1 rather than lists2, because once a search has run the
        // dialog list shows search results. For example, position 0 after a search is the first
        // hit, not the first product.
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if ("portfoli".equals(flag)) {
                    Intent intent = new Intent(mContext, AddProuductActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("mark", mark);
                    intent.putExtra("INVESTID", listAdapter1.getData()
                            .get(position).getINVESTID());
                    intent.putExtra("name", listAdapter1.getData().get(position)
                            .getINVESTNAME());
                    intent.putExtra("GROUPID", GROUPID);
                    intent.putExtra("INVESTNAME", listAdapter1.getData()
                            .get(position).getINVESTNAME());
                    intent.putExtra("flagNew", flagNew);
                    intent.putExtra("groupName", groupName);
                    startActivity(intent);
                } else if ("recoment".equals(flag)) {
                    InvestsItemEntity hit = listAdapter1.getData().get(position);
                    Intent intent = new Intent(mContext, AddStockRecomentActivity.class);
                    intent.putExtra("type", hit.getINVESTTYPE());
                    intent.putExtra("mark", hit.getMARKETID());
                    intent.putExtra("INVESTID", hit.getINVESTID());
                    intent.putExtra("INVESTNAME", hit.getINVESTNAME());
                    startActivity(intent);
                } else {
                    // Covers any flag other than "portfoli" or "recoment". The tapped result is
                    // added directly, just as a tap on the main list does.
                    InvestsItemEntity varietiesE1 = listAdapter1.getData().get(
                            position);
                    addProduct(varietiesE1);
                }
                // The dialog closes after any tap, whichever route was taken.
                searchDialog.dismiss();
            }
        });
        // Expands the search field straight away, so the user can type without first tapping the
        // search icon.
        searchView.onActionViewExpanded();

        SearchFinder.init(lists2);

        // Sets listAdapter1 before any query, so a tap on the unfiltered list reads a valid
        // adapter.
        listAdapter1 = new InvestmentsListAdapter(mContext, lists2);
        listv.setAdapter(listAdapter1);

        searchView
                .setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false leaves submit handling to the SearchView itself; results
                        // update only as the text changes.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String key) {
                        // Empty text sends no request. Clearing the query leaves the last results
                        // on screen rather than restoring the full list.
                        if (!"".equals(key)) {
                            searchData(listv, key);
                        }
                        return true;
                    }
                });

        searchDialog.setContentView(view);
        searchDialog.show();

    }

    /**
     * Asks the server for the products of the given type and market. On "00000" it replaces lists2
     * and sends code 2; on any other code it sends 10 with the server's message. On a network
     * failure it sends code 1, which only dismisses the progress bar, and then shows a prompt
     * dialog with a fixed message.
     */
    private void initData(String INVESTTYPE, String MARKETID) {
        RequestParams params = Params_common.getInvestList(mContext,
                INVESTTYPE, MARKETID);
        request = new HttpRequest();
        request.request_https(mContext, params, new RequestResultCallBack() {

            @Override
            public void onSucess(String json) {

                Logger.e("TAG", "--getInvestList--json-->" + json);
                InvestsEntity0 result = gson.fromJson(json,
                        InvestsEntity0.class);
                if ("00000".equals(result.getRETCODE())) {
                    // lists2 is swapped to the server's list here, before code 2 is sent, so the
                    // handler builds its adapter over the new data.
                    lists2 = result.getINVESTS();
                    handler.sendEmptyMessage(2);
                } else {
                    RETMSG = result.getRETMSG();
                    handler.sendEmptyMessage(10);
                }

            }

            @Override
            public void onFailure(int code, String errorMsg) {

                // Code 1 has no case in the handler, so the handler only hides the progress bar.
                handler.sendEmptyMessage(1);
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

    // search products on the server and show the results in the dialog list
    private void searchData(final ListView listv, String content) {
        // The search is limited to this screen's type and market. Each keystroke creates a new
        // request object and overwrites the request field.
        request = new HttpRequest();
        RequestParams params = Params_common.searchProduct(mContext, type,
                mark,
                content);
        request.request_https(mContext, params, new RequestResultCallBack() {

            @Override
            public void onSucess(String json) {
                Logger.e("TAG", "------searchProduct--json------>" + json);
                SearchEntity searchE = gson.fromJson(json, SearchEntity.class);
                // A response with no product list returns early, so the dialog keeps showing
                // whatever it showed before.
                if (searchE.getINVESTS() == null) {
                    return;
                }
                listsearch = searchE.getINVESTS();
                // Replacing listAdapter1 here is what lets the dialog's tap handler index these
                // results.
                listAdapter1 = new InvestmentsListAdapter(mContext, listsearch);
                listv.setAdapter(listAdapter1);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A failed search is only logged, and the dialog keeps its previous rows.
                Logger.e("TAG", "------searchProduct--errorMsg------>" + errorMsg);
            }
        });
    }
}
