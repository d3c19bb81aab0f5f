/*
 * First step of creating a portfolio: the user types a name and taps the header's right-hand
 * action, which sends an add-group request. When the server returns code "00000", the new GROUPID
 * and the name are passed to InvestmentTypeActivity with flag "portfoli", and this screen closes.
 * Otherwise the server or network message is shown as a toast. The request callback reports
 * through handler, which also dismisses the progress bar shown when the request starts.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.AddGroupEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

/** 
 * 说明 :新增组合界面，（第一步）
 */
public class AddGroupActivity extends BaseActivity{

	private static Gson gson = new Gson(); // 工具类初始化
	private HttpRequest request;
	/**
	 * The request callback fills these fields before it signals handler, which reads them for
	 * message 0 or message 10.
	 */
	private String RETMSG,GROUPID;
	private MProgressBar pb;
	private Context mContext;
	private ImageView img_back;
	private EditText ed_name;
	private String groupName;
	private TextView tv_next;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_groud);
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.add_group));
		setBgHead_rl(R.color.blue1);
		setTvRiht(getResources().getString(R.string.next));
		mContext = this;
		
		request = new HttpRequest();
		pb = new MProgressBar(mContext);
		
		initView();
		
		

	}

	@Override
	protected void rightHandler() {
		super.rightHandler();
		Logger.e("TAG", "-------rightHandler------>");
		groupName = ed_name.getText().toString().trim();
	
		if(!"".equals(groupName)){
		setAddGroup(groupName);
		}else{
			Toast.makeText(mContext, "请输入组合名称", 0).show();
		}
		
	}

	
	private void initView() {
		
		ed_name = (EditText) findViewById(R.id.ed_name);
		
	}


	private void setAddGroup(String GROUPNAME) {
		pb.show();
		RequestParams params = Params_common.addGroup(mContext, Common.USERID, GROUPNAME);

		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				System.out.println("------setAddGroup-json-->"+json);
				AddGroupEntity addGroupEntity = gson.fromJson(json, AddGroupEntity.class);
				if ("00000".equals(addGroupEntity.getRETCODE())) {
					GROUPID = addGroupEntity.getGROUPID();
					handler.sendEmptyMessage(0);

				} else {
					RETMSG = addGroupEntity.getRETMSG();
					handler.sendEmptyMessage(10);
				}

			}

			@Override
			public void onFailure(int code, String errorMsg) {
				RETMSG = errorMsg;
				handler.sendEmptyMessage(10);
				
			}
		}); 

	}

	
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			pb.dismiss(); // 获取数据后,关闭加载进度条
			switch (msg.what) {
			case 0:
				// Passes the new GROUPID and the name on to the next step, then calls finish() so
				// this screen leaves the back stack.
				Intent intent = new Intent(mContext, InvestmentTypeActivity.class);
				intent.putExtra("flag", "portfoli");
				intent.putExtra("flagNew", "flagNew");
				intent.putExtra("GROUPID", GROUPID);
				intent.putExtra("groupName", groupName);
				intent.putExtra("title", "添加持有的投资产品");
				startActivity(intent);
				finish();
				break;
			
			case 10:
				Toast.makeText(mContext, RETMSG, 0).show();
				break;
			default:
				break;

			}
		}

	};
	

}
