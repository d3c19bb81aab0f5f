/*
 * Shows the USERS list returned by the friend request in a RecyclerView, or an empty-state layout
 * when that list is empty, and flips two icons after a follow request raised through EventBus.
 * onCreateView finds the views, starts the list request, then registers with EventBus, and
 * onDestroyView unregisters. Both requests share the HttpRequest and MProgressBar that initData
 * creates, so clickGuanZhu depends on initData having run first. Responses are parsed with one
 * static Gson.
 */
package com.dalmero.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.MyFriendAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.Event;
import com.dalmero.entity.MyFriendEntity0;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;
import com.yunzhanghu.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class GuanZhu_Fragment extends Fragment {
    private HttpRequest request;
    private MProgressBar pb;
    private MyFriendEntity0 userInfo;
    private MyFriendAdapter myFriendAdapter;
    /**
     * Static, so one Gson instance serves every instance of this fragment.
     */
    private static Gson gson = new Gson();
    private LinearLayout ll_null;
    private RecyclerView rv_content;

    /**
     * These two icons are toggled only by clickGuanZhu, never by the list request.
     */
    private FrameLayout icon_weiguanzhu;
    private FrameLayout icon_yiguanzhu ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guanzhu_fragment, container, false);
        initView(view);
        initData();
        // Registration happens after initData, so request and pb already exist when the first
        // event reaches clickGuanZhu.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView(View view) {
        ll_null = (LinearLayout)view.findViewById(R.id.ll_null);
        rv_content =  (RecyclerView)view.findViewById(R.id.rv_content);
        icon_weiguanzhu = (FrameLayout)view.findViewById(R.id.icon_weiguanzhu);
        icon_yiguanzhu = (FrameLayout)view.findViewById(R.id.icon_yiguanzhu);
    }

    private void initData() {
        request = new HttpRequest();
        pb = new MProgressBar(getActivity());
        pb.show();
        // The literal "0" and the current user id are passed as given to build the request
        // parameters.
        RequestParams params = Params_User.myFriend(getActivity(), "0", Common.USERID);
        request.request_https(getActivity(), params, new RequestResultCallBack() {

            @Override
            public void onSucess(String response) {
                Logger.e("关注","--user_informatio_myFriend------->"+response);
                // Each successful response replaces userInfo with a freshly parsed object.
                userInfo = gson.fromJson(response, MyFriendEntity0.class);
                // Only the "00000" return code updates the views; any other code leaves both
                // visibilities as they were and just closes the progress bar.
                if ("00000".equals(userInfo.getRETCODE())) {
                    // A non-empty list gets a new adapter and vertical layout and hides the
                    // empty-state view; an empty list shows the empty-state view and hides the
                    // list.
                    if(userInfo.getUSERS().size()>0){
                        myFriendAdapter = new MyFriendAdapter(getActivity(),userInfo);
                        rv_content.setLayoutManager(new LinearLayoutManager(getActivity())); //垂直还是水平
                        rv_content.setAdapter(myFriendAdapter);//设置数据
                        rv_content.setVisibility(View.VISIBLE);
                        ll_null.setVisibility(View.GONE);
                    }else{
                        ll_null.setVisibility(View.VISIBLE);
                        rv_content.setVisibility(View.GONE);
                    }
                }
                // Runs whatever the return code, so the progress bar never stays open after a
                // reply.
                pb.dismiss();

            }

            @Override
            public void onFailure(int code,String e) {
                // When the fragment is no longer attached there is no activity to host the dialog,
                // so only the progress bar is closed.
                if (getActivity() == null) {
                    pb.dismiss();
                    return;
                }
                // Both button callbacks are empty, so the dialog only informs and takes no action.
                Prompt_dialog prompt_dialog = new Prompt_dialog(1, getActivity(), "网络不给力哦", "", "") {
                    @Override
                    public void btn_ok() {
                    }

                    @Override
                    public void btn_other() {
                    }
                };
                prompt_dialog.show();
                pb.dismiss();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so registration follows the view's
        // lifetime.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * 点击关注按钮之后改变关注按钮状态
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void clickGuanZhu(Event.guanZhu event) {
        // Only code 1 sends a request; any other code is ignored.
        if (event.guanZhu_code == 1) {
            pb.show();
            // The follow id and TYPE carried by the event are sent along with the current user id.
            RequestParams params = Params_User.toFollow(getActivity(), Common.USERID, event.FOLLOWID,event.TYPE);
            request.request_https(getActivity(), params, new RequestResultCallBack() {

                @Override
                public void onSucess(String response) {
                    Logger.e("关注按钮", "--用户点击了关注按钮------->" + response);
                    userInfo = gson.fromJson(response, MyFriendEntity0.class);
                    // The return code is read from a separate ResultEntity parse of the same
                    // response.
                    ResultEntity result = gson.fromJson(response, ResultEntity.class);
                    if (("00000").equals(result.getRETCODE())) {
                        // TYPE "0" hides icon_weiguanzhu and shows icon_yiguanzhu, TYPE "1" does
                        // the reverse, and any other TYPE leaves both icons unchanged.
                        if(TextUtils.equals(event.TYPE,"0")){
                            icon_weiguanzhu.setVisibility(View.GONE);
                            icon_yiguanzhu.setVisibility(View.VISIBLE);
                        }else if(TextUtils.equals(event.TYPE,"1")){
                            icon_weiguanzhu.setVisibility(View.VISIBLE);
                            icon_yiguanzhu.setVisibility(View.GONE);
                        }
                    }
                    pb.dismiss();
                }

                @Override
                public void onFailure(int code,String e) {
                    // Same detached check as the list request: without an activity, only the
                    // progress bar is closed.
                    if (getActivity() == null) {
                        pb.dismiss();
                        return;
                    }
                    Prompt_dialog prompt_dialog = new Prompt_dialog(1, getActivity(), "网络不给力哦", "", "") {
                        @Override
                        public void btn_ok() {
                        }

                        @Override
                        public void btn_other() {
                        }
                    };
                    prompt_dialog.show();
                    pb.dismiss();
                }
            });
        }

    }
}
