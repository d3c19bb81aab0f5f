/*
 * Reads the user's voice-broadcast subscriptions from SpService, requests spoken text for each one
 * over HTTPS, and reads the joined result aloud with the Baidu speech synthesizer, then repeats
 * after a delay. The int extra "msg" picks the command: 1 starts a cycle, 2 stops and clears
 * state, and 4 speaks the text passed in "alarmcontent". Reply callbacks update the counters pos
 * and pc and fill listdata; once the counts match, handler message 0 speaks everything gathered.
 * onSpeechFinish queues message 3, which reloads and repeats while isAction is true. The
 * synthesizer is built in onCreate and every command relies on it.
 */
package com.dalmero.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.baidu.speechsynthesizer.SpeechSynthesizerListener;
import com.baidu.speechsynthesizer.publicutility.DataInfoUtils;
import com.baidu.speechsynthesizer.publicutility.SpeechError;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;
import com.google.gson.Gson;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.db.SpService;
import com.dalmero.entity.ContentsEntity;
import com.dalmero.entity.SetSpeechEntity;
import com.dalmero.entity.SpeechEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestSpeechService extends Service implements SpeechSynthesizerListener{

	/**
	 * Number of replies the current cycle still waits for; compared with pos to decide when to
	 * speak.
	 */
	private int pc;
	private int msg;
	private Timer timer;
	private Context mContext;
	/**
	 * Resolved once, when the class loads, from the external storage root.
	 */
	private static final String LICENCE_FILE_NAME = Environment.getExternalStorageDirectory() + "/tts/baidu_tts_licence.dat";
	private SpeechSynthesizer speechSynthesizer;
	private String alarmcontent = "";
	/**
	 * Count of replies with RETCODE "00000" in the current cycle.
	 */
	private int pos = 0;
	private static Gson gson = new Gson();
	private List<ContentsEntity> CONTENTS = new ArrayList<ContentsEntity>();
	/**
	 * Non-empty content strings from the replies, in arrival order; cleared on stop, on destroy
	 * and before each reload.
	 */
	private List<String> listdata = new ArrayList<String>();
	/**
	 * Message 3 only reloads while this is true, so stop and destroy end the repeating cycle.
	 */
	private boolean isAction = true;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		
		// Must run first: every command branch and handler message calls speechSynthesizer without
		// a null check.
		setTTspeek();// 初始化语音

	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent maps to 0, which matches no branch, so nothing happens.
		msg = intent != null ? intent.getIntExtra("msg", 0) : 0;
		if (msg == 1) {// 启动语音
			String sp_sex = Tools.getPreString(mContext, "sp_sex");
			// Only "1" selects voice 1; any other value, a missing one included, selects voice 0.
			// The preference is re-read on each command, so a change applies to the next speech.
			if("1".equals(sp_sex)){
				speechSynthesizer.setParam("per", "1");
			}else{
				speechSynthesizer.setParam("per", "0");
			}
			isAction = true;

			List<SetSpeechEntity> listsp = SpService.getInstance(mContext)
					.getAllData(Common.USERID);
			// pc starts as the number of requests sent; each failed request lowers it. Playback waits
			// until that many successful replies have come in.
			pc = listsp.size();
			// With no subscriptions no request is sent and nothing is spoken, so no finish
			// callback follows and no reload is scheduled.
			if (listsp.size() > 0) {
				for (int i = 0; i < listsp.size(); i++) {
					String INVESTTYPE =  listsp.get(i).getINVESTTYPE();
					String MARKETID =  listsp.get(i).getMARKETID();
					String INVESTID = listsp.get(i).getINVESTID();
					initData(INVESTTYPE, MARKETID, INVESTID);
				}
			}
		} else if (msg == 2) {// 停止语音
			isAction = false;
			// Drops a reload already scheduled by onSpeechFinish, so the cycle stops at once
			// instead of after the delay.
			handler.removeMessages(3);
			if (speechSynthesizer != null) {
				speechSynthesizer.cancel();
			}
			// Zeroing pos and listdata makes the next start count replies from scratch.
			pos = 0;
			if (listdata != null) {
				listdata.clear();
			}
			String sp_sex = Tools.getPreString(mContext, "sp_sex");
			if("1".equals(sp_sex)){
				speechSynthesizer.setParam("per", "1");
			}else{
				speechSynthesizer.setParam("per", "0");
			}
		}else if (msg == 4) {// 语音报警
			String sp_sex = Tools.getPreString(mContext, "sp_sex");
			alarmcontent = intent.getStringExtra("alarmcontent");
			if("1".equals(sp_sex)){
				speechSynthesizer.setParam("per", "1");
			}else{
				speechSynthesizer.setParam("per", "0");
			}
			// The alarm text is spoken from the handler rather than directly here.
			handler.sendEmptyMessage(4);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		Logger.e("TAG1", "---onDestroy-->" + speechSynthesizer);
		// Any reload message still queued becomes a no-op because message 3 checks this flag.
		isAction = false;
		if (speechSynthesizer != null) {
			speechSynthesizer.cancel();
		}
		pos = 0;
		if (listdata != null) {
			listdata.clear();
		}
		super.onDestroy();
	}
	
	

	/**
	 * Created without a Looper, so it handles messages on the thread that built the service.
	 * Codes: 0 speaks the gathered text, 3 reloads, 4 speaks the alarm text.
	 */
	private Handler handler = new Handler() {// 数据源加载结束

		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				// 取出每条信息，播放语音
				String allText = "";
				// Items are joined with no separator, e.g. ["A。", "B。"] becomes "A。B。", spoken as
				// one utterance. An empty list speaks nothing, so no finish callback fires and the
				// loop stops.
				if (listdata != null && listdata.size() > 0) {
					for (int i = 0; i < listdata.size(); i++) {
						String item = listdata.get(i);
						allText += item;
					}
					speechSynthesizer.speak(allText);
				}
			} else if (msg.what == 3) {// 重新加载数据
				if (isAction) {
					String sp_sex = Tools.getPreString(mContext, "sp_sex");
					if("1".equals(sp_sex)){
						speechSynthesizer.setParam("per", "1");
					}else{
						speechSynthesizer.setParam("per", "0");
					}
					// Counters are reset before the requests go out so pos counts only this
					// cycle's replies.
					pos = 0;
					if (listdata != null) {
						listdata.clear();
					}
					List<SetSpeechEntity> listsp = SpService.getInstance(
							mContext).getAllData(Common.USERID);
					pc = listsp.size();
					if (listsp.size() > 0) {
						for (int i = 0; i < listsp.size(); i++) {
							String INVESTTYPE = listsp.get(i).getINVESTTYPE();
							String MARKETID = listsp.get(i).getMARKETID();
							String INVESTID = listsp.get(i).getINVESTID();
							initData(INVESTTYPE, MARKETID, INVESTID);
						}
					}
				}
			} else if (msg.what == 4) {// 语音报警
				Logger.e("TAG1", "--------------sp--alarmcontent--"+alarmcontent);
				speechSynthesizer.speak(alarmcontent);
			}
		}
	};
	/**
	 * Sends one request for one subscription: the three ids go into a single-object JSON array
	 * handed to Params_common.getSpeech, and the callback updates pos, pc and listdata.
	 */
	private void initData(String INVESTTYPE, String MARKETID, String INVESTID){
		JSONObject js = new JSONObject();
		JSONArray ja= new JSONArray();
		try {
			js.put("INVESTTYPE", INVESTTYPE);
			js.put("MARKETID", MARKETID);
			js.put("INVESTID", INVESTID);
			ja.put(js);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpRequest request = new HttpRequest();
		RequestParams params = Params_common.getSpeech(mContext, ja);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				SpeechEntity speechE = gson.fromJson(json, SpeechEntity.class);
				// A reply with any other RETCODE neither raises pos nor lowers pc.
				if("00000".equals(speechE.getRETCODE())){
					Logger.e("TAG1", "------getSpeech----pos-----"+pos);
					pos = pos +1;
					List<ContentsEntity> contents = speechE.getCONTENTS();
					if(contents.size() >0){
						for(int i=0;i<contents.size();i++){
							String constr = contents.get(i).getCONTENT();
							if(!"".equals(constr)){
								listdata.add(constr);
							}
						}
					}
					// Trace with pc = 3: success gives pos 1; failure gives pc 2; success gives
					// pos 2, which equals pc, so message 0 is sent.
					if(pos == pc){
						handler.sendEmptyMessage(0);
					}
				}
			}
			
			@Override
			public void onFailure(int errorNo, String strMsg) {
				// A failed request is no longer expected. With pc = 2 and one success already in
				// (pos 1), this makes pc 1, equal to pos, so playback starts here.
				pc = pc - 1;
				if(pos == pc){
					handler.sendEmptyMessage(0);
				}
			}
		});
	}
	/**
	 * Loads the native libraries, creates the synthesizer with this service as its listener, sets
	 * credentials, licence file, model paths and default voice 0, and calls initEngine last, after
	 * all parameters are set.
	 */
	public void setTTspeek(){
		// 设置语音对象
		System.loadLibrary("gnustl_shared");
		// Only this library is optional; a failed load of any other throws UnsatisfiedLinkError
		// out of onCreate.
		try {
			System.loadLibrary("BDSpeechDecoder_V1");
		} catch (UnsatisfiedLinkError e) {
			SpeechLogger.logD("load BDSpeechDecoder_V1 failed, ignore");
		}
		System.loadLibrary("bd_etts");
		System.loadLibrary("bds");
		this.speechSynthesizer = SpeechSynthesizer.newInstance(
				2, this.mContext, "holder",
				(SpeechSynthesizerListener) this);

		// apiKey 和 secretKey
		speechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");

		speechSynthesizer.setAppId("YOUR_APP_ID");
		// 离线授权文件放在sd目录下
		speechSynthesizer.setParam("tts_license_file", LICENCE_FILE_NAME);
		
		
		// 文本模型文件路径 (离线引擎使用)
		String ttsTextModelFilePath = mContext.getApplicationInfo().dataDir + "/lib/libbd_etts_text.dat.so";
		// 声学模型文件路径 (离线引擎使用)
		String ttsSpeechModelFilePath = mContext.getApplicationInfo().dataDir + "/lib/libbd_etts_speech_female.dat.so";
		speechSynthesizer.setParam("tts_text_model_file",
				ttsTextModelFilePath);
		speechSynthesizer.setParam("tts_speech_model_file",
				ttsSpeechModelFilePath);
		// 本地发音人选择
		speechSynthesizer.setParam("per", "0");

	    // The verification result and file parameters are read but their return values are not
	    // used.
	    DataInfoUtils.verifyDataFile(ttsTextModelFilePath);
    	DataInfoUtils.getDataFileParam(
    			ttsTextModelFilePath, 0);
    	DataInfoUtils.getDataFileParam(
    			ttsTextModelFilePath, 1);
    	DataInfoUtils.getDataFileParam(
    			ttsTextModelFilePath, 2);
    	DataInfoUtils.getDataFileParam(
    			ttsTextModelFilePath, 3);
    	DataInfoUtils.getDataFileParam(
    			ttsTextModelFilePath, 4);
		// 初始化语音
		speechSynthesizer.initEngine();
	}

	

	/**
	 * Of the listener callbacks, only onSpeechFinish does any work.
	 */
	@Override
	public void onBufferProgressChanged(SpeechSynthesizer arg0, int arg1) {
	
	}

	@Override
	public void onCancel(SpeechSynthesizer arg0) {
		
	}

	@Override
	public void onError(SpeechSynthesizer arg0, SpeechError arg1) {
		
	}

	@Override
	public void onNewDataArrive(SpeechSynthesizer arg0, byte[] arg1, boolean arg2) {
		
	}

	@Override
	public void onSpeechFinish(SpeechSynthesizer arg0) {//语音播放结束
		// Every finished speech, alarm speech from command 4 included, schedules a reload. "" or
		// "0" waits 120000 ms, "1" 180000 ms, "2" 300000 ms; any other value schedules nothing,
		// which ends the loop.
		String sp_time = Tools.getPreString(mContext, "sp_time");
		Logger.e("TAG1", "------getSpeech----onSpeechFinish--sp_time--"+sp_time);
		// sp_time = 1 3分钟,sp_time = 2 5分钟，  默认2分钟
		if("".equals(sp_time) || "0".equals(sp_time)){
			handler.sendEmptyMessageDelayed(3, 2*1000*60);
		}else if("1".equals(sp_time)){
			handler.sendEmptyMessageDelayed(3, 3*1000*60);
		}else if("2".equals(sp_time)){
			handler.sendEmptyMessageDelayed(3, 5*1000*60);
		}
		
	}

	@Override
	public void onSpeechPause(SpeechSynthesizer arg0) {
		
	}

	@Override
	public void onSpeechProgressChanged(SpeechSynthesizer arg0, int arg1) {
		
	}

	@Override
	public void onSpeechResume(SpeechSynthesizer arg0) {
		
	}

	@Override
	public void onSpeechStart(SpeechSynthesizer arg0) {
		
	}

	@Override
	public void onStartWorking(SpeechSynthesizer arg0) {
		
	}

	@Override
	public void onSynthesizeFinish(SpeechSynthesizer arg0) {
		
	}

	

}
