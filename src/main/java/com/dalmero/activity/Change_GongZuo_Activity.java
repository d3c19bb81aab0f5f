/*
 * Edits or deletes one work-experience entry. initView fills the form from the launching Intent's
 * extras (company, position, "yyyy-MM" begin and end labels, entry id and list position) and
 * parses the dates into numeric year and month fields. Tapping a date row opens a year-month
 * picker that updates both a label and its numbers. The save button validates the form and
 * compares those numbers before requestToSave sends the change, while the right-hand header text
 * triggers deleteItem. Each request shows a progress bar that both callbacks dismiss, and a
 * "00000" reply posts an EventBus event carrying the list position and then finishes the activity.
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

public class Change_GongZuo_Activity extends BaseActivity {
    private static Gson gson = new Gson();
    private HttpRequest request;
    private MProgressBar pb;
    private Context mContext;
    private Intent intent_getData;
    private String company_name = "";
    private String position = "";
    private String start_time = "";
    private String end_time = "";
    /**
     * These numeric start and end values are 0 until initView parses the labels; toSaveData
     * compares them instead of the label text.
     */
    private int start_year = 0;
    private int end_year = 0;
    private int start_month = 0;
    private int end_month = 0;
    /**
     * Server id of the entry, sent with both the delete and the save request; it is 0 if the extra
     * is absent.
     */
    private int CAREERID;

    @BindView(R.id.rl_setting_start_time2)
    RelativeLayout rl_setting_start_time2;
    @BindView(R.id.rl_setting_end_time2)
    RelativeLayout rl_setting_end_time2;
    @BindView(R.id.tv_start_time2)
    TextView tv_start_time2;
    @BindView(R.id.tv_end_time2)
    TextView tv_end_time2;
    @BindView(R.id.et_work_name)
    EditText et_work_name;
    @BindView(R.id.et_position_name)
    EditText et_position_name;
    @BindView(R.id.btn_to_save)
    Button btn_to_save;

    @BindView(R.id.tv_right)
    TextView tv_right;

    private Calendar calendar;
    /**
     * Index of the entry in the caller's list; it is only echoed back inside the Delete_Work and
     * Change_Work events.
     */
    private int position_work;


    /**
     * Set only by onEventMainThread.
     */
    UserInformationEntity userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gongzuo_jingyan);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        setBgHead_rl(R.color.blue1);
        setTitle("工作经验");
        setTvRiht("删除");
        initView();

    }

    private void initView() {
        tv_right.setOnClickListener(this);
        intent_getData = getIntent();
        company_name = intent_getData.getStringExtra("COMPANY_NAME");
        position = intent_getData.getStringExtra("POSITION_NAME");
        start_time = intent_getData.getStringExtra("BEGTIME");
        end_time = intent_getData.getStringExtra("ENDTIME");
        CAREERID = intent_getData.getIntExtra("CAREERID", 0);
        position_work = intent_getData.getIntExtra("position", 0);

        et_work_name.setText(company_name);
        et_position_name.setText(position);
        tv_start_time2.setText(start_time);
        tv_end_time2.setText(end_time);

        // Captured once, so both the end-date fallback below and the picker's initial selection
        // read this same instant.
        calendar = Calendar.getInstance();
        // toSaveData compares these numeric start and end fields, taken from the entry's own
        // "yyyy-MM" labels (an end of 至今 counts as this month). The picker updates them together
        // with the labels.
        String[] start = start_time == null ? new String[0] : start_time.split("-"),
                end = end_time == null ? new String[0] : end_time.split("-");
        // Parsing expects the "yyyy-MM" form, so "2018-03" gives year 2018 and month 3.
        if (start_time != null) {
            start_year = Integer.parseInt(start[0]);
            start_month = Integer.parseInt(start[1]);
        }


        end_year = end.length == 2 ? Integer.parseInt(end[0]) : calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the +1: March gives 2 + 1 = 3.
        end_month = end.length == 2 ? Integer.parseInt(end[1]) : calendar.get(Calendar.MONTH) + 1;

        rl_setting_start_time2.setOnClickListener(this);
        rl_setting_end_time2.setOnClickListener(this);
        btn_to_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_setting_start_time2:
                chose_date(1);
                break;
            case R.id.rl_setting_end_time2:
                chose_date(2);
                break;
            case R.id.btn_to_save:
                toSaveData();
                break;
            case R.id.tv_right:
                deleteItem();
                break;
        }
    }

    /**
     * On "00000" it posts Delete_Work with the list position and then closes; otherwise it shows
     * the server message and stays open.
     */
    private void deleteItem() {
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        RequestParams params = Params_User.delete_gongzuo_jingyan(mContext, Common.USERID, CAREERID + "");
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Log.e("TAG", "删除职业信息成功：" + json);
                pb.dismiss();
                Add_Work_Entity add_work_entity = gson.fromJson(json, Add_Work_Entity.class);
                if ("00000".equals(add_work_entity.getRETCODE())) {
                    EventBus.getDefault().post(new Event.Delete_Work(position_work));
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(mContext, add_work_entity.getRETMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
            }
        });
    }


    /**
     * Checks run in this order: the trimmed company and position must be non-empty, the two labels
     * must differ as text, and then the numeric dates decide. The labels are re-read here to be
     * sent, but the numbers come from initView or the picker.
     */
    private void toSaveData() {
        company_name = et_work_name.getText().toString().trim();
        position = et_position_name.getText().toString().trim();
        start_time = tv_start_time2.getText().toString();
        end_time = tv_end_time2.getText().toString();
        if (TextUtils.equals(company_name, "")) {
            Toast.makeText(mContext, "公司名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.equals(position, "")) {
            Toast.makeText(mContext, "职位不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.equals(start_time, end_time)) {
            Toast.makeText(mContext, "入职时间和离职时间不能相同", Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: a start of 2018-11 and an end of 2019-02 save at once because 2018 < 2019,
        // while a start of 2019-05 and an end of 2018-02 show the later-start message.
        if (start_year < end_year) {
            requestToSave();
        } else {
            if (start_year > end_year) {
                Toast.makeText(mContext, "入职时间不能大于离职时间", Toast.LENGTH_SHORT).show();
                return;
            }
            if (start_year == end_year) {
                // When the years match, only the months decide; a later start month shows the
                // message, and neither branch below runs, so nothing is saved.
                if (start_month > end_month) {
                    Toast.makeText(mContext, "入职时间不能大于离职时间", Toast.LENGTH_SHORT).show();
                }

                if (start_month == end_month) {
                    Toast.makeText(mContext, "入职时间不能与离职时间相同", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (start_month < end_month) {
                    requestToSave();
                }
            }

        }
    }


    /**
     * When delivered, it stores the entity and shows the school of its first education entry as a
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(UserInformationEntity userInfo) {
        this.userInfo = userInfo;
        Toast.makeText(mContext, userInfo.getEDULIST().get(0).getSCHOOL(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 保存修改后的职业信息
     */
    private void requestToSave() {
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        // The entry is identified by CAREERID, and the dates go as the label strings read in
        // toSaveData.
        RequestParams params = Params_User.save_gongzuo_jingyan(mContext, Common.USERID, "1", CAREERID + "", company_name, position, start_time, end_time);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Log.e("TAG", "保存修改职业信息成功：" + json);
                pb.dismiss();
                Add_Work_Entity add_work_entity = gson.fromJson(json, Add_Work_Entity.class);
                if ("00000".equals(add_work_entity.getRETCODE())) {
                    // The outer-class qualifier reads the activity's position field; the event
                    // carries the same values sent to the server, together with position_work.
                    EventBus.getDefault().post(new Event.Change_Work(position_work, company_name, Change_GongZuo_Activity.this.position, start_time, end_time));
                    Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(mContext, add_work_entity.getRETMSG(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
            }
        });


    }

    /**
     * Type 1 edits the start date and type 2 the end date. The picker offers the years 2000 to
     * 2030 and opens two years back at the current month: in month 5 of year Y it starts at Y-2,
     * month 5.
     */
    private void chose_date(final int type) {
        DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        picker.setRange(2000, 2030);
        picker.setSelectedItem(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.MONTH) + 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The label and its numeric fields are set together from the same picked strings,
                // so the text that is saved and the values that are compared stay in step.
                if (type == 1) {
                    tv_start_time2.setText(year + "-" + month);
                    start_year = Integer.parseInt(year);
                    start_month = Integer.parseInt(month);
                } else if (type == 2) {
                    tv_end_time2.setText(year + "-" + month);
                    end_year = Integer.parseInt(year);
                    end_month = Integer.parseInt(month);
                }
            }
        });
        picker.show();
    }

}
