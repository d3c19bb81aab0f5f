package com.dalmero.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.activity.AboutActivity;
import com.dalmero.activity.FeedBackActivity;
import com.dalmero.activity.MainActivity;
import com.dalmero.activity.MessageActivity;
import com.dalmero.activity.MyContactActivity;
import com.dalmero.activity.OrderActivity;
import com.dalmero.activity.SetHeadActivity;
import com.dalmero.activity.SetSpeechActivity;
import com.dalmero.activity.UserLevActivity;
import com.dalmero.common.Common;
import com.dalmero.common.ImageUtils;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.common.Tools;
import com.dalmero.db.MessageService;
import com.dalmero.entity.UserInformationEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.http.ImageRequest;
import com.dalmero.interfaces.ImageRequestCallBack;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.dalmero.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * @Description 我的
 */
public class MineFragment extends Fragment {
    private View mainView;
    private boolean isHidden = false;
    private MProgressBar pb;
    private int width;
    private ImageView img_head;
    private BitmapUtils utils;
    private HttpRequest request;
    private static Gson gson = new Gson();
    private UserInformationEntity userInfo;
    private String NICKNAME, ALARMSETNUMS;
    private RoundImageView riv;
    private Context mContext;
    private RelativeLayout rl_speech, rl_order, rl_myContact, rl_msg, rl_feedback, rl_about, rl_userLev;

    private TextView tv_ninkname, tv_num;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Only views and listeners are set up here. Loading the data is left to onResume.
        mainView = inflater.inflate(R.layout.mine_layout, container,
                false);
        Logger.e("TAG", "--MineFragment--onCreateView--->" + isHidden);
        mContext = getActivity();
        WindowManager wm = this.getActivity().getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        // 设置头像
        img_head = (ImageView) mainView.findViewById(R.id.img_head);
        tv_num = (TextView) mainView.findViewById(R.id.tv_num);

        rl_feedback = (RelativeLayout) mainView.findViewById(R.id.rl_feedback);
        rl_myContact = (RelativeLayout) mainView.findViewById(R.id.rl_myContact);
        rl_msg = (RelativeLayout) mainView.findViewById(R.id.rl_msg);
        rl_about = (RelativeLayout) mainView.findViewById(R.id.rl_about);
        rl_userLev = (RelativeLayout) mainView.findViewById(R.id.rl_userLev);

        tv_ninkname = (TextView) mainView.findViewById(R.id.tv_ninkname);

        rl_speech = (RelativeLayout) mainView.findViewById(R.id.rl_speech);
        rl_order = (RelativeLayout) mainView.findViewById(R.id.rl_order);
        rl_order.setOnClickListener(onClickListener);
        rl_speech.setOnClickListener(onClickListener);

        // 个人资料，设置空间功能的监听
        rl_feedback.setOnClickListener(onClickListener);
        rl_myContact.setOnClickListener(onClickListener);
        rl_msg.setOnClickListener(onClickListener);
        rl_about.setOnClickListener(onClickListener);
        rl_userLev.setOnClickListener(onClickListener);

        ImageUtils.getScreenWidth(this.getActivity());

        // 删除缓存的头像
        Tools.deletHeadPic1();
        riv = (RoundImageView) mainView.findViewById(R.id.riv);


        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e("TAG", "--MineFragment-onDestroy--->" + isHidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("TAG", "--MineFragment-onDestroyView--->" + isHidden);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.e("TAG", "--MineFragment-onHiddenChanged--->" + isHidden);
        // The log shows the previous state, because the flag is updated after it.
        isHidden = hidden;
    }

