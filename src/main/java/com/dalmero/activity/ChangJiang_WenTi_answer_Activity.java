/*
 * Displays one FAQ entry: after binding its views it copies the "question" and "answer" string
 * extras set by ChangJiang_WenTi_Activity into two TextViews.
 */
package com.dalmero.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.invest.dalmero.R;

public class ChangJiang_WenTi_answer_Activity extends BaseActivity {


    @BindView(R.id.tv_question)
    TextView tv_question;

    @BindView(R.id.tv_answer)
    TextView tv_answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_changjianwenti_answer);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        setTitle("常见问题");
        higRightTv();
        setBgHead_rl(R.color.blue1);
        initView();
    }

    private void initView() {
        // If an extra is missing, getStringExtra returns null and that TextView shows no text.
        tv_question.setText(getIntent().getStringExtra("question"));
        tv_answer.setText(getIntent().getStringExtra("answer"));
    }


}
