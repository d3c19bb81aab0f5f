/*
 * Form screen for adding one education record: school, degree, major, and a start and end
 * year-month. initView seeds a start date two years before today. Both dates are tracked twice, as
 * text in the TextViews and as integers in the start_/end_ fields, and chose_date keeps the two in
 * step. toSaveData validates the form and sends it through HttpRequest. On return code "00000" it
 * posts the new EDULISTBean on EventBus and closes. The activity registers with EventBus in
 * onCreate, unregisters in onDestroy, and subscribes to UserInformationEntity events in between.
 */
package com.dalmero.activity;

import android.content.Context;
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

/*
添加教育经验
 */
public class JiaoYu_JingYan_Activity extends BaseActivity {

    private static final String TAG = "JiaoYu_JingYan_Activity";
    @BindView(R.id.et_school_name)
    EditText et_school_name;
    @BindView(R.id.et_education_name)
    EditText et_education_name;
    @BindView(R.id.et_major_name)
    EditText et_major_name;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.rl_setting_start_time)
    RelativeLayout rl_setting_start_time;
    @BindView(R.id.rl_setting_end_time)
    RelativeLayout rl_setting_end_time;
    @BindView(R.id.btn_to_save)
    Button btn_to_save;
    private Context mContext;
    /**
     * Form values captured by toSaveData and read later inside the request callback. start_time
     * and end_time hold the TextView text as shown, not the integer fields.
     */
    private String school_name = "";
    private String education = "";
    private String major = "";
    private String start_time = "";
    private String end_time = "";

    private HttpRequest request;
    private MProgressBar pb;
    private static Gson gson = new Gson();
    UserInformationEntity userInfo;
    private Calendar calendar;
    /**
     * Integer copies of the chosen dates used for the ordering checks. They are 0 only until
     * initView runs, and chose_date keeps them in step with the TextViews.
     */
    private int start_year = 0, end_year = 0, start_month = 0, end_month = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind needs the views to exist, so setContentView must come first; both run
        // before super.onCreate.
        setContentView(R.layout.activity_jiaoyu_jingyan);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it onEventMainThread is never called.
        EventBus.getDefault().register(this);
        mContext = this;
        setBgHead_rl(R.color.blue1);
        setTitle("教育经验");
        higRightTv();
        initView();
    }

    private void initView() {
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. Example: in March 2025, year is "2023" and
        // month "3", so the text becomes "2023-03", start_year is 2023 and start_month is 3.
        String year = (calendar.get(Calendar.YEAR) - 2) + "";
        String month = (calendar.get(Calendar.MONTH) + 1) + "";
        if (month.length() == 1) {
            tv_start_time.setText(year + "-0" + month);
        } else {
            tv_start_time.setText(year + "-" + month);
        }
        start_year = Integer.parseInt(year);
        start_month = Integer.parseInt(month);
        // The end fields default to the current year and month. tv_end_time gets no text here, so
        // end_time holds the layout's text until a date is picked.
        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH) + 1;
        // This activity is the click listener for all three views, and onClick routes by view id.
        rl_setting_start_time.setOnClickListener(this);
        rl_setting_end_time.setOnClickListener(this);
        btn_to_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class's onClick runs first for every click. The switch then handles this
        // screen's three ids and ignores any other.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_to_save:  //保存
                toSaveData();
                break;
            case R.id.rl_setting_start_time:  //入学时间
                chose_date(1);
                break;
            case R.id.rl_setting_end_time:  //毕业时间
                chose_date(2);
                break;
        }
    }

    /**
     * 保存按钮方法验证
     */
    private void toSaveData() {
        // Only the three text inputs are trimmed; the dates are taken exactly as displayed.
        school_name = et_school_name.getText().toString().trim();
        education = et_education_name.getText().toString().trim();
        major = et_major_name.getText().toString().trim();
        start_time = tv_start_time.getText().toString();
        end_time = tv_end_time.getText().toString();
        if (TextUtils.equals(school_name, "")) {
            Toast.makeText(mContext, "学校名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(education, "")) {
            Toast.makeText(mContext, "学历不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(major, "")) {
            Toast.makeText(mContext, "专业名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(start_time, end_time)) {
            Toast.makeText(mContext, "入学时间和毕业时间不能相同", Toast.LENGTH_SHORT).show();
        } else if (start_year >= end_year) {
            if (start_year > end_year) {
                Toast.makeText(mContext, "入学时间不能大于毕业时间", Toast.LENGTH_SHORT).show();
            } else if (start_year == end_year) {
                if (start_month > end_month) {
                    Toast.makeText(mContext, "入学时间不能大于毕业时间", Toast.LENGTH_SHORT).show();
                } else if (start_month == end_month) {
                    Toast.makeText(mContext, "入学时间不能与毕业时间相同", Toast.LENGTH_SHORT).show();
                } else {
                    //同一年内入学早于毕业，调用接口保存
                    requestToSave();
                }
            }
        } else {
            //调用接口保存
            requestToSave();
        }
    }
    /**
     * 教育经验EventBus调用，提示第一条教育经验的学校名称
     *
     * @param userInfo
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(UserInformationEntity userInfo) {
        // Keeps the posted profile and shows the school of its first education entry, so EDULIST
        // is expected to hold at least one item.
        this.userInfo = userInfo;
        Toast.makeText(mContext, userInfo.getEDULIST().get(0).getSCHOOL(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 接口保存添加的教育经验信息
     */
    private void requestToSave() {
        // A new progress bar is created for each save and dismissed on both success and failure.
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        // The "0" and "" arguments are the same for every new record; all other values come from
        // the form.
        final RequestParams params = Params_User.save_jiaoyu_jingyan(mContext, Common.USERID, "0", "", school_name, major, education, start_time, end_time);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Log.e(TAG, "onSucess: 保存新增学历信息成功：" + json);
                pb.dismiss();
                Add_Edu_Entity add_edu_entity = gson.fromJson(json, Add_Edu_Entity.class);
                // "00000" is the only return code treated as success. Any other code shows the
                // server's RETMSG and keeps the form open for another try.
                if ("00000".equals(add_edu_entity.getRETCODE())) {
                    UserInformationEntity.EDULISTBean eduListBean = new UserInformationEntity.EDULISTBean();
                    eduListBean.setSCHOOL(school_name);
                    eduListBean.setMAJOR(major);
                    eduListBean.setEDU(education);
                    eduListBean.setBEGTIME(start_time);
                    eduListBean.setENDTIME(end_time);
                    // Subscribers receive an entry built from the local form values, not from the
                    // response. The screen finishes after posting.
                    EventBus.getDefault().post(eduListBean);
                    Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(mContext, add_edu_entity.getRETMSG(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int code, String error) {
                // A transport failure only hides the progress bar; no message is shown and the
                // form keeps its contents.
                pb.dismiss();
            }
        });
    }

    /**
     * 时间选择器
     *
     * @param type 1为入学时间，2为毕业时间
     */
    private void chose_date(final int type) {
        // The picker offers years 2000 through 2030. It always opens on the current month two
        // years back, whether it was opened for the start or the end date.
        DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        picker.setRange(2000, 2030);
        picker.setSelectedItem(calendar.get(Calendar.YEAR) - 2, (calendar.get(Calendar.MONTH) + 1));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                if (type == 1) {
                    tv_start_time.setText(year + "-" + month);
                    // parseInt expects the picker's year and month strings to be plain digits;
                    // "03" parses to 3.
                    start_year = Integer.parseInt(year);
                    start_month = Integer.parseInt(month);
                } else if (type == 2) {
                    tv_end_time.setText(year + "-" + month);
                    end_year = Integer.parseInt(year);
                    end_month = Integer.parseInt(month);
                }
            }
        });
        picker.show();
    }
    //EventBus解绑定
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from EventBus after destruction so it receives no further events.
        EventBus.getDefault().unregister(this);
    }
}
