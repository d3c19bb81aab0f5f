/*
 * Profile screen fragment that shows the current user's nickname, head image and follow/fan
 * counts, and opens other screens. Each time it resumes while not hidden, it draws the cached head
 * image from disk, creates its helpers and requests the user information. A successful reply is
 * copied into static fields on Common and posted on EventBus. It also fills in the labels and
 * downloads the head ("a") and background ("b") images when they are not on disk. Download results
 * come back through handler, which redraws riv. Views are bound in onCreateView and unbound in
 * onDestroyView, so callbacks that touch views check for null.
 */
package com.dalmero.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.activity.MainActivity;
import com.dalmero.activity.MyDongBiActivity;
import com.dalmero.activity.MyFaBuActivity;
import com.dalmero.activity.MyFriendActivity;
import com.dalmero.activity.My_XiaoXi;
import com.dalmero.activity.My_wallet_Activity;
import com.dalmero.activity.OrderActivity;
import com.dalmero.activity.SetHeadActivity;
import com.dalmero.activity.SettingActivity;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.common.Tools;
import com.dalmero.db.MessageService;
import com.dalmero.entity.UserInformationEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.dalmero.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.utils.L;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 我的
 *
 */

public class MineFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Assigned by MineFragment2_ViewBinding when onCreateView binds, and reset to null by unbind
     * in onDestroyView.
     */
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.riv)
    RoundImageView riv;
    @BindView(R.id.tv_ninkname)
    TextView tv_ninkname;
    @BindView(R.id.rl_order)
    RelativeLayout rl_order;
    @BindView(R.id.rl_wallet)
    RelativeLayout rl_wallet;
    @BindView(R.id.rl_dongbi)
    RelativeLayout rl_dongbi;
    @BindView(R.id.rl_fabu)
    RelativeLayout rl_fabu;
    @BindView(R.id.rl_touzijizhang)
    RelativeLayout rl_touzijizhang;
    @BindView(R.id.rl_setting)
    RelativeLayout rl_setting;
    @BindView(R.id.img_xinfeng)
    ImageView img_xinfeng;

    @BindView(R.id.tv_mark1)
    TextView tv_mark1;
    @BindView(R.id.tv_mark2)
    TextView tv_mark2;

    /**
     * Head image URL from the last successful reply; url2 holds the head background URL.
     */
    private String url1;
    private String url2;
    private View mainView;
    Unbinder unbinder;
    private UserInformationEntity userInfo;
    private MProgressBar pb;
    /**
     * Static, so one Gson instance serves every instance of this fragment.
     */
    private static Gson gson = new Gson();
    /**
     * Created anew on each visible resume, so it stays null until the first one; setHead1 depends
     * on it.
     */
    private BitmapUtils utils;
    private HttpRequest request;


    /**
     * Mirrors the last onHiddenChanged value, and onResume skips the whole refresh while it is
     * true.
     */
    private boolean isHidden = false;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.mine_layout2, container, false);
        // Binding must come before the listener calls below, since every bound field is null until
        // then.
        unbinder = ButterKnife.bind(this, mainView);
        rl_order.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        rl_dongbi.setOnClickListener(this);
        rl_fabu.setOnClickListener(this);
        rl_touzijizhang.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        riv.setOnClickListener(this);
        img_xinfeng.setOnClickListener(this);

        tv_mark1.setOnClickListener(this);
        tv_mark2.setOnClickListener(this);
        return mainView;
    }

    @SuppressLint("NewApi")
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The log runs before the assignment, so it prints the previous hidden state.
        Logger.e("TAG", "--MineFragment-onHiddenChanged--->" + (isHidden));
        this.isHidden = hidden;// 为isHiddin赋值，showFragment或hideFragment运行时isHidden=hidden

    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        Logger.e("TAG", "--MineFragment-onResume-isHidden--->" + (isHidden));
        // The unread count is only logged here.
        int i_num = MessageService.getInstance(getActivity()).getIsReadCount(Common.USERID);
        Logger.e("TAG", "--MineFragment-onResume-i_num--->" + i_num);

        // Dereferences the static MainActivity.instance, so that field must be set before this
        // fragment resumes.
        MainActivity.instance.setTvNum();


        // Runs on every visible resume, so returning from SetHeadActivity or any other opened
        // screen fetches the profile again.
        if (!isHidden) {
            String shead = Tools.getHeadPath("a", "adefault.png");
            // A result of "1" means no cached head to show; any other value is decoded as a file
            // path.
            if (!"1".equals(shead)) {
                Bitmap bit = Tools.getDiskBitmap(shead);
                riv.setImageBitmap(bit);
            }
            // New helpers on each refresh; pb is dismissed by both request callbacks and again by
            // handler.
            utils = new BitmapUtils(getActivity());
            utils.configDefaultLoadingImage(R.drawable.picture);
            request = new HttpRequest();
            pb = new MProgressBar(getActivity());
            pb.show();

            initData();
        }
    }


    /**
     * Expects request and pb to be set, which only onResume does before calling it.
     */
    private void initData() {
        RequestParams params = Params_User.user_information(getActivity(), Common.USERID);
        request.request_https(getActivity(), params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();

                Logger.e("TAG", "--获取个人主页详情10222接口------->" + json);
                userInfo = gson.fromJson(json, UserInformationEntity.class);
                // "00000" is the success code; any other code shows RETMSG in a toast and leaves
                // the views unchanged.
                if ("00000".equals(userInfo.getRETCODE())) {

                    Common.NICKNAME = userInfo.getNICKNAME();
                    url1 = userInfo.getHEADURL();
                    Common.HEADURL = url1;
                    url2 = userInfo.getHEADBACKGROUNDURL();
                    Common.ALARMSETNUMS = userInfo.getALARMSETNUMS();
                    Common.PHONENO = userInfo.getPHONENO();
                    Common.EMAIL = userInfo.getEMAIL();
                    // The user id from the reply replaces Common.USERID, which was the id sent in
                    // the request.
                    Common.USERID = "" + userInfo.getUSERID();
                    Common.SEX = userInfo.getSEX();
                    Common.SIGNATURE = userInfo.getSIGNATURE();
                    Common.PHONE = userInfo.getPHONENO();
                    Common.INVESTFIELD = userInfo.getINVESTFIELD();
                    Common.BELONGTO = userInfo.getBELONGTO();
                    Common.GOODSKILL = userInfo.getGOODSKILL();
                    Common.PAYPASSWORDFLAG = userInfo.getPAYPASSWORDFLAG();

                    // Posted before the view check below, so subscribers get the new data even if
                    // this fragment's view is already gone.
                    EventBus.getDefault().post(userInfo);

                    // If onDestroyView ran while the request was pending, the bound fields are
                    // null and all view updates and downloads are skipped.
                    if (tv_ninkname == null) {
                        return;
                    }
                    tv_ninkname.setText(Common.NICKNAME);

                    // A new head is downloaded only when none is on disk, and old head pictures
                    // are deleted first; the background is downloaded without deleting anything.
                    boolean flag = Tools.isHasHead(url1, "a");
                    if (!flag) {
                        Tools.deletHeadPic();
                        downImage(url1, "a");
                    }
                    boolean flag_table = Tools.isHasHead(url2, "b");
                    if (!flag_table) {
                        downImage(url2, "b");
                    }


                    // With FOLLOW 12 and FANS 3 the labels read "关注 12" and "粉丝 3".
                    tv_mark1.setText("关注 " + userInfo.getFOLLOW());
                    tv_mark2.setText("粉丝 " + userInfo.getFANS());

                } else {
                    Toast.makeText(getActivity(), userInfo.getRETMSG(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
                // Message 0 matches neither branch in handler, so it only dismisses pb again.
                handler.sendEmptyMessage(0);
                // A detached fragment has no activity to host the dialog.
                if (getActivity() == null) {
                    return;
                }
                // The dialog's button callbacks are empty, so it only informs the user.
                Prompt_dialog dialog = new Prompt_dialog(1, getActivity(), "网络不给力哦", "", "") {
                    @Override
                    public void btn_ok() {

                    }

                    @Override
                    public void btn_other() {

                    }
                };
                dialog.show();
            }

        });

    }

    /**
     * userInfo is null until initData has parsed a reply. The riv, tv_mark1 and tv_mark2 cases
     * do nothing until then.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.riv:
                if (userInfo == null) {
                    break;
                }
                Intent intent1 = new Intent(getActivity(), SetHeadActivity.class);
                // The whole entity is passed as an extra, so UserInformationEntity has to stay
                // Serializable or Parcelable.
                intent1.putExtra("userInfo", userInfo);
                startActivity(intent1);
                break;
            case R.id.rl_order:
                //订单
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            case R.id.img_xinfeng:
                //信息
                startActivity(new Intent(getActivity(), My_XiaoXi.class));
                break;
            case R.id.tv_mark1:
                //我的关注

                if (userInfo == null) {
                    break;
                }
                Intent clickType1 = new Intent(getActivity(), MyFriendActivity.class);
                // MyFriendActivity gets "0" for the following list here and "1" for the fan list
                // below; both cases pass the same id and counts.
                clickType1.putExtra("clickType", "0");
                clickType1.putExtra("USERID", "" + userInfo.getUSERID());
                clickType1.putExtra("guanzhu_num", userInfo.getFOLLOW());
                clickType1.putExtra("fensi_num", userInfo.getFANS());
                startActivity(clickType1);
                break;
            case R.id.tv_mark2:
                // 我的粉丝
                if (userInfo == null) {
                    break;
                }
                Intent clickType2 = new Intent(getActivity(), MyFriendActivity.class);
                clickType2.putExtra("clickType", "1");
                clickType2.putExtra("USERID", "" + userInfo.getUSERID());
                clickType2.putExtra("guanzhu_num", userInfo.getFOLLOW());
                clickType2.putExtra("fensi_num", userInfo.getFANS());
                startActivity(clickType2);
                break;
            case R.id.rl_wallet:
                /*我的钱包*/
                startActivity(new Intent(getActivity(), My_wallet_Activity.class));
                break;
            case R.id.rl_dongbi:
                /*我的动币*/
                startActivity(new Intent(getActivity(), MyDongBiActivity.class));
                break;
            case R.id.rl_fabu:
                /*我的发布*/
                startActivity(new Intent(getActivity(), MyFaBuActivity.class));
                break;
            case R.id.rl_touzijizhang:
                /*投资记账*/
                Toast.makeText(getActivity(), "敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_setting:
                /*设置*/
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            default:
                break;
        }
    }


    private void setHead(String headUrl) {
    }

    private void setHead1(String headUrl) {
        // Uses utils, so it needs at least one prior visible onResume.
        utils.configDefaultLoadingImage(R.drawable.picture);
        utils.display(img_head, headUrl);
    }

    private void downImage(String url1, String type) {
        HttpUtils http = new HttpUtils();
        final String stype = type;
        // The file name is the type prefix plus what Tools.getFileName returns for the URL; for
        // type "a" and "x.png" the file is Common.path0 + "ax.png".
        String fileName = type + Tools.getFileName(url1);
        http.download(url1, Common.path0 + fileName,
                new RequestCallBack<File>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Toast.makeText(getActivity(), "头像下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> arg0) {
                        // Maps the image type to a handler message: "a" sends 3, "b" sends 4.
                        if (stype.equals("a")) {
                            handler.sendEmptyMessage(3);
                        } else if (stype.equals("b")) {
                            handler.sendEmptyMessage(4);
                        }
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pb.dismiss();
            if (msg.what == 3) {
                String shead = Tools.getHeadPath("a", "adefault.png");
                // riv may already be unbound when a download finishes, hence the null check.
                if (!"1".equals(shead) && riv != null) {
                    Bitmap bit = Tools.getDiskBitmap(shead);
                    riv.setImageBitmap(bit);
                }
            } else if (msg.what == 4) {
                // For the background image the message is only logged; nothing is displayed.
                L.e("-------------------------44444444---------------------------------");
            }
        }

        ;
    };

    //Android实现按比例缩小图片
    public static Bitmap zoomImg(Bitmap bm, int newWidth) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // The width ratio scales both axes, which keeps the aspect ratio; for a 400x300 bitmap and
        // newWidth 200 the scale is 0.5 and the result is 200x150.
        matrix.postScale(scaleWidth, scaleWidth);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        return newbm;
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e("TAG", "--MineFragment-onDestroy--->" + (isHidden));
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("TAG", "--MineFragment-onDestroyView--->" + (isHidden));
        // Nulls every bound field, which is what the null checks in the callbacks detect; a second
        // unbind on the same binding throws.
        unbinder.unbind();
    }


}
