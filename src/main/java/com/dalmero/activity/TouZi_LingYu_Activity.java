/*
 * Loads a list of fields from the server and marks as checked each item whose NAME occurs in
 * Common.INVESTFIELD, a string of names joined by "|". The items are shown in a three-column grid,
 * and tapping an item toggles its checked flag. The right header text saves the selection: the
 * checked names are joined with "|" and sent, and on a success code Common.INVESTFIELD is set to
 * that string, so the next load pre-checks the same items. touZI_lingYu_entity is the state shared
 * by loading, toggling and saving.
 */
package com.dalmero.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.TouZi_LingYu_Adapter;
import com.dalmero.common.Common;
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

public class TouZi_LingYu_Activity extends BaseActivity
{
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rv_touzi_lingyu)
    RecyclerView rv_touzi_lingyu;
    private static Gson gson = new Gson();
    /**
     * Null until the first reply is parsed; onClick checks for this before saving.
     */
    private TouZI_LingYu_Entity touZI_lingYu_entity;
    private HttpRequest request;
    private TouZi_LingYu_Adapter mAdapter;
    private MProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_touzi_lingyu);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        setTitle("投资领域");
        setTvRiht("保存");
        setBgHead_rl(R.color.blue1);
        initView();
    }

    private void initView()
    {
        // The save listener is attached before any data arrives, so onClick has to cope with a
        // missing entity.
        tv_right.setOnClickListener(this);
        request = new HttpRequest();
        pb = new MProgressBar(this);
        pb.show();
        RequestParams params = Params_User.touzi_lingyu(this);
        request.request_https(this, params, new RequestResultCallBack()
        {
            @Override
            public void onSucess(String json)
            {
                Logger.e("TAG", "--my_touzi_lingyu------->" + json);
                touZI_lingYu_entity = gson.fromJson(json, TouZI_LingYu_Entity.class);
                // On any other code the grid is never set up, but the progress bar is still
                // dismissed below.
                if ("00000".equals(touZI_lingYu_entity.getRETCODE()))
                {
                    // Both an empty string and null skip the marking; TextUtils.equals("", null)
                    // is false, and the null check then fails.
                    if (!TextUtils.equals("", Common.INVESTFIELD) && Common.INVESTFIELD != null)
                    {
                        // The pipe is escaped because split takes a regex; for example, "A|B"
                        // gives ["A", "B"], and each name is matched against every item's NAME, so
                        // a repeated name just marks the same item again.
                        String[] strs = Common.INVESTFIELD.split("\\|");
                        for (int i = 0; i < strs.length; i++)
                        {
                            for (int j = 0; j < touZI_lingYu_entity.getINVESTFIELDLIST().size(); j++)
                            {
                                if (TextUtils.equals(touZI_lingYu_entity.getINVESTFIELDLIST().get(j).getNAME(), strs[i]))
                                {
                                    touZI_lingYu_entity.getINVESTFIELDLIST().get(j).setChecked(true);
                                }
                            }
                        }
                    }
                    mAdapter = new TouZi_LingYu_Adapter(TouZi_LingYu_Activity.this, touZI_lingYu_entity);
                    rv_touzi_lingyu.setLayoutManager(new GridLayoutManager(TouZi_LingYu_Activity.this, 3));
                    rv_touzi_lingyu.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(new TouZi_LingYu_Adapter.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(View view)
                        {
                            // Flips the checked flag of the item at the tapped view's adapter
                            // position, then redraws the whole grid.
                            if (touZI_lingYu_entity.getINVESTFIELDLIST().get(rv_touzi_lingyu.getChildAdapterPosition(view)).isChecked())
                            {
                                touZI_lingYu_entity.getINVESTFIELDLIST().get(rv_touzi_lingyu.getChildAdapterPosition(view)).setChecked(false);
                            } else
                            {
                                touZI_lingYu_entity.getINVESTFIELDLIST().get(rv_touzi_lingyu.getChildAdapterPosition(view)).setChecked(true);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
                pb.dismiss();
            }

            @Override
            public void onFailure(int code, String errorMsg)
            {
                // On network failure a prompt dialog is shown whose button handlers do nothing.
                Prompt_dialog dialog = new Prompt_dialog(1, TouZi_LingYu_Activity.this, "网络不给力哦", "", "")
                {
                    @Override
                    public void btn_ok()
                    {

                    }

                    @Override
                    public void btn_other()
                    {

                    }
                };
                dialog.show();
                pb.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        switch (view.getId())
        {
            case R.id.tv_right:
                // Nothing has loaded yet, so there is nothing to save.
                if (touZI_lingYu_entity == null || touZI_lingYu_entity.getINVESTFIELDLIST() == null)
                {
                    break;
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < touZI_lingYu_entity.getINVESTFIELDLIST().size(); i++)
                {
                    if (touZI_lingYu_entity.getINVESTFIELDLIST().get(i).isChecked())
                    {
                        // Every checked name is followed by a "|", and the trailing one is removed
                        // below.
                        stringBuilder.append(touZI_lingYu_entity.getINVESTFIELDLIST().get(i).getNAME() + "|");
                    }
                }
                // With no item checked no request is made and nothing is shown; with A and C
                // checked, "A|C|" becomes "A|C".
                if (stringBuilder.length() != 0)
                {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    Log.e("选中的项目", "onClick: " + stringBuilder);
                    toSave("" + stringBuilder);
                }
                break;
        }
    }

    /**
     * 保存投资领域
     *
     * @param INVESTFIELD
     */
    private void toSave(final String INVESTFIELD)
    {
        // Reuses the progress bar and request object created in initView.
        pb.show();
        RequestParams params = Params_User.save_touzi_lingyu(this, INVESTFIELD);
        request.request_https(this, params, new RequestResultCallBack()
        {
            @Override
            public void onSucess(String json)
            {
                Logger.e("TAG", "--my_touzi_lingyu------->" + json);
                // Only RETCODE is read from this reply.
                TouZI_LingYu_Entity reply = gson.fromJson(json, TouZI_LingYu_Entity.class);
                if ("00000".equals(reply.getRETCODE()))
                {
                    Toast.makeText(TouZi_LingYu_Activity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    // Common.INVESTFIELD changes only on a success code; any other code just
                    // closes the progress bar without a message.
                    Common.INVESTFIELD = INVESTFIELD;
                }
                pb.dismiss();
            }

            @Override
            public void onFailure(int code, String errorMsg)
            {
                Prompt_dialog dialog = new Prompt_dialog(1, TouZi_LingYu_Activity.this, "网络不给力哦", "", "")
                {
                    @Override
                    public void btn_ok()
                    {

                    }

                    @Override
                    public void btn_other()
                    {

                    }
                };
                dialog.show();
                pb.dismiss();
            }
        });
    }


}
