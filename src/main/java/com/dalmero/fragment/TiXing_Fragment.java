/*
 * Fetches the current user's alarm list over HTTPS when the view is created, then shows either an
 * empty placeholder or a swipeable list of entries. The parsed list is kept in the tiXingEntity
 * field, and the item click handler later reads it by position, so clicks rely on that earlier
 * fetch. Tapping an entry stores its three IDs in fields, sends a second request for that entry's
 * detail, and opens AttentionDetailActivity with the parsed detail when the response code is
 * "00000". Views are bound in onCreateView and released in onDestroyView.
 */
package com.dalmero.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.activity.AttentionDetailActivity;
import com.dalmero.adapter.TiXing_Adapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.common.Params_common;
import com.dalmero.common.Utility;
import com.dalmero.entity.InvestsEntity;
import com.dalmero.entity.TiXingEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.swipe.SwipeMenu;
import com.dalmero.swipe.SwipeMenuCreator;
import com.dalmero.swipe.SwipeMenuItem;
import com.dalmero.swipe.SwipeMenuListView;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

public class TiXing_Fragment extends Fragment {

    /**
     * One static instance is shared by every fragment and used only to turn response strings into
     * entity objects.
     */
    private static Gson gson = new Gson();
    @BindView(R.id.listView1)
    SwipeMenuListView listView1;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    Unbinder unbinder;
    private HttpRequest request;
    private MProgressBar pb;
    private TiXingEntity tiXingEntity;
    private TiXing_Adapter tiXing_adapter;
    /**
     * INVESTID, MARKETID and INVESTTYPE are set from the tapped alarm just before
     * initAttentionData runs, and that method reads them to build its request.
     */
    private String INVESTID;
    private String MARKETID;
    private String INVESTTYPE;
    /**
     * Holds the last parsed detail response, which is passed whole to the next screen as a
     * Serializable extra.
     */
    private InvestsEntity investsE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tixing_fragment, container, false);
        // Binding has to come before initData, because the success callback checks listView1 and
        // then() writes to both bound views.
        unbinder = ButterKnife.bind(this, v);
        initData();
        return v;
    }

    /**
     * Shows a progress bar and requests the alarm list for Common.USERID. Both callback paths
     * dismiss the bar, so it does not stay on screen after a reply.
     */
    private void initData() {
        request = new HttpRequest();
        pb = new MProgressBar(getActivity());
        pb.show();
        RequestParams params = Params_User.my_tixing(getActivity(), Common.USERID);
        request.request_https(getActivity(), params, new RequestResultCallBack() {

            @Override
            public void onSucess(String result) {
                Logger.e("TAG", "--user_informatio_my_tixing------->" + result);
                tiXingEntity = gson.fromJson(result, TiXingEntity.class);
                // listView1 is null once onDestroyView has unbound the views, so a reply that
                // arrives after the view is gone is parsed but not shown. The list is also built
                // only when RETCODE is "00000".
                if (listView1 != null && "00000".equals(tiXingEntity.getRETCODE())) {
                  then();
                }
                Logger.e("TAG", "--------user_informatio_my_tixing----->" + result);
                pb.dismiss();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Without an attached activity there is no context for a dialog, so only the
                // progress bar is dismissed.
                if (getActivity() == null) {
                    pb.dismiss();
                    return;
                }
                Prompt_dialog promp = new Prompt_dialog(1, getActivity(), "网络不给力哦", "", "") {
                    @Override
                    public void btn_other() {
                    }

                    @Override
                    public void btn_ok() {
                    }
                };
                promp.show();
                pb.dismiss();
            }
        });
    }

    /**
     * With an empty ALARMS list, ll_null is shown and the list hidden. Otherwise the adapter, the
     * swipe menu and the click handling are all set up on the list.
     */
    private void then() {
        if (tiXingEntity.getALARMS().isEmpty()) {
            ll_null.setVisibility(View.VISIBLE);
            listView1.setVisibility(View.GONE);
        } else {
            ll_null.setVisibility(View.GONE);
            listView1.setVisibility(View.VISIBLE);
            tiXing_adapter = new TiXing_Adapter(getActivity(), tiXingEntity);
            listView1.setAdapter(tiXing_adapter);
            // Runs after setAdapter, so the utility works with the adapter that was just set.
            Utility.setListViewHeightBasedOnChildren(listView1);

// create the SwipeMenuCreator
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {

                    // create "delete" item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            getActivity());
                    // set item background
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(249,
                            63, 37)));
                    // set item width
                    deleteItem.setWidth(dp2px(90));
                    deleteItem.setTitle("删除");
                    deleteItem.setTitleSize(18);
                    deleteItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(deleteItem);
                }
            };
// set creator

            listView1.setMenuCreator(creator);
            listView1.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                }
            });

            listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                    Toast.makeText(getActivity(), "点击了" + position, Toast.LENGTH_SHORT).show();
                    // position indexes ALARMS directly, which works because the adapter was built
                    // from the same tiXingEntity. The IDs go into fields because initAttentionData
                    // takes no arguments.
                    INVESTID = tiXingEntity.getALARMS().get(position).getINVESTID();
                    MARKETID = tiXingEntity.getALARMS().get(position).getMARKETID();
                    INVESTTYPE = tiXingEntity.getALARMS().get(position).getINVESTTYPE();
                    initAttentionData();
                }
            });
        }
    }

    /**
     * Requests the detail for the stored INVESTID, MARKETID and INVESTTYPE. The new HttpRequest
     * replaces the one that initData put in the request field.
     */
    private void initAttentionData() {
        request = new HttpRequest();
        RequestParams params = Params_common.getAttentionDetail(getActivity(), Common.USERID, INVESTID, MARKETID, INVESTTYPE);
        request.request_https(getActivity(), params, new RequestResultCallBack() {

            @Override
            public void onSucess(String result) {
                Logger.e("TAG", "-getAttentionDetail--->" + result);

                investsE = gson.fromJson(result, InvestsEntity.class);
                // When RETCODE is "00000", the IDs, the name and the DATA colour go into the
                // intent as separate extras, and the whole entity is added in a bundle. Otherwise
                // the reply's RETMSG is shown as a toast.
                if ("00000".equals(investsE.getRETCODE())) {
                    Intent intent = new Intent(getActivity(), AttentionDetailActivity.class);
                    intent.putExtra("INVESTID", investsE.getINVESTID());
                    intent.putExtra("MARKETID", investsE.getMARKETID());
                    intent.putExtra("INVESTTYPE", investsE.getINVESTTYPE());
                    intent.putExtra("COLOR", investsE.getDATA().getCOLOR());
                    intent.putExtra("INVESTNAME", investsE.getINVESTNAME());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("investsE", investsE);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), investsE.getRETMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {

            }
        });
    }

    /**
     * TypedValue.applyDimension scales dp by the display density, and the int cast drops any
     * fraction, so 45 dp at density 1.5 gives 67.5, which becomes 67 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets listView1 and ll_null back to null, which is why the success callback checks
        // listView1 before using it.
        unbinder.unbind();
    }
}
