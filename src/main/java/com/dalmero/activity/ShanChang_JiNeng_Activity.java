/*
 * Loads a list of selectable fields from the server, shows it as a three-column grid of checkable
 * cells, and saves the checked ones. initView sends the load request, and on success builds the
 * adapter over the parsed entity. Tapping a cell flips that item's checked flag on the same
 * entity. The right header text triggers onClick, which joins the checked NAMEs with "|" and
 * passes them to toSave. The entity, the request object and the progress bar created in initView
 * are shared state that the save path reuses.
 */
package com.dalmero.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.TouZi_LingYu_Adapter;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.TouZI_LingYu_Entity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;
import com.yunzhanghu.redpacketui.recyclerview.widget.GridLayoutManager;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

public class ShanChang_JiNeng_Activity extends BaseActivity {
    /**
     * One static parser shared by every instance, used for both the load and the save responses.
     */
    private static Gson gson = new Gson();
    private HttpRequest request;
    @BindView(R.id.rv_touzi_lingyu)
    RecyclerView rv_touzi_lingyu;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Stays null until a load succeeds, so the null check in onClick makes a save tap before then
     * do nothing.
     */
    private TouZI_LingYu_Entity touZI_lingYu_entity;
    private TouZi_LingYu_Adapter mAdapter;
    /**
     * Created once in initView and shown again by toSave, so initView has to run before any save.
     */
    private MProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and the ButterKnife bindings are in place before super.onCreate runs, so both
        // bound views already exist when the base class's onCreate and the calls after it run.
        setContentView(R.layout.activity_touzi_lingyu);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        setTitle("擅长技能");
        setTvRiht("保存");

        setBgHead_rl(R.color.blue1);
        initView();

    }

    private void initView() {

        // Routes the header text's taps to this activity's onClick.
        tv_right.setOnClickListener(this);
        request = new HttpRequest();

        pb = new MProgressBar(ShanChang_JiNeng_Activity.this);
        pb.show();

        RequestParams params = Params_User.touzi_lingyu(this);
        request.request_https(this, params, new RequestResultCallBack() {

            @Override
            public void onSucess(String json) {
                Logger.e("TAG", "--my_touzi_lingyu------->" + json);
                // The parsed entity is the one object the adapter, the tap toggles and the save
                // loop all read, so a toggle shows up in the next save without any copying.
                touZI_lingYu_entity = gson.fromJson(json, TouZI_LingYu_Entity.class);
                // On any RETCODE other than "00000" no adapter is attached and the grid stays
                // empty, but the progress bar is still dismissed below.
                if ("00000".equals(touZI_lingYu_entity.getRETCODE())) {

                    mAdapter = new TouZi_LingYu_Adapter(ShanChang_JiNeng_Activity.this, touZI_lingYu_entity);
                    // Three columns, so for example seven items lay out as rows of 3, 3 and 1.
                    rv_touzi_lingyu.setLayoutManager(new GridLayoutManager(ShanChang_JiNeng_Activity.this, 3));
                    rv_touzi_lingyu.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(new TouZi_LingYu_Adapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view) {
                            // Toggle the checked state of the tapped item
                            if(touZI_lingYu_entity.getINVESTFIELDLIST().get(rv_touzi_lingyu.getChildAdapterPosition(view)).isChecked()){
                                // getChildAdapterPosition turns the tapped cell into its index in
                                // the list, and that index picks the item whose flag is flipped.
                                touZI_lingYu_entity.getINVESTFIELDLIST().get(rv_touzi_lingyu.getChildAdapterPosition(view)).setChecked(false);
                            }else{
                                touZI_lingYu_entity.getINVESTFIELDLIST().get(rv_touzi_lingyu.getChildAdapterPosition(view)).setChecked(true);
                            }

                            // Redraws every cell so the flipped checked state becomes visible.
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }

                pb.dismiss();
            }

            @Override
            public void onFailure(int code, String error_msg) {

                Prompt_dialog dialog_one = new Prompt_dialog(1, ShanChang_JiNeng_Activity.this, "网络不给力哦",
                        "", "") {
                    @Override
                    public void btn_ok() {

                    }

                    @Override
                    public void btn_other() {

                    }
                };
                dialog_one.show();
                pb.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right://保存
            if (touZI_lingYu_entity == null || touZI_lingYu_entity.getINVESTFIELDLIST() == null) {
                break;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // For items A, B and C with A and C checked, the loop builds "A|C|". If nothing is
            // checked, the string stays empty and an empty value is saved.
            for (int i = 0; i < touZI_lingYu_entity.getINVESTFIELDLIST().size(); i++) {
                if (touZI_lingYu_entity.getINVESTFIELDLIST().get(i).isChecked()) {
                    stringBuilder.append(touZI_lingYu_entity.getINVESTFIELDLIST().get(i).getNAME()+"|");
                    }
            }
            // Drop the trailing separator
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            Log.e("选中的项目", "onClick: " + stringBuilder);

              // Concatenating with "" turns the builder into the String that toSave expects.
              toSave(""+stringBuilder);
                break;
        }


    }


    /**
     * 确定按钮提交的请求
     */

    private void toSave(String INVESTFIELD) {
        // Reuses the progress bar that initView created.
        pb.show();
        RequestParams params = Params_User.save_touzi_lingyu(this,INVESTFIELD);
        request.request_https(this, params, new RequestResultCallBack() {

            @Override
            public void onSucess(String json) {
                Logger.e("TAG", "--my_touzi_lingyu------->" + json);
                // The save response is only checked; the list on screen stays the one the next
                // save reads.
                TouZI_LingYu_Entity reply = gson.fromJson(json, TouZI_LingYu_Entity.class);
                // A non-success code gives no message, and only the progress bar is dismissed.
                if ("00000".equals(reply.getRETCODE())) {
                    Toast.makeText(ShanChang_JiNeng_Activity.this,"保存成功",Toast.LENGTH_SHORT).show();
                }

                pb.dismiss();
            }

            @Override
            public void onFailure(int code, String error_msg) {

                // Both button handlers are empty, so the dialog only informs the user.
                Prompt_dialog dialog_one = new Prompt_dialog(1, ShanChang_JiNeng_Activity.this, "网络不给力哦",
                        "", "") {
                    @Override
                    public void btn_ok() {

                    }

                    @Override
                    public void btn_other() {

                    }
                };
                dialog_one.show();
                pb.dismiss();
            }
        });
    }
}
