/*
 * Form for adding one work-experience entry, made up of a company, a position, and start and end
 * months. Start and end are chosen with a year-month DatePicker that writes both the displayed
 * "year-month" text and the int fields. toSaveData uses the texts and ints to validate the order.
 * A valid entry is sent through Params_User.save_gongzuo_jingyan for Common.USERID. On "00000" the
 * entry is posted on the default EventBus as a CAREERLISTBean and the screen closes.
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
import com.dalmero.entity.Add_Work_Entity;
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

public class GongZuo_JingYan_Activity extends BaseActivity {
    private static Gson gson = new Gson();
    /**
     * ButterKnife fills these views in onCreate's bind call, so they are only usable after it.
     */
    @BindView(R.id.et_work_name) EditText et_work_name;
    @BindView(R.id.et_position_name) EditText et_position_name;
    @BindView(R.id.tv_start_time2) TextView tv_start_time2;
    @BindView(R.id.tv_end_time2) TextView tv_end_time2;
    @BindView(R.id.rl_setting_start_time2) RelativeLayout rl_setting_start_time2;
    @BindView(R.id.rl_setting_end_time2) RelativeLayout rl_setting_end_time2;
    @BindView(R.id.btn_to_save) Button btn_to_save;
    /**
     * Values captured from the form at save time; requestToSave and its callback read them instead
     * of rereading the views.
     */
    private String company_name = "";
    private String position = "";
    private String start_time = "";
    private String end_time = "";
    private Context mContext;
    private MProgressBar pb;
    private HttpRequest request;
    private Calendar calendar;
    /**
     * Numeric copies of the chosen months, used for the ordering checks because the display
     * strings cannot be compared numerically.
     */
    private int start_year = 0;
    private int end_year = 0;
    private int start_month = 0;
    private int end_month = 0;
    /**
     * Filled only by the EventBus handler below; nothing else in this class reads it.
     */
    UserInformationEntity userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gongzuo_jingyan);
        // Binding happens before super.onCreate, so the injected views already exist when the base
        // class sets up.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        setBgHead_rl(R.color.blue1);
        setTitle("工作经验");
        higRightTv();
        initView();
    }

    private void initView() {
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. For March it yields "3", which is padded to
        // "03" so the start reads "<year-2>-03".
        String year = calendar.get(Calendar.YEAR) - 2 + "";
        String month = calendar.get(Calendar.MONTH) + 1 + "";
        if (month.length() == 1) {
            tv_start_time2.setText(year + "-" + "0" + month);
        } else {
            tv_start_time2.setText(year + "-" + month);
        }
        start_year = Integer.parseInt(year);
        start_month = Integer.parseInt(month);
        // The end defaults to the current month in the int fields, but tv_end_time2's text is not
        // set here, so its initial text comes from the layout.
        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH) + 1;
        // The activity itself handles the clicks through the onClick override below, which
        // dispatches by view id.
        rl_setting_start_time2.setOnClickListener(this);
        rl_setting_end_time2.setOnClickListener(this);
        btn_to_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; a view id not listed here falls through the
        // switch with no effect.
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
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty company, empty position, identical
     * display texts, then year and month order. Only a start month strictly before the end month
     * reaches requestToSave.
     */
    private void toSaveData() {
        company_name = et_work_name.getText().toString().trim();
        position = et_position_name.getText().toString().trim();
        start_time = tv_start_time2.getText().toString();
        end_time = tv_end_time2.getText().toString();
        if (TextUtils.equals(company_name, "")) {
            Toast.makeText(mContext, "公司名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(position, "")) {
            Toast.makeText(mContext, "职位不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(start_time, end_time)) {
            Toast.makeText(mContext, "入职时间和离职时间不能相同", Toast.LENGTH_SHORT).show();
        } else if (start_year >= end_year) {
            if (start_year > end_year) {
                Toast.makeText(mContext, "入职时间不能大于离职时间", Toast.LENGTH_SHORT).show();
            } else if (start_year == end_year) {
                if (start_month > end_month) {
                    Toast.makeText(mContext, "入职时间不能大于离职时间", Toast.LENGTH_SHORT).show();
                }
                if (start_month == end_month) {
                    Toast.makeText(mContext, "入职时间不能与离职时间相同", Toast.LENGTH_SHORT).show();
                }
                if (start_month < end_month) {
                    requestToSave();
                }
            }
        } else {
            requestToSave();
        }
    }

    /**
     * Runs on the main thread for each UserInformationEntity posted on the bus.
     * getEDULIST().get(0) throws when the education list is empty.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(UserInformationEntity userInfo) {
        this.userInfo = userInfo;
        Toast.makeText(mContext, userInfo.getEDULIST().get(0).getSCHOOL(), Toast.LENGTH_SHORT).show();
    }

    private void requestToSave() {
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        // Common.USERID is read at call time. The fixed "0" and "" are sent unchanged for every
        // new entry.
        RequestParams params = Params_User.save_gongzuo_jingyan(mContext, Common.USERID, "0", "", company_name, position, start_time, end_time);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String result) {
                Log.e("TAG", "保存新增职业信息成功：" + result);
                pb.dismiss();
                Add_Work_Entity add_work_entity = gson.fromJson(result, Add_Work_Entity.class);
                // The bean posted here is built from the form fields, not from the response, so
                // subscribers receive exactly what the user entered.
                if ("00000".equals(add_work_entity.getRETCODE())) {
                    UserInformationEntity.CAREERLISTBean careerlistBean = new UserInformationEntity.CAREERLISTBean();
                    careerlistBean.setCOMPANY(company_name);
                    careerlistBean.setPOSITION(position);
                    careerlistBean.setBEGTIME(start_time);
                    careerlistBean.setENDTIME(end_time);
                    EventBus.getDefault().post(careerlistBean);
                    Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                    // Closes only after success; on any other return code the form stays open with
                    // the server's message.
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

    private void chose_date(final int type) {
        // mode 1: year and month only
        DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Years are limited to 2000–2030. The selection starts two years back in the current
        // month, whichever field is being edited.
        picker.setRange(2000, 2030);
        picker.setSelectedItem(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.MONTH) + 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Type 1 updates the start text and ints, type 2 the end ones. Integer.parseInt
                // turns a zero-padded month such as "07" into 7 for the comparisons.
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
