/*
 * Lets the user pick tags for AddShareActivity. initData shows a progress bar and requests the tag
 * list over HTTPS. The handler then binds it to a TagAdapter on the main thread and toggles
 * per-row selection on tap. Pressing the right-hand "确定" button copies the checked tags into
 * AddShareActivity.instance.temList and closes the screen, but only if at least one is checked.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.TagAdapter;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.TagEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：标签页面
 * 
 */
public class TagActivity extends BaseActivity {
	private HttpRequest request;
	private Context mContext;
	private static Gson gson = new Gson();
	private MProgressBar pb;
	private String RETMSG;
	private ListView listView;
	private List<TagEntity.TagItemEntity> taglist;
	/**
	 * Taken from the adapter; rightHandler reads it by the same index as taglist, so both lists
	 * must keep the same order and length.
	 */
	public List<Boolean> listselected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tag);
		super.onCreate(savedInstanceState);
		setTitle("标签");
		setTvRiht("确定");
		setBgHead_rl(R.color.blue1);
		mContext = this;
		listView = (ListView) findViewById(R.id.listView);
		initData();
	}

	@Override
	protected void rightHandler() {
		super.rightHandler();
		List<TagEntity.TagItemEntity> temList = new ArrayList<TagEntity.TagItemEntity>();
		// AddShareActivity.instance must be non-null here. Its list is cleared before the
		// selection check, so a confirm with nothing ticked still empties it.
		AddShareActivity.instance.temList.clear();
		// listselected stays null until the tag list loads, so pressing confirm earlier falls
		// through to the toast.
		if (listselected != null && listselected.contains(true)) {

			for (int i = 0; i < taglist.size(); i++) {
				if (listselected.get(i)) {
					temList.add(taglist.get(i));
				}
			}
			AddShareActivity.instance.temList.addAll(temList);
			finish();
		}else{
			// Duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(mContext, "请至少勾选一项", 0).show();
		}
	}

	private void initData() {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		RequestParams params = Params_common.getTag(mContext);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				// The progress bar is dismissed on both success and failure; a failure shows
				// nothing else.
				pb.dismiss();
				Logger.e("TAG", "---getTag---->" + json);
				TagEntity resultE = gson.fromJson(json, TagEntity.class);
				if ("00000".equals(resultE.getRETCODE())) {
					taglist = resultE.getTAGLIST();
					// Adapter binding is handed to the handler so it runs on the main thread.
					handler.sendEmptyMessage(0);
				} else {
					RETMSG = resultE.getRETMSG();
					handler.sendEmptyMessage(10);
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				pb.dismiss();
			}
		});
	}

	/**
	 * 消息处理
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				final TagAdapter tagAdapter = new TagAdapter(mContext, taglist);
				listView.setAdapter(tagAdapter);
				listselected = tagAdapter.getListselected();
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int i, long id) {
						Logger.e("TAG", "---i----------->" + i);
						// Flips the tapped row's flag, then re-sets the adapter so every row
						// redraws with the new state.
						listselected.set(i, !listselected.get(i));
						listView.setAdapter(tagAdapter);
					}
				});
			} else if (msg.what == 10) {
				// what=10 shows the server's RETMSG saved by the non-"00000" branch.
				Toast.makeText(mContext, RETMSG, 0).show();
			}
		}

	};

}
