/*
 * Shows and edits a user's profile: avatar, nickname, sex, contact, summary, style text, up to
 * four field tags, and education and career lists. onCreate takes a UserInformationEntity from the
 * launching intent and hands that same object to both list adapters. EventBus handlers, registered
 * in onCreate and unregistered in onDestroy, change its lists in place and refresh the adapters,
 * so edits made in other screens show up here. onResume refills the text fields from static Common
 * values on every return. The avatar flow runs headphoto, then onActivityResult, then
 * startPhotoZoom, then getImageToView, which saves the image and uploads it on a worker thread.
 */
package com.dalmero.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.adapter.AddSchool_Adapter;
import com.dalmero.adapter.AddWork_Adapter;
import com.dalmero.common.ActivityPageManager;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.db.Database;
import com.dalmero.entity.Event;
import com.dalmero.entity.UserInformationEntity;
import com.dalmero.http.UploadImage;
import com.dalmero.nestingscrollview.FullyLinearLayoutManager;
import com.dalmero.widget.Blur;
import com.dalmero.widget.FlowLayout;
import com.dalmero.widget.RoundImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class SetHeadActivity extends BaseActivity {
    /**
     * These request codes pick the branch in onActivityResult, so the three values must stay
     * distinct.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    private RoundImageView img;
    private TextView tv_name,tv_sex,tv_Contact_way,tv_summary,tv__fengge,tv_add_school,tv_add_work;
    private ImageView img_open;
    private RoundImageView riv;//圆形头像
    private RelativeLayout rl,rl_setName,rl_setSex,rl_Contact_way,rl_summary,rl_field,rl_fengge,rl_jineng;//头像 昵称 联系方式
    private Button btn_out;//退出登录
    /**
     * Dialog item order matters: index 0 goes to the gallery branch and index 1 to the camera
     * branch in headphoto's switch.
     */
    private String[] items = new String[] { "图库", "拍照" };
    private FlowLayout fl_text;
    private static final String TAG = "SetHeadActivity";
    private Context mContext;
    private TextView school_num,work_num;
    private RecyclerView rv_my_school,rv_my_work;
    private AddWork_Adapter addWork_adapter;
    private AddSchool_Adapter addSchool_adapter;
    /**
     * This entity is the same object given to both adapters, so adding, editing or removing
     * entries here changes what the lists draw. Then only a notify call is needed.
     */
    UserInformationEntity userInfo;
    private String NICKNAME = "";
    @Override
    @SuppressLint("InlinedApi")
    @TargetApi(19)
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sethead);
        super.onCreate(savedInstanceState);
        //注册eventBus
        EventBus.getDefault().register(this);
        setTitle("个人资料");
        setBgHead_rl(R.color.blue1);
        higRightTv();
        mContext=this;
        Logger.e("TAG", "--SetHeadActivity--onCreate--->");
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_sex= (TextView) findViewById(R.id.tv_sex);
        tv_Contact_way= (TextView) findViewById(R.id.tv_Contact_way);
        tv_summary= (TextView) findViewById(R.id.tv_summary);
        tv__fengge= (TextView) findViewById(R.id.tv__fengge);
        // Builds a view as tall as the status bar, tinted like the header colour, and adds it to
        // the window's DecorView so the top strip matches the header.
        TextView textView=new TextView(mContext);
        //设置高度=状态栏高度
        LinearLayout.LayoutParams lParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getStatusBarHeight());
        //设置背景颜色
        textView.setBackgroundColor(getResources().getColor(R.color.blue1));
        //添加布局虚拟状态栏
        textView.setLayoutParams(lParams);
        //将虚拟状态栏添加到DecorView上
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.addView(textView);
        //控件实例化
        riv = (RoundImageView)findViewById(R.id.riv);
        rl = (RelativeLayout)findViewById(R.id.rl);
        // A result of "1" skips loading, and the avatar keeps whatever image the layout gives it.
        String shead = Tools.getHeadPath("a", "adefault.png");
        //判断是否下过头像
        if (!"1".equals(shead)) {
            //给imgView设置图片
            Bitmap bit = Tools.getDiskBitmap(shead);
            riv.setImageBitmap(bit);
        }
        rl_setName= (RelativeLayout) findViewById(R.id.rl_setName);
        rl_setSex= (RelativeLayout) findViewById(R.id.rl_setSex);
        rl_Contact_way= (RelativeLayout) findViewById(R.id.rl_Contact_way);
        rl_summary= (RelativeLayout) findViewById(R.id.rl_summary);
        btn_out= (Button) findViewById(R.id.btn_out);
        rl_field= (RelativeLayout)findViewById(R.id.rl_field);
        rl_fengge= (RelativeLayout) findViewById(R.id.rl_fengge);
        rl_jineng= (RelativeLayout) findViewById(R.id.rl_jineng);
        fl_text= (FlowLayout) findViewById(R.id.fl_text);
        school_num= (TextView) findViewById(R.id.school_num);
        work_num= (TextView) findViewById(R.id.work_num);
        rv_my_school= (RecyclerView) findViewById(R.id.rv_my_school);
        rv_my_work= (RecyclerView) findViewById(R.id.rv_my_work);
        tv_add_school= (TextView) findViewById(R.id.tv_add_school);
        tv_add_work= (TextView) findViewById(R.id.tv_add_work);
        rl_setName.setOnClickListener(this);
        rl_setSex.setOnClickListener(this);
        rl_Contact_way.setOnClickListener(this);
        rl_summary.setOnClickListener(this);
        btn_out.setOnClickListener(this);
        rl_field.setOnClickListener(this);
        rl_fengge.setOnClickListener(this);
        rl_jineng.setOnClickListener(this);
        tv_add_school.setOnClickListener(this);
        tv_add_work.setOnClickListener(this);
        // The launcher must pass "userInfo", and both of its lists must be non-null, because their
        // sizes are read right away.
        userInfo= (UserInformationEntity) getIntent().getSerializableExtra("userInfo");
        // The count is turned into a String because setText(int) would treat a bare number as a
        // resource id.
        school_num.setText(userInfo.getEDULIST().size()+"");
        work_num.setText(userInfo.getCAREERLIST().size()+"");
        addSchool_adapter=new AddSchool_Adapter(this,userInfo);
        addWork_adapter=new AddWork_Adapter(this,userInfo);
        // Nested scrolling is turned off on both lists, and they use FullyLinearLayoutManager
        // instead of a plain layout manager.
        rv_my_school.setNestedScrollingEnabled(false);
        rv_my_work.setNestedScrollingEnabled(false);
        rv_my_school.setLayoutManager(new FullyLinearLayoutManager(this));
        rv_my_work.setLayoutManager(new FullyLinearLayoutManager(this));
        rv_my_school.setAdapter(addSchool_adapter);
        rv_my_work.setAdapter(addWork_adapter);
        // A tapped education row opens the editor with that entry's fields and its adapter
        // position. The position is the index the change and delete handlers later use on EDULIST.
        addSchool_adapter.setOnItemClickListener_addschool(new AddSchool_Adapter.OnItemClickListener_add_school() {
            @Override
            public void onItemClick_addschool(View v) {
                Intent intent_jiaoyu=new Intent(mContext, Change_JiaoYu_Activity.class);
                // getChildAdapterPosition maps the tapped view to its adapter index. This equals
                // the EDULIST index because the adapter was built from this same entity.
                intent_jiaoyu.putExtra("SCHOOL_NAME",userInfo.getEDULIST().get(rv_my_school.getChildAdapterPosition (v)).getSCHOOL());
                intent_jiaoyu.putExtra("EDU_NAME",userInfo.getEDULIST().get(rv_my_school.getChildAdapterPosition (v)).getEDU());
                intent_jiaoyu.putExtra("MAJOR_NAME",userInfo.getEDULIST().get(rv_my_school.getChildAdapterPosition (v)).getMAJOR());
                intent_jiaoyu.putExtra("BEGTIME",userInfo.getEDULIST().get(rv_my_school.getChildAdapterPosition (v)).getBEGTIME());
                intent_jiaoyu.putExtra("ENDTIME",userInfo.getEDULIST().get(rv_my_school.getChildAdapterPosition (v)).getENDTIME());
                intent_jiaoyu.putExtra("EDUID",userInfo.getEDULIST().get(rv_my_school.getChildAdapterPosition (v)).getEDUID());
                intent_jiaoyu.putExtra("position",rv_my_school.getChildAdapterPosition (v));
                startActivity(intent_jiaoyu);
            }
        });
        addWork_adapter.setOnItemClickListener_addwork(new AddWork_Adapter.OnItemClickListener_add_work() {
            @Override
            public void onItemClick_addwork(View v) {
                // Passes the career entry's fields and a position index, so a returned Change_Work
                // or Delete_Work event can address the same CAREERLIST entry.
                Intent intent_gongzuo=new Intent(mContext, Change_GongZuo_Activity.class);
                intent_gongzuo.putExtra("COMPANY_NAME",userInfo.getCAREERLIST().get(rv_my_school.getChildAdapterPosition (v)).getCOMPANY());
                intent_gongzuo.putExtra("POSITION_NAME",userInfo.getCAREERLIST().get(rv_my_school.getChildAdapterPosition (v)).getPOSITION());
                intent_gongzuo.putExtra("BEGTIME",userInfo.getCAREERLIST().get(rv_my_school.getChildAdapterPosition (v)).getBEGTIME());
                intent_gongzuo.putExtra("ENDTIME",userInfo.getCAREERLIST().get(rv_my_school.getChildAdapterPosition (v)).getENDTIME());
                intent_gongzuo.putExtra("CAREERID",userInfo.getCAREERLIST().get(rv_my_school.getChildAdapterPosition (v)).getCAREERID());
                intent_gongzuo.putExtra("position",rv_my_school.getChildAdapterPosition (v));
                startActivity(intent_gongzuo);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each case opens one editing screen. Those screens return their results through Common
        // values, which onResume reads, or through bus events.
        switch (v.getId()){
            case R.id.rl_setName://昵称
                Intent intent_name=new Intent(this,SetNameActivity.class);
                startActivity(intent_name);
                break;
            case R.id.rl_setSex://设置性别
                Intent intent_sex=new Intent(this,Setting_Sex.class);
                startActivity(intent_sex);
                break;
            case R.id.rl_Contact_way://联系方式
                Intent intent_Contact=new Intent(this,Contact_way.class);
                startActivity(intent_Contact);
                break;
            case R.id.rl_summary://个人简介
                Intent intent_ziwojieshao=new Intent(this,Person_Resume.class);
                startActivity(intent_ziwojieshao);
                break;
            case R.id.rl_field://投资领域
                Intent inte_lingyu=new Intent(this,TouZi_LingYu_Activity.class);
                startActivity(inte_lingyu);
                break;
            case R.id.rl_jineng://擅长技能
                Intent intent_jineng=new Intent(this,ShanChang_JiNeng_Activity.class);
                startActivity(intent_jineng);
                break;
            case R.id.btn_out:
                // Logout order: store the "0" flag, clear the user data, and finish every activity
                // tracked by ActivityPageManager, this one included. LoginActivity is then started
                // from this context and is left as the remaining screen.
                new Database(mContext).upIsssmm("0");
                Tools.CleanUserInfo(mContext);
                ActivityPageManager.getInstance().finishAllActivity();
                Intent intent_out=new Intent(mContext,LoginActivity.class);
                startActivity(intent_out);
                break;
            case R.id.tv_add_school:
                startActivity(new Intent(mContext,JiaoYu_JingYan_Activity.class));
                break;
            case R.id.tv_add_work:
                startActivity(new Intent(mContext,GongZuo_JingYan_Activity.class));
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAdd_School(UserInformationEntity.EDULISTBean edulistBean){
        userInfo.getEDULIST().add(edulistBean);
        school_num.setText(userInfo.getEDULIST().size()+"");
        addSchool_adapter.notifyDataSetChanged();
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAdd_Work(UserInformationEntity.CAREERLISTBean careerlistBean){
        userInfo.getCAREERLIST().add(careerlistBean);
        work_num.setText(userInfo.getCAREERLIST().size()+"");
        addWork_adapter.notifyDataSetChanged();
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onChange_Shool(Event.Change_School change_School){
        Log.e(TAG, "onChange_Shool: 刷新刷新刷新刷新");
        int position=change_School.change_position;
        userInfo.getEDULIST().get(position).setSCHOOL(change_School.schoolName);
        userInfo.getEDULIST().get(position).setEDU(change_School.eduName);
        userInfo.getEDULIST().get(position).setMAJOR(change_School.majorName);
        userInfo.getEDULIST().get(position).setBEGTIME(change_School.BEGTIME);
        userInfo.getEDULIST().get(position).setENDTIME(change_School.ENDTIME);
        // The size is unchanged by an edit, so the count stays the same. Only the edited row is
        // rebound through notifyItemChanged.
        school_num.setText(userInfo.getEDULIST().size()+"");
        addSchool_adapter.notifyItemChanged(position);
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onChange_Work(Event.Change_Work change_Work){
        int position=change_Work.change_position;
        userInfo.getCAREERLIST().get(position).setCOMPANY(change_Work.company_name);
        userInfo.getCAREERLIST().get(position).setPOSITION(change_Work.position_name);
        userInfo.getCAREERLIST().get(position).setBEGTIME(change_Work.BEGTIME);
        userInfo.getCAREERLIST().get(position).setENDTIME(change_Work.ENDTIME);
        work_num.setText(userInfo.getCAREERLIST().size()+"");
        addWork_adapter.notifyItemChanged(position);
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDelete_Shool(Event.Delete_School delete_school){
        Log.e(TAG, "onDelete_Shool: 刷新刷新刷新刷新");
        int position=delete_school.delete_position;
        // position is an int, so List.remove(int index) runs, not remove(Object). Later entries
        // shift down one: removing index 1 from three entries moves the old index 2 to index 1.
        // That is why the whole list is redrawn.
        userInfo.getEDULIST().remove(position);
        school_num.setText(userInfo.getEDULIST().size()+"");
        addSchool_adapter.notifyDataSetChanged();
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDelete_Work(Event.Delete_Work delete_Work){
        Log.e(TAG, "onDelete_Work: 刷新刷新刷新刷新");
        int position=delete_Work.delete_position;
        // Same index-based removal for career entries, followed by a full redraw.
        userInfo.getCAREERLIST().remove(position);
        work_num.setText(userInfo.getCAREERLIST().size()+"");
        addWork_adapter.notifyDataSetChanged();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so values saved by the editing screens into Common show up on
        // return. An empty or null nickname leaves every field as it was.
        if (!"".equals(Common.NICKNAME) && Common.NICKNAME != null) {
        //昵称
        tv_name.setText(Common.NICKNAME);
        //       获取性别
        if (TextUtils.equals("0",Common.SEX)){
            tv_sex.setText("男");
        }else if (TextUtils.equals("1",Common.SEX)){
            tv_sex.setText("女");
        }
        //联系方式
        tv_Contact_way.setText(Common.PHONE);
        Log.e(TAG, "--------------是男是女onResume: ---------------"+Common.SEX);
        //个人简介
        tv_summary.setText(Common.SIGNATURE);
        //投资风格
        tv__fengge.setText(Common.BELONGTO);
        Log.e("TAG", "onResume: 标签数据源：" + Common.INVESTFIELD);
        //投资领域
        fl_text.removeAllViews();
        if (!TextUtils.equals("", Common.INVESTFIELD) && Common.INVESTFIELD != null) {
            //得到投资领域字符串数组
            String[] strs = Common.INVESTFIELD.split("\\|");
            //将界面的布局文件转换为view对象
            LayoutInflater inflater = LayoutInflater.from(this);
            int tag_num;
            // At most four tags are shown. Shorter arrays show all of their entries, and an empty
            // string skips the block entirely.
            if (strs.length > 4) {
                tag_num = 4;
            } else {
                tag_num = strs.length;
            }
            for (int i = 0; i < tag_num; i++) {
                //向现在的流式布局中添加子view
                //--inflater导入XML布局为view的类
                TextView tv = (TextView) inflater.inflate(R.layout.fl_item, fl_text, false);
                tv.setText(strs[i]);
                fl_text.addView(tv);
            }
        }
    }
    }

    /*
     * 弹窗对话框
     * 用于更换头像
     *
     */
    @SuppressLint("NewApi")
    public void headphoto(View view) {
        // Shows a two-choice picker. Both choices end in onActivityResult under their own request
        // code.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("设置头像");
        //    设置一个下拉的列表选择项
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int which) {
                switch (which) {
                    case 0:
                        Intent intentFromGallery = new Intent();
                        intentFromGallery.setType("image/*"); // 设置文件类型
                        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                        // ACTION_GET_CONTENT returns the chosen image's Uri in data.getData(),
                        // which the IMAGE_REQUEST_CODE branch reads.
                        startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                        break;
                    case 1:
                        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the photo to this fixed file instead of returning it,
                        // so the camera branch in onActivityResult rebuilds the same path rather
                        // than reading the result intent.
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory() + "/invest/head/",
                                "temp.png")));
                        System.out.println("00----0");
                        startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                        System.out.println("00tert0");
                        break;
                }
            }
        });
        // A null listener only closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Holds the Uri last sent to the crop step.
     */
    public Uri temUri = null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is Activity.RESULT_CANCELED, so a cancelled pick, photo or crop does
        // nothing. super.onActivityResult runs either way, except when a gallery result carries no
        // data and the method returns early.
        if (resultCode != 0) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    if (data != null) {
                        startPhotoZoom(data.getData());
                    } else {
                        return;
                    }
                    break;
                case CAMERA_REQUEST_CODE:
                    System.out.println("0000000");
                    // This path must match the EXTRA_OUTPUT file in headphoto, or the crop step
                    // gets a different file.
                    File picture = new File(Environment.getExternalStorageDirectory()
                            + "/invest/head/temp.png");
                    startPhotoZoom(Uri.fromFile(picture));
                    System.out.println("000");
                    break;
                case RESULT_REQUEST_CODE:
                    if (data != null) {
                        getImageToView(data);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void startPhotoZoom(Uri uri) {
        temUri = uri;
        Logger.e("TAG", "---------uri------>" + uri);
        System.out.println("111");
        // Sends the image to a crop activity with a 1:1 aspect and 200x200 output. return-data
        // makes the result carry the bitmap in the "data" extra, which getImageToView reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        System.out.println("222");
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    // 将进行剪裁后的图片显示到UI界面上
    private void getImageToView(Intent data) {
        // With no extras, nothing is shown, saved or uploaded.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");

            Drawable drawable = new BitmapDrawable(photo);
            riv.setImageDrawable(drawable);
            // Saves the cropped image under "adefault" and a copy blurred with radius 12 under
            // "bdefault".
            Tools.savePic(photo, "adefault");


            Tools.savePic((Blur.fastblur(mContext, photo, 12)), "bdefault");

            Tools.deletHeadPic();
            String s = Environment.getExternalStorageDirectory().getAbsolutePath() + "/invest/head/head.png";
            // The upload runs off the main thread because Android throws
            // NetworkOnMainThreadException for network I/O there. The response is only logged, and
            // an IOException is only printed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //请求普通信息param
                    Map<String, String> params = new HashMap<String, String>();
                    //添加参数
                    params.put("userid", Common.USERID);
                    //上传的文件
                    Map<String, File> files = new HashMap<String, File>();
                    // Sends the files at Common.path and Common.path1 as the headimg and
                    // background form parts, along with Common.USERID.
                    files.put("headimg", new File(Common.path));
                    files.put("background", new File(Common.path1));
                    //请求的url
                    String urlpath = Common.uploadUrl;
                    try {
                        String str = UploadImage.post(urlpath, params, files);
                        Logger.e("TAG", "--upload--" + str);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /*
    * xUtil发送网络请求
    * */
    public void httpUpdateHeadImage(File file1, File file2) {
        // The user id is passed through Params_common.get3DES with Common.head_KEY, and the result
        // is sent as a query parameter. The files go as multipart body parts.
        String uid = "761";
        // 获取加密掉的userid
        String uId = Params_common.get3DES(mContext, uid, Common.head_KEY);
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        //        上传的userid是加密掉后的
        params.addQueryStringParameter("userid", uId);
        //上传的文件
        params.addBodyParameter("headimg", file1, "multipart/form-data");
        params.addBodyParameter("background", file2, "multipart/form-data");
       //进行发送请求
        httpUtils.send(HttpRequest.HttpMethod.POST, Common.uploadUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Logger.e("TAG", "---httpUpdateHeadImage-->" + arg0.result);
            }
        });
    }
    /*
    得到状态栏高度
    */
    private int getStatusBarHeight() {
        // Reads the status bar height from the internal dimen resource through reflection, then
        // converts that resource id to pixels. If the lookup fails, it falls back to the top of
        // the window's visible display frame.
        int result = 0;
        //获取状态栏高度的资源id
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            // An instance is created only so field.get has an object to read from.
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(obj);
            result = getResources().getDimensionPixelSize(x);
    } catch (Exception e) {
        e.printStackTrace();
        //从可见区域取状态栏高度
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        result = frame.top;
    }
        return result;
}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this finished activity and from calling
        // handlers that would touch its views.
        EventBus.getDefault().unregister(this);
    }
}
