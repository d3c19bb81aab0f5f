/*
 * Settings screen for spoken market broadcasts: voice gender, broadcast interval, an on/off switch
 * and an item count from SpService. Each choice is saved as a string preference through Tools
 * under sp_sex, sp_time or sp_open and read back in initView to set the labels and icon. The
 * switch starts InvestSpeechService with an Intent kept in Common.spService and later stops it
 * through that same field. initData puts one item into a JSON array, posts it through
 * Params_common.getSpeech and logs the reply.
 */
package com.dalmero.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.db.SpService;
import com.dalmero.entity.SpeechEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.service.InvestSpeechService;
import com.dalmero.wheel.ConfirmDialog;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetSpeechActivity extends BaseActivity{
	private Context mContext;
	private TextView tv_spnum;
	private ImageView img_open;
	private RelativeLayout rl_sex;
	private TextView tv_sex;
	private Intent spService;
	private RelativeLayout rl_time;
	private TextView tv_time;
	private boolean bOpen=false;
	private static Gson gson = new Gson();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setspeech);
		super.onCreate(savedInstanceState);
		mContext =this;
		 setTitle("行情播报");
		 setBgHead_rl(R.color.blue1);
		higRightTv();
		initView();
		Logger.e("TAG1", "--sp_sex-->"+Tools.getPreString(mContext, "sp_sex"));
	}
	private void initView() {
		
		
		tv_sex =(TextView) findViewById(R.id.tv_sex);
		String sp_sex=Tools.getPreString(mContext, "sp_sex");
		// Only "1" shows 男; any other value, including an unset key, shows 女.
		if ("1".equals(sp_sex)) {
			tv_sex.setText("男");
		}else
			tv_sex.setText("女");
		
		
		tv_time =(TextView) findViewById(R.id.tv_time);
		String sp_time=Tools.getPreString(mContext, "sp_time");
		// The stored value is the index picked in the interval dialog: empty or "0" shows 2分, "1"
		// 3分, "2" 5分; any other value keeps the layout's text.
		if ("".equals(sp_time)||"0".equals(sp_time)) {
			tv_time.setText("2分");
		}else if ("1".equals(sp_time)) {
			tv_time.setText("3分");
		}else if ("2".equals(sp_time)) {
			tv_time.setText("5分");
		}
		
		
		rl_time =(RelativeLayout) findViewById(R.id.rl_time);
		rl_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The order here must match the mapping above, because doConfirm stores the picked
				// index; choosing 5分 stores "2".
				final List<String> lists1=new ArrayList<String>();
				lists1.add("2分");
				lists1.add("3分");
				lists1.add("5分");
				final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, SetSpeechActivity.this,lists1,0);
				confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
					@Override
					public void doConfirm(int type) {
						tv_time.setText(lists1.get(type));
						Tools.setPreString(mContext, "sp_time", type +"");
						confirmDialog.dismiss();
					}
					@Override
					public void doCancel(int type) {
						confirmDialog.dismiss();
					}
				});
				confirmDialog.show();
			}
		});
		
		
		rl_sex =(RelativeLayout) findViewById(R.id.rl_sex);
		rl_sex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final List<String> lists=new ArrayList<String>();
				lists.add("女");
				lists.add("男");
				final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, SetSpeechActivity.this,lists,0);
				confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
					@Override
					public void doConfirm(int type) {
						// Index 0 is 女 and stores "0"; index 1 is 男 and stores "1", the only value
						// initView reads as male.
						if (type==0) {
							tv_sex.setText("女");
							Tools.setPreString(mContext, "sp_sex", "0");
						}else{
							tv_sex.setText("男");
							Tools.setPreString(mContext, "sp_sex", "1");
						}
						confirmDialog.dismiss();
					}
					@Override
					public void doCancel(int type) {
						confirmDialog.dismiss();
					}
				});
				confirmDialog.show();
			}
		});
		
		
		
		
		tv_spnum=(TextView) findViewById(R.id.tv_spnum);
		int icont=SpService.getInstance(mContext).getCount();
		// With zero items the label keeps its layout text.
		if (icont>0) {
			tv_spnum.setText(icont+"个");
		}
		
		img_open=(ImageView) findViewById(R.id.img_open);
		String sp_open=Tools.getPreString(mContext, "sp_open");
		// Only "1" means on; switching off stores "2", and any other value, including unset,
		// starts in the off state.
		if ("1".equals(sp_open)) {
			img_open.setImageDrawable(getResources().getDrawable(R.drawable.ico_open));
			bOpen=true;
		}else{
			img_open.setImageDrawable(getResources().getDrawable(R.drawable.ico_close));
			bOpen=false;
		}
		img_open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// bOpen mirrors the icon, so each tap flips the icon, the preference and the
				// service together.
				if (bOpen) {
					img_open.setImageDrawable(getResources().getDrawable(R.drawable.ico_close));
					bOpen=false;
					Tools.setPreString(mContext, "sp_open", "2");
					// The service is stopped only when an Intent is held in Common.spService, for
					// example from an earlier switch-on in this process.
					if (Common.spService!=null) 
						stopService(Common.spService);
				}else{
					img_open.setImageDrawable(getResources().getDrawable(R.drawable.ico_open));
					// A new Intent carrying extra msg set to 1 replaces the shared one before the
					// service starts.
					Common.spService = new Intent(mContext,InvestSpeechService.class);
					Common.spService.putExtra("msg", 1);
					startService(Common.spService);
					bOpen=true;
					Tools.setPreString(mContext, "sp_open", "1");
				}
				
			}
		});
	}
	@SuppressLint("NewApi")
	private void initData(String investType,String  marketId,String investId) {
		
		JSONObject jsonItem = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		// A JSONException is only printed; the request is still sent with the array as built so
		// far.
		try {
			jsonItem.put("INVESTTYPE", investType);
			jsonItem.put("MARKETID", marketId);
			jsonItem.put("INVESTID",investId);
			
			jsonArray.put(jsonItem);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpRequest request = new HttpRequest();
		RequestParams params = Params_common.getSpeech(mContext, jsonArray);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				SpeechEntity spEntity = gson.fromJson(json, SpeechEntity.class);
				// A 00000 reply is parsed but only logged; no view changes, and a failed request
				// is ignored.
				if ("00000".equals(spEntity.getRETCODE())) {
					
				}
				Logger.e("TAG1", "------getSpeech----json-----"+json);
			}

			@Override
			public void onFailure(int code, String errorMsg) {
			}
		});
	}
}