    @Override
    public void onResume() {


        super.onResume();
        Logger.e("TAG", "--MineFragment-onResume-isHidden--->" + isHidden);

        // The unread count is read on every resume, even while hidden, so the badge stays current.
        // A count of zero or less hides the badge.
        int i_num = MessageService.getInstance(mContext).getIsReadCount(Common.USERID);
        Logger.e("TAG", "--MineFragment-onResume-i_num--->" + i_num);

        // Relies on MainActivity.instance being non-null when this fragment resumes.
        MainActivity.instance.setTvNum();

        if (i_num > 0) {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText("" + i_num);
        } else {
            tv_num.setVisibility(View.GONE);
        }


        // Data is reloaded only when this fragment is not hidden. onHiddenChanged only stores the
        // flag, so showing the fragment again does not reload until its next onResume.
        if (!isHidden) {

            String shead = Tools.getHeadPath("a", "adefault.png");
            // If the path comes back as "1", the view keeps whatever image it already has.
            if (!"1".equals(shead)) {
                Bitmap bit = Tools.getDiskBitmap(shead);
                riv.setImageBitmap(bit);
            }
            // These are created again on every visible resume, so user information is fetched each
            // time the fragment comes back.
            this.utils = new BitmapUtils(this.mContext);
            utils.configDefaultLoadingImage(R.drawable.picture);
            request = new HttpRequest();
            pb = new MProgressBar(mContext);
            pb.show();

            this.initData();

            riv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(mContext, SetHeadActivity.class);
                    startActivity(intent);

                }
            });

        }

    }

    /**
     * One listener serves every row and picks the screen by view id. Ids not listed are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Intent intent;
            switch (v.getId()) {
                case R.id.rl_about:
                    intent = new Intent(mContext, AboutActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_speech:
                    intent = new Intent(mContext, SetSpeechActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_userLev:
                    intent = new Intent(mContext, UserLevActivity.class);
                    startActivity(intent);
                    break;

                case R.id.rl_order:
                    intent = new Intent(mContext, OrderActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_myContact:
                    intent = new Intent(mContext, MyContactActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_msg:
                    intent = new Intent(mContext, MessageActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_feedback:
                    intent = new Intent(mContext, FeedBackActivity.class);
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    };

    private void initData() {

        // request is assigned in onResume just before this call. Calling this without that first
        // would hit a null request.
        RequestParams params = Params_User.user_information(mContext, Common.USERID);
        request.request_https(mContext, params, new RequestResultCallBack() {

            @Override
            public void onSucess(String json) {
                Logger.e("TAG", "--user_information------->" + json);
                userInfo = gson.fromJson(
                        json, UserInformationEntity.class);
                // Only "00000" updates the profile. Any other code sends 10, which does nothing
                // beyond closing the progress bar.
                if ("00000".equals(userInfo.getRETCODE())) {
                    // The profile values are copied into static fields on Common, so they stay
                    // there after this fragment goes away.
                    Common.NICKNAME = userInfo.getNICKNAME();

                    String url1 = userInfo.getHEADURL();
                    Common.HEADURL = url1;

                    String url2 = userInfo.getHEADBACKGROUNDURL();
                    Common.ALARMSETNUMS = userInfo.getALARMSETNUMS();
                    Common.PHONENO = userInfo.getPHONENO();
                    Common.EMAIL = userInfo.getEMAIL();

                    tv_ninkname.setText(Common.NICKNAME);

                    // Before the head is downloaded again under type "a", the cached head is
                    // deleted. The background ("b") is downloaded without deleting anything first.
                    if (!Tools.isHasHead(url1, "a")) {
                        Tools.deletHeadPic();
                        downImage(url1, "a");
                    }
                    if (!Tools.isHasHead(url2, "b")) {
                        downImage(url2, "b");
                    }
                    // Sends 0 right after the downloads start, so the progress bar closes without
                    // waiting for them. The head is repainted later, when message 3 arrives.
                    handler.sendEmptyMessage(0);

                } else {
                    handler.sendEmptyMessage(10);
                }

                Logger.e("TAG", "--------user_information----->"
                        + json);

            }

            @Override
            public void onFailure(int code, String errorMsg) {

                // Sends 0 before building the dialog, so the progress bar is gone by the time the
                // prompt shows.
                handler.sendEmptyMessage(0);
                Prompt_dialog dialog = new Prompt_dialog(1, mContext, "网络不给力哦", "", "") {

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

    private void downImage(String url1, String type) {

        // A final copy, so the anonymous download callback can read it.
        final String stype = type;
        HttpUtils http = new HttpUtils();
        // The type letter is put in front of the file name, so a head and a background with the
        // same name get different files under Common.path0. For example, "a" plus "x.png" gives
        // "ax.png".
        String fileName = type + Tools.getFileName(url1);
        http.download(url1, Common.path0 + fileName, new RequestCallBack<File>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }

            @Override
            public void onSuccess(ResponseInfo<File> arg0) {

                // Only type "a" repaints, through message 3. Type "b" sends 4, which only closes
                // the progress bar. A failed download sends nothing.
                if (stype.equals("a")) {
                    handler.sendEmptyMessage(3);

                } else if (stype.equals("b")) {
                    handler.sendEmptyMessage(4);
                }
            }
        });

    }

    /**
     * Every message first closes the progress bar, so success (0), an error code (10) and request
     * failure (0) all close the bar that onResume showed. The bar is created before initData runs,
     * so it is set before any message arrives.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pb.dismiss();
            if (msg.what == 1) {
                String img_url = userInfo.getHEADBACKGROUNDURL();
                if (img_url != null && !"".equals(img_url)) {
                    ImageRequest request = new ImageRequest();
                    request.getImgage(mContext, riv, img_url,
                            new ImageRequestCallBack() {

                                @Override
                                public void onLoadProgress(long current, long total) {

                                }

                                @Override
                                public void onLoadFailed(View container, String uri,
                                                         Drawable drawable) {

                                }

                                @SuppressLint("NewApi")
                                @Override
                                public void onLoadCompleted(View container,
                                                            String uri, Bitmap bitmap,
                                                            BitmapDisplayConfig config, BitmapLoadFrom from) {

                                    ImageView iv = (ImageView) container;

                                }
                            });
                }

            } else if (msg.what == 3) {


                String shead = Tools.getHeadPath("a", "adefault.png");
                if (!"1".equals(shead)) {
                    Bitmap bit = Tools.getDiskBitmap(shead);
                    riv.setImageBitmap(bit);
                }


            } else if (msg.what == 4) {

            }

        }
    };

    private void setHead(String headUrl) {

    }

    /**
     * utils is only assigned in onResume when the fragment is not hidden, so this must not run
     * before that.
     */
    private void setHead1(String headUrl) {
        utils.configDefaultLoadingImage(R.drawable.picture);
        utils.display(img_head, headUrl);

    }

    /**
     * Scales both axes by the same factor to keep the aspect ratio. For example, 400x300 with
     * newWidth 200 gives a factor of 0.5, so the result is 200x150.
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例，根据宽度进行缩放。所以只需要得到宽度的百分比例，然后取百分比乘以原高度就可以取到比例对应的高度了，反过来也是一样的
        float scaleWidth = ((float) newWidth) / width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);

        return newbm;
    }


}
