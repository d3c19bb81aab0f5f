/*
 * Fragment that lists the current user's items from the my_niupiao request. The request is sent
 * from onCreateView, so it runs once per view creation. A success reply with an empty list shows
 * the ll_null placeholder; otherwise the RecyclerView is shown with a new MyFabu_niupiao_Adapter
 * over the whole entity. The progress bar is dismissed on every outcome, and failures show a
 * network prompt when an activity is still attached.
 */
package com.dalmero.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.MyFabu_niupiao_Adapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.My_NiuPiaoEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;
import com.yunzhanghu.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

public class NiuPiao_Fragment extends Fragment {
    @BindView(R.id.rv_content)
    RecyclerView rv_Content;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    Unbinder unbinder;
    private HttpRequest request;
    private MProgressBar pb;
    /**
     * Static, so one Gson instance serves every instance of this fragment.
     */
    private static Gson gson = new Gson();
    private My_NiuPiaoEntity niuPiaoEntity;
    private MyFabu_niupiao_Adapter myFabu_niupiao_Adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fabu_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Runs on each onCreateView, so a recreated view fetches the list again.
        initData();

        return view;
    }

    private void initData() {
        // Fresh request helper and progress bar for each load.
        request = new HttpRequest();
        pb = new MProgressBar(getActivity());
        pb.show();
        RequestParams params = Params_User.my_niupiao(getActivity(), Common.USERID);
        request.request_https(getActivity(), params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG", "--user_informatio_my_niupiao------->" + json);
                niuPiaoEntity = gson.fromJson(json, My_NiuPiaoEntity.class);
                // rv_Content is null once onDestroyView has unbound the views, and any code other
                // than "00000" leaves both views as the layout defines them.
                if (rv_Content != null && "00000".equals(niuPiaoEntity.getRETCODE())) {
                    // Exactly one of ll_null and rv_Content ends up visible.
                    if (niuPiaoEntity.getLISTS().isEmpty()) {
                        ll_null.setVisibility(View.VISIBLE);
                        rv_Content.setVisibility(View.GONE);
                    } else {
                        ll_null.setVisibility(View.GONE);
                        rv_Content.setVisibility(View.VISIBLE);

                        // The adapter receives the whole entity rather than just the list.
                        myFabu_niupiao_Adapter = new MyFabu_niupiao_Adapter(getActivity(), niuPiaoEntity);
                        rv_Content.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rv_Content.setAdapter(myFabu_niupiao_Adapter);
                    }
                }
                Logger.e("TAG", "--------user_information_myFriend----->" + json);
                // Runs on every success path, including error codes and an unbound view.
                pb.dismiss();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // Without an attached activity no dialog can be shown, so it only dismisses pb.
                if (getActivity() == null) {
                    pb.dismiss();
                    return;
                }
                Prompt_dialog dialog = new Prompt_dialog(1, getActivity(), "网络不给力哦", "", "") {
                    @Override
                    public void btn_ok() {

                    }

                    @Override
                    public void btn_other() {

                    }
                };
                dialog.show();
                pb.dismiss();

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rv_Content and ll_null, which the success callback checks for a late reply.
        unbinder.unbind();
    }
}
