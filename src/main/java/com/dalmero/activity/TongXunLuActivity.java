/*
 * Lists the device's contacts, as returned by GetPhoneNumber.getNumber, in a vertical
 * RecyclerView. Tapping an entry posts an Event.SelectTongXunLu with that entry's name and number
 * on the default EventBus, then closes the screen.
 */
package com.dalmero.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.invest.dalmero.R;
import com.dalmero.adapter.PhoneInfoAdapter;
import com.dalmero.entity.Event;
import com.dalmero.entity.PhoneInfo;
import com.dalmero.utils.GetPhoneNumber;
import com.yunzhanghu.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TongXunLuActivity extends BaseActivity
{
    private PhoneInfoAdapter phoneInfoAdapter;
    @BindView(R.id.rv_tongxunlu)
    RecyclerView rv_tongxunlu;
    private List<PhoneInfo> list;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_tongxunlu);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        setTitle("通讯录");
        setBgHead_rl(R.color.blue1);
        higRightTv();
        mContext = this;
        initView();
    }

    /**
     * 初始化
     */
    private void initView()
    {
        // The same list instance is handed to the adapter and read in the click handler, so an
        // adapter position indexes straight into it.
        list = GetPhoneNumber.getNumber(this);
        phoneInfoAdapter = new PhoneInfoAdapter(list, this);
        rv_tongxunlu.setLayoutManager(new LinearLayoutManager(this));
        rv_tongxunlu.setAdapter(phoneInfoAdapter);
        phoneInfoAdapter.setOnItemClickListener(new PhoneInfoAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // The event is posted before finish, so subscribers get the selection while this
                // screen is still alive.
                EventBus.getDefault().post(new Event.SelectTongXunLu(list.get(position).getName(), list.get(position).getPhoneNumber()));
                finish();
            }
        });
    }

}
