/*
 * Shows one education entry, passed in through Intent extras, in an editable form, and lets the
 * user save or delete it. Each action calls the server through HttpRequest. A save or delete
 * counts as successful only when the reply's RETCODE is "00000"; the activity then posts an
 * EventBus event carrying the entry's list position and finishes. The start and end year/month
 * ints are shared state: initView seeds them, the date picker overwrites them, and toSaveData
 * reads them, while the saved text comes from the views. The EventBus registration made in
 * onCreate is undone in onDestroy.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Params_User;
import com.dalmero.entity.Add_Edu_Entity;
import com.dalmero.entity.Add_Work_Entity;
import com.dalmero.entity.Event;
import com.dalmero.entity.UserInformationEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.datepicker_util.DatePicker;
import com.lidroid.xutils.http.RequestParams;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Calendar;

/**
 * action(修改教育经历页面)
 */
public class Change_JiaoYu_Activity extends BaseActivity {

    private static final String TAG = "Change_JiaoYu_Activity";
    @BindView(R.id.et_school_name)
    EditText et_school_name;
    @BindView(R.id.et_major_name)
    EditText et_major_name;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.et_education_name)
    EditText et_education_name;
    @BindView(R.id.btn_to_save)
    Button btn_to_save;
    @BindView(R.id.rl_setting_start_time)
    RelativeLayout rl_setting_start_time;
    @BindView(R.id.rl_setting_end_time)
    RelativeLayout rl_setting_end_time;
    @BindView(R.id.tv_right)
    TextView tv_right;

    private MProgressBar progressBar;
    private Context mContext;
    private HttpRequest request;
    private static Gson gson = new Gson();

    /**
     * These strings first hold the incoming extras. After toSaveData they hold the trimmed form
     * values, which requestToSave sends and the Change_School event carries back.
     */
    private Intent intent_getData;
    private String school_name = "";
    private String education = "";
    private String major = "";
    private String start_time = "";
    private String end_time = "";

    /**
     * Each of these stays 0 until initView or the picker sets it, and toSaveData compares only
     * these numbers.
     */
    private int start_year = 0;
    private int end_year = 0;
    private int start_month = 0;
    private int end_month = 0;
    /**
     * The caller's list index for this entry, defaulting to 0. It is echoed in both Delete_School
     * and Change_School so the receiver can find the row to update.
     */
    private int position_school;
    private Calendar calendar;

    /**
     * The entry's id, defaulting to 0 when the extra is absent. Both requests send it as a string.
     */
    private int EDUID;

    /**
     * Filled only by onEventMainThread; nothing else in this class reads it.
     */
    UserInformationEntity userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jiaoyu_jingyan);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // This registration lets onEventMainThread receive UserInformationEntity posts, and it
        // must be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mContext = this;
        setBgHead_rl(R.color.blue1);
        setTitle("教育经验");
        // The header's right text becomes the delete action; onClick routes tv_right to
        // deleteItem.
        setTvRiht("删除");

        initView();
    }

    private void initView() {
        tv_right.setOnClickListener(this);
        //从上个页面传递过来的数据
        intent_getData = getIntent();
        school_name = intent_getData.getStringExtra("SCHOOL_NAME");
        education = intent_getData.getStringExtra("EDU_NAME");
        major = intent_getData.getStringExtra("MAJOR_NAME");
        start_time = intent_getData.getStringExtra("BEGTIME");
        end_time = intent_getData.getStringExtra("ENDTIME");
        // A missing extra gives 0 for both the id and the position.
        EDUID = intent_getData.getIntExtra("EDUID", 0);
        position_school = intent_getData.getIntExtra("position", 0);

        et_school_name.setText(school_name);
        et_education_name.setText(education);
        et_major_name.setText(major);
        tv_start_time.setText(start_time);
        tv_end_time.setText(end_time);


        //设置筛选控件的初始展示值
        calendar = Calendar.getInstance(); //获取当前日期

        // Date checks in toSaveData use these ints, not the displayed text. They are seeded from the
        // entry's own "yyyy-MM" BEGTIME and ENDTIME (an end of 至今 counts as this month) until the
        // picker changes them.
        String[] start = start_time == null ? new String[0] : start_time.split("-"),
                end = end_time == null ? new String[0] : end_time.split("-");
        if (start_time != null) {
            // For example, a BEGTIME of "2015-09" gives start_year 2015 and start_month 9.
            start_year = Integer.parseInt(start[0]);
            start_month = Integer.parseInt(start[1]);
        }
        // Calendar.MONTH is zero-based, so the +1 makes the fallback month match the 1 to 12
        // values parsed from text.
        end_year = end.length == 2 ? Integer.parseInt(end[0]) : calendar.get(Calendar.YEAR);
        end_month = end.length == 2 ? Integer.parseInt(end[1]) : calendar.get(Calendar.MONTH) + 1;

        rl_setting_start_time.setOnClickListener(this);
        rl_setting_end_time.setOnClickListener(this);
        btn_to_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch only covers this screen's four
        // clickable views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_to_save:
                //保存修改的数据
                toSaveData();
                break;
            case R.id.tv_right:
                deleteItem();
                break;
            case R.id.rl_setting_start_time:
                //开始时间的筛选
                chose_date(1);
                break;
            case R.id.rl_setting_end_time:
                //结束时间的筛选
                chose_date(2);
                break;
            default:
                break;
        }
    }

    /*删除当前的教育经历条目*/
    private void deleteItem() {
        // Each delete creates a fresh progress bar, and both callbacks dismiss it.
        progressBar = new MProgressBar(mContext);
        progressBar.show();
        request = new HttpRequest();
        RequestParams params = Params_User.delete_jiaoyu_jingyan(
                mContext,
                Common.USERID,
                "" + EDUID);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Log.e("TAG", "删除教育经历成功：" + json);
                progressBar.dismiss();
                // The reply is read only for RETCODE and RETMSG. On any other code the message is
                // toasted and the screen stays open.
                Add_Work_Entity add_work_entity = gson.fromJson(json, Add_Work_Entity.class);
                if ("00000".equals(add_work_entity.getRETCODE())) {
                    EventBus.getDefault().post(new Event.Delete_School(position_school));
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(mContext, add_work_entity.getRETMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A transport failure only hides the progress bar; the activity stays open with no
                // message.
                progressBar.dismiss();
            }
        });
    }

    private void toSaveData() {
        /*首先判断输入的文字的合法性*/
        school_name = et_school_name.getText().toString().trim();
        education = et_education_name.getText().toString().trim();
        major = et_major_name.getText().toString().trim();
        start_time = tv_start_time.getText().toString();
        end_time = tv_end_time.getText().toString();

        /*判断学校名称输入是否合法*/
        if (TextUtils.equals("", school_name)) {
            Toast.makeText(mContext, "学校名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals("", education)) {
            Toast.makeText(mContext, "学历不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals("", major)) {
            Toast.makeText(mContext, "专业名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(start_time, end_time)) {
            Toast.makeText(mContext, "入学时间和毕业时间不能相同", Toast.LENGTH_SHORT).show();
        } else if (start_year >= end_year) {
            if (start_year > end_year) {
                Toast.makeText(mContext, "入学时间不能大于毕业时间", Toast.LENGTH_SHORT).show();
            } else if (start_year == end_year) {
                if (start_month > end_month) {
                    Toast.makeText(mContext, "入学时间不能大于毕业时间", Toast.LENGTH_SHORT).show();
                }
                // This case is reached when the texts differ but the numbers match, e.g. a start
                // in the current month and an end of 至今, which initView maps to the current month.
                if (start_month == end_month) {
                    Toast.makeText(mContext, "入学时间不能与毕业时间相同", Toast.LENGTH_SHORT).show();
                }
                if (start_month < end_month) {
                    requestToSave();
                }
            }
        } else {
            requestToSave();//然后请求保存数据
        }
    }


    /**
     * This runs on the main thread for every posted UserInformationEntity. It keeps the entity and
     * toasts the school name of the first EDULIST item.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(UserInformationEntity u) {
        userInfo = u;
        Toast.makeText(mContext, u.getEDULIST().get(0).getSCHOOL(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The arguments go in the order user id, "1", EDUID, school, major, education, start, end. The
     * dates are sent as the displayed "year-month" text.
     */
    private void requestToSave() {
        progressBar = new MProgressBar(mContext);
        progressBar.show();
        request = new HttpRequest();
        RequestParams params = Params_User.save_jiaoyu_jingyan(
                mContext,
                Common.USERID,
                "1",
                "" + EDUID,
                school_name,
                major,
                education,
                start_time,
                end_time);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Log.e("Change_JiaoYu_Activity", "" + json);
                progressBar.dismiss();
                Add_Edu_Entity add_edu_entity = gson.fromJson(json, Add_Edu_Entity.class);
                if ("00000".equals(add_edu_entity.getRETCODE())) {
                    // The edited values are posted with the original position, so the listening
                    // screen can update that row without reloading.
                    EventBus.getDefault().post(new Event.Change_School(position_school, school_name, education, major, start_time, end_time));
                    Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(mContext, add_edu_entity.getRETMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                progressBar.dismiss();
            }
        });
    }


    /*日期选择器*/
    private void chose_date(int type) {
        final int finalType = type;
        // A year-month picker: its listener receives only year and month strings.
        DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        picker.setRange(2000, 2030);
        // If the current month is 3 of year Y, the picker opens at year Y-2, month 3. MONTH is
        // zero-based, hence the +1.
        picker.setSelectedItem(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.MONTH) + 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Type 1 is the start date and type 2 the end date. The label and the ints are
                // updated together, so the text sent to the server and the numbers validated in
                // toSaveData describe the same month.
                if (finalType == 1) {
                    tv_start_time.setText(year + "-" + month);
                    start_year = Integer.parseInt(year);
                    start_month = Integer.parseInt(month);
                } else if (finalType == 2) {
                    tv_end_time.setText(year + "-" + month);
                    end_year = Integer.parseInt(year);
                    end_month = Integer.parseInt(month);
                }
            }
        });
        picker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
