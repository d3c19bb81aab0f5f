/*
 * Edits one holding inside a saved group. onCreate reads the holding's entity, type code, market
 * code, group id and item id from the Intent, and initData shapes and prefills the form from them.
 * Pressing the header's right button runs rightHandler, which checks the visible fields for the
 * same type code, packs them into a JSON string, and hands it to sendData. A "00000" reply posts
 * handler message 0, which closes this screen and any open instances of three related activities;
 * any other reply posts message 10 to toast RETMSG. The fields type, mark, ls, pDateE and RETMSG
 * carry state between these steps and the network callbacks.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.PDataEntity;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.wheel.ConfirmDialog;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAddProuductActivity extends BaseActivity {

	private Context mContext;
	private HttpRequest request;
	/**
	 * Taken from the Intent; used as the page title and sent with both the detail request and the
	 * update request.
	 */
	private String INVESTNAME;
	private EditText ed_name2;
	private EditText ed_name3;
	private EditText ed_name4;
	private String str1 = "";
	private String str2 = "";
	private String str3 = "";
	private String str4 = "";
	private TextView tv_add;
	private TextView tv_add1;
	private TextView tv_add2;
	private TextView tv_add3;
	private TextView tv_add4;
	private RelativeLayout rl1;
	private RelativeLayout rl2;
	private RelativeLayout rl3;
	private RelativeLayout rl4;
	private TextView tv_name1;
	/**
	 * Copy of INVESTTYPE. initData picks the layout from it and rightHandler picks the payload
	 * from it, so a new code needs a matching branch in both.
	 */
	private String type;
	/**
	 * Copy of MARKETID; only read when type is "3", where "CU", "OP" and "CL" each select
	 * different fields.
	 */
	private String mark;
	/**
	 * Direction code, "0" or "1". initData prefills it from the entity, and rightHandler
	 * recomputes it from tv_name1's text before sending.
	 */
	private String ls;
	/**
	 * Last JSON built by rightHandler. It starts as "", so a type with no branch sends "" on the
	 * first press and the previous payload after that.
	 */
	private String strjs = "";

	private String INVESTTYPE;
	private String MARKETID;
	private String GROUPID;
	/**
	 * Holding loaded from the Intent, or replaced by getData; may be null, and initData checks for
	 * that before each prefill.
	 */
	private PDataEntity pDateE;
	private String INVESTID;

	private Toast mToast;
	private static Gson gson = new Gson();
	/**
	 * Written by the network callbacks just before they post message 10; the handler reads it to
	 * build the toast.
	 */
	private String RETMSG;
	/**
	 * A new progress bar is created for each request and dismissed in both its success and failure
	 * callbacks.
	 */
	private MProgressBar pb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_product);
		super.onCreate(savedInstanceState);
		INVESTNAME = getIntent().getStringExtra("INVESTNAME");
		setTitle(INVESTNAME);
		setBgHead_rl(R.color.blue1);
		// Labels the header's right-side action; pressing it calls rightHandler below.
		setTvRiht("修改");
		mContext = this;

		pDateE = (PDataEntity) getIntent().getSerializableExtra("pDateE");
		INVESTTYPE = getIntent().getStringExtra("INVESTTYPE");
		MARKETID = getIntent().getStringExtra("MARKETID");
		GROUPID = getIntent().getStringExtra("GROUPID");
		INVESTID = getIntent().getStringExtra("INVESTID");
		// Later code reads mark and type rather than the raw extras.
		mark = MARKETID;
		type = INVESTTYPE;

		// initView must run first, because initData writes into the views that initView looks up.
		initView();
		initData();
	}

	private void initView() {
		rl1 = (RelativeLayout) findViewById(R.id.add_rl1);
		rl2 = (RelativeLayout) findViewById(R.id.add_rl2);
		rl3 = (RelativeLayout) findViewById(R.id.add_rl3);
		rl4 = (RelativeLayout) findViewById(R.id.add_rl4);
		tv_name1 = (TextView) findViewById(R.id.tv_name1);
		tv_add1 = (TextView) findViewById(R.id.tv_add1);
		tv_add2 = (TextView) findViewById(R.id.tv_add2);
		tv_add3 = (TextView) findViewById(R.id.tv_add3);
		tv_add4 = (TextView) findViewById(R.id.tv_add4);
		ed_name2 = (EditText) findViewById(R.id.ed_name2);
		// Only ed_name2 gets the watcher, so the decimal formatting rules apply to that field
		// alone.
		ed_name2.addTextChangedListener(mTextWatcher);
		ed_name3 = (EditText) findViewById(R.id.ed_name3);
		ed_name4 = (EditText) findViewById(R.id.ed_name4);
		// Tapping the direction field opens a two-option ConfirmDialog; option index 0 is go long
		// (做多) and index 1 is go short (做空).
		tv_name1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> lists = new ArrayList<String>();
				lists.add("做多");
				lists.add("做空");
				final ConfirmDialog confirmDialog = new ConfirmDialog(mContext,
						UpdateAddProuductActivity.this, lists, 0);
				confirmDialog
						.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

							@Override
							public void doConfirm(int type) {
								// The callback's int is the picked index in lists: 0 writes the
								// long label and any other value writes the short one.
								if (type == 0) {
									tv_name1.setText("做多");
								} else {
									tv_name1.setText("做空");
								}

								confirmDialog.dismiss();

							}

							@Override
							public void doCancel(int type) {
								// Cancel uses the same index-to-label mapping as confirm, so
								// dismissing the dialog this way still writes a label.
								if (type == 0) {
									tv_name1.setText("做多");
								} else {
									tv_name1.setText("做空");
								}

								confirmDialog.dismiss();

							}
						});
				confirmDialog.show();

			}
		});
	}

	/**
	 * Keeps ed_name2 in a money-like form: at most two digits after the point, a lone "." turns
	 * into "0.", and a leading 0 must be followed by ".". Each setText fires this watcher again
	 * with the corrected text, and that pass then finds nothing to change.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			if (s.toString().contains(".")) {
				// Example: "12.345" has length 6 and its point at index 2, so 6-1-2=3 > 2. The
				// text is cut to the first 2+3=5 characters, "12.34", and the caret moves to the
				// end.
				if (s.length() - 1 - s.toString().indexOf(".") > 2) {
					s = s.toString().subSequence(0,
							s.toString().indexOf(".") + 3);
					ed_name2.setText(s);
					ed_name2.setSelection(s.length());
				}
			}
			// substring(0) returns the whole trimmed string, so this matches only text that is
			// exactly "."; it becomes "0." with the caret at 2, after the point.
			if (s.toString().trim().substring(0).equals(".")) {
				s = "0" + s;
				ed_name2.setText(s);
				ed_name2.setSelection(2);
			}

			// Example: "05" has "5" as its second character, so the text resets to "0" with the
			// caret at 1; "0.5" passes unchanged.
			if (s.toString().startsWith("0")
					&& s.toString().trim().length() > 1) {
				if (!s.toString().substring(1, 2).equals(".")) {
					ed_name2.setText(s.subSequence(0, 1));
					ed_name2.setSelection(1);
					return;
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable edt) {
		}

	};

	/**
	 * 获取自选组合下某个产品详情
	 */
	private void getData() {
		// The detail request reuses the same ids and codes as the update. On "00000" it replaces
		// pDateE with the server's data and reruns initData to refill the fields. Other codes
		// store RETMSG for the message 10 toast. onFailure only dismisses the progress bar.
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		RequestParams params = Params_common.getGroupItemDetail(mContext,
				Common.USERID, GROUPID, INVESTID, MARKETID, INVESTTYPE,
				INVESTNAME);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(final String json) {
				pb.dismiss();
				Logger.e("TAG", "-----getGroupItemDetail--json-->" + json);
				ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
				if ("00000".equals(resultE.getRETCODE())) {
					handler.sendEmptyMessage(2);
					pDateE = resultE.getDATA();
					initData();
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
	 * Branches on type. Each branch hides the rows it does not need (rl1 holds the direction
	 * picker), relabels rows 2 and 3, and, when pDateE is present, copies entity fields into the
	 * edit texts with the caret at the end. A type code not listed keeps the layout's own labels
	 * and leaves the fields empty.
	 */
	private void initData() {
		Logger.e("TAG", "--UpdateAddProuductActivity-type-->" + type);

		// Codes "5" and "6" keep only the amount row, prefilled from DEPAMOUNT.
		if ("5".equals(type) || "6".equals(type)) {
			rl1.setVisibility(View.GONE);
			rl3.setVisibility(View.GONE);
			rl4.setVisibility(View.GONE);
			tv_add2.setText("存款金额");
			if (pDateE != null) {
				String strdepamount = pDateE.getDEPAMOUNT();
				ed_name2.setText(strdepamount);
				ed_name2.setSelection(ed_name2.getText().length());

			}
		} else if ("1".equals(type)) {
			rl4.setVisibility(View.GONE);
			tv_add1.setText("做多/做空");
			tv_add2.setText("持有价");
			tv_add3.setText("持有股数");
			if (pDateE != null) {
				String strdirection = pDateE.getDIRECTION();
				// DIRECTION "0" shows the long label; any other value, including null, shows the
				// short label, and ls follows the same choice.
				if ("0".equals(strdirection)) {
					tv_name1.setText("做多");
					ls = "0";
				} else {
					tv_name1.setText("做空");
					ls = "1";
				}
				String strholdeprice = pDateE.getHOLDPRICE();
				String strholdnums = pDateE.getHOLDNUMS();
				ed_name2.setText(strholdeprice);
				ed_name3.setText(strholdnums);
				ed_name2.setSelection(ed_name2.getText().length());
				ed_name3.setSelection(ed_name3.getText().length());
			}
		} else if ("3".equals(type)) {
			rl1.setVisibility(View.GONE);
			rl4.setVisibility(View.GONE);
			// For type "3" the market code chooses the fields; any other code leaves rows 2 and 3
			// visible with their layout labels and no prefill.
			if ("CU".equals(mark)) {
				rl3.setVisibility(View.GONE);
				tv_add2.setText("当前余额");
				if (pDateE != null) {
					ed_name2.setText(pDateE.getDEPAMOUNT());
				}
			} else if ("OP".equals(mark)) {
				tv_add2.setText("持有时净值");
				tv_add3.setText("持有份额");
				if (pDateE != null) {
					ed_name2.setText(pDateE.getHOLDNET());
					ed_name3.setText(pDateE.getHOLDNUMS());
					ed_name2.setSelection(ed_name2.getText().length());
					ed_name3.setSelection(ed_name3.getText().length());
				}
			} else if ("CL".equals(mark)) {
				tv_add2.setText("买入价");
				tv_add3.setText("持有份额");
				if (pDateE != null) {
					ed_name2.setText(pDateE.getHOLDPRICE());
					ed_name3.setText(pDateE.getHOLDNUMS());
					ed_name2.setSelection(ed_name2.getText().length());
					ed_name3.setSelection(ed_name3.getText().length());
				}
			}
		} else if ("4".equals(type)) {
			rl1.setVisibility(View.GONE);
			rl4.setVisibility(View.GONE);
			tv_add2.setText("债券面值");
			tv_add3.setText("买入价");
			ed_name2.setHint("0");
			ed_name3.setHint("0.0");
			// Type "4" sets numeric input types on both fields and gives them placeholder hints.
			ed_name2.setInputType(InputType.TYPE_CLASS_NUMBER);
			ed_name3.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
			if (pDateE != null) {
				ed_name2.setText(pDateE.getBONDVALUE());
				ed_name3.setText(pDateE.getHOLDPRICE());
				ed_name2.setSelection(ed_name2.getText().length());
				ed_name3.setSelection(ed_name3.getText().length());
			}
		} else if ("12".equals(type)) {
			rl4.setVisibility(View.GONE);
			tv_add1.setText("做多/做空");
			tv_add2.setText("持有价");
			tv_add3.setText("持有数量");
			if (pDateE != null) {
				String strdirection = pDateE.getDIRECTION();
				if ("0".equals(strdirection)) {
					tv_name1.setText("做多");
					ls = "0";
				} else {
					tv_name1.setText("做空");
					ls = "1";
				}
				String strholdeprice = pDateE.getHOLDPRICE();
				String strholdnums = pDateE.getHOLDNUMS();
				ed_name2.setText(strholdeprice);
				ed_name3.setText(strholdnums);
				ed_name2.setSelection(ed_name2.getText().length());
				ed_name3.setSelection(ed_name3.getText().length());
			}
		} else if ("10".equals(type)) {
			rl4.setVisibility(View.GONE);
			tv_add1.setText("做多/做空");
			tv_add2.setText("持有价");
			tv_add3.setText("持有数量");
			if (pDateE != null) {
				String strdirection = pDateE.getDIRECTION();
				if ("0".equals(strdirection)) {
					tv_name1.setText("做多");
					ls = "0";
				} else {
					tv_name1.setText("做空");
					ls = "1";
				}
				String strholdeprice = pDateE.getHOLDPRICE();
				String strholdnums = pDateE.getHOLDNUMS();
				ed_name2.setText(strholdeprice);
				ed_name3.setText(strholdnums);
				ed_name2.setSelection(ed_name2.getText().length());
				ed_name3.setSelection(ed_name3.getText().length());
			}
		} else if ("11".equals(type)) {
			rl4.setVisibility(View.GONE);
			tv_add1.setText("做多/做空");
			tv_add2.setText("持有价");
			tv_add3.setText("持有数量");
			if (pDateE != null) {
				String strdirection = pDateE.getDIRECTION();
				if ("0".equals(strdirection)) {
					tv_name1.setText("做多");
					ls = "0";
				} else {
					tv_name1.setText("做空");
					ls = "1";
				}
				String strholdeprice = pDateE.getHOLDPRICE();
				String strholdnums = pDateE.getHOLDNUMS();
				ed_name2.setText(strholdeprice);
				ed_name3.setText(strholdnums);
				ed_name2.setSelection(ed_name2.getText().length());
				ed_name3.setSelection(ed_name3.getText().length());
			}
		} else if ("9".equals(type)) {
			// Code "9" hides the direction row and prefills the price and quantity from the
			// entity.
			rl1.setVisibility(View.GONE);
			rl4.setVisibility(View.GONE);
			tv_add2.setText("买入价");
			tv_add3.setText("持有数量");
			if (pDateE != null) {
				ed_name2.setText(pDateE.getHOLDPRICE());
				ed_name3.setText(pDateE.getHOLDNUMS());
				ed_name2.setSelection(ed_name2.getText().length());
				ed_name3.setSelection(ed_name3.getText().length());
			}
		}
	}

	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that builds the
	 * activity, and the callbacks' messages are handled there. Message 0 closes this screen, and
	 * message 10 toasts RETMSG.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// Each static instance is null-checked because those screens may not be open;
				// finishing them as well makes the user land past them.
				if (InvestmentTypeActivity.instance != null) {
					InvestmentTypeActivity.instance.finish();
				}
				if (InvestmentsListActivity0.instance != null) {
					InvestmentsListActivity0.instance.finish();
				}
				if (InvestmentsListActivity.instance != null) {
					InvestmentsListActivity.instance.finish();
				}
				finish();
			} else if (msg.what == 10) {
				Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
			}
		};
	};

	@Override
	protected void rightHandler() {
		super.rightHandler();
		if ("5".equals(type) || "6".equals(type)) {
			str2 = ed_name2.getText().toString().trim();
			if ("".equals(str2)) {
				Toast.makeText(mContext, "请输入存款金额", Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject js = new JSONObject();
			try {
				// With a non-null key and string values, put does not throw, so the catch only
				// logs.
				js.put("DEPAMOUNT", str2);
				strjs = js.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("1".equals(type)) {
			// Direction comes back from the label text: exactly the long label gives "0", and any
			// other non-empty text gives "1". The field is empty only when no prefill ran and the
			// user never picked a direction.
			str1 = tv_name1.getText().toString().trim();
			if ("".equals(str1)) {
				Toast.makeText(mContext, "请选择做多或者做空", Toast.LENGTH_SHORT).show();
				return;
			} else {
				if ("做多".equals(str1)) {
					ls = "0";
				} else {
					ls = "1";
				}
			}
			str2 = ed_name2.getText().toString().trim();
			if ("".equals(str2)) {
				Toast.makeText(mContext, "请输入持有价", Toast.LENGTH_SHORT).show();
				return;
			}
			str3 = ed_name3.getText().toString().trim();
			if ("".equals(str3)) {
				Toast.makeText(mContext, "请输入持有股数", Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject js = new JSONObject();
			try {
				js.put("DIRECTION", ls);
				js.put("HOLDPRICE", str2);
				js.put("HOLDNUMS", str3);
				strjs = js.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("3".equals(type)) {
			// For type "3" with a market code other than these three, no JSON is built and strjs
			// keeps its previous value.
			if ("CU".equals(mark)) {
				str2 = ed_name2.getText().toString().trim();
				if ("".equals(str2)) {
					Toast.makeText(mContext, "请输入当前余额", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				JSONObject js = new JSONObject();
				try {
					js.put("DEPAMOUNT", str2);
					strjs = js.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if ("OP".equals(mark)) {
				str2 = ed_name2.getText().toString().trim();
				if ("".equals(str2)) {
					Toast.makeText(mContext, "请输入持有时净值", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				str3 = ed_name3.getText().toString().trim();
				if ("".equals(str3)) {
					Toast.makeText(mContext, "请输入持有份额", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				JSONObject js = new JSONObject();
				try {
					js.put("HOLDNET", str2);
					js.put("HOLDNUMS", str3);
					strjs = js.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if ("CL".equals(mark)) {
				str2 = ed_name2.getText().toString().trim();
				if ("".equals(str2)) {
					Toast.makeText(mContext, "请输入买入价", Toast.LENGTH_SHORT).show();
					return;
				}
				str3 = ed_name3.getText().toString().trim();
				if ("".equals(str3)) {
					Toast.makeText(mContext, "请输入持有份额", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				JSONObject js = new JSONObject();
				try {
					js.put("HOLDPRICE", str2);
					js.put("HOLDNUMS", str3);
					strjs = js.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if ("4".equals(type)) {
			str2 = ed_name2.getText().toString().trim();
			if ("".equals(str2)) {
				Toast.makeText(mContext, "请输入债券面值", Toast.LENGTH_SHORT).show();
				return;
			}
			str3 = ed_name3.getText().toString().trim();
			if ("".equals(str3)) {
				Toast.makeText(mContext, "请输入买入价", Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject js = new JSONObject();
			try {
				js.put("BONDVALUE", str2);
				js.put("HOLDPRICE", str3);
				strjs = js.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("12".equals(type)) {
			str1 = tv_name1.getText().toString().trim();
			if ("".equals(str1)) {
				Toast.makeText(mContext, "请选择做多或者做空", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				if ("做多".equals(str1)) {
					ls = "0";
				} else {
					ls = "1";
				}
			}
			str2 = ed_name2.getText().toString().trim();
			if ("".equals(str2)) {
				Toast.makeText(mContext, "请输入持有价", Toast.LENGTH_SHORT).show();
				return;
			}
			str3 = ed_name3.getText().toString().trim();
			if ("".equals(str3)) {
				Toast.makeText(mContext, "请输入持有数量", Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject js = new JSONObject();
			try {
				js.put("DIRECTION", ls);
				js.put("HOLDPRICE", str2);
				js.put("HOLDNUMS", str3);
				strjs = js.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("10".equals(type)) {
			str1 = tv_name1.getText().toString().trim();
			if ("".equals(str1)) {
				Toast.makeText(mContext, "请选择做多或者做空", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				if ("做多".equals(str1)) {
					ls = "0";
				} else {
					ls = "1";
				}
			}
			str2 = ed_name2.getText().toString().trim();
			if ("".equals(str2)) {
				Toast.makeText(mContext, "请输入持有价", Toast.LENGTH_SHORT).show();
				return;
			}
			str3 = ed_name3.getText().toString().trim();
			if ("".equals(str3)) {
				Toast.makeText(mContext, "请输入持有数量", Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject js = new JSONObject();
			try {
				js.put("DIRECTION", ls);
				js.put("HOLDPRICE", str2);
				js.put("HOLDNUMS", str3);
				strjs = js.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("11".equals(type)) {
			str1 = tv_name1.getText().toString().trim();
			if ("".equals(str1)) {
				Toast.makeText(mContext, "请选择做多或者做空", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				if ("做多".equals(str1)) {
					ls = "0";
				} else {
					ls = "1";
				}
			}
			str2 = ed_name2.getText().toString().trim();
			if ("".equals(str2)) {
				Toast.makeText(mContext, "请输入持有价", Toast.LENGTH_SHORT).show();
				return;
			}
			str3 = ed_name3.getText().toString().trim();
			if ("".equals(str3)) {
				Toast.makeText(mContext, "请输入持有数量", Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject js = new JSONObject();
			try {
				js.put("DIRECTION", ls);
				js.put("HOLDPRICE", str2);
				js.put("HOLDNUMS", str3);
				strjs = js.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("9".equals(type)) {
			str2 = ed_name2.getText().toString().trim();
			if ("".equals(str2)) {
				Toast.makeText(mContext, "请输入买入价", Toast.LENGTH_SHORT).show();
				return;
			}
			str3 = ed_name3.getText().toString().trim();
			if ("".equals(str3)) {
				Toast.makeText(mContext, "请输入持有数量", Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject js = new JSONObject();
			try {
				js.put("HOLDPRICE", str2);
				js.put("HOLDNUMS", str3);
				strjs = js.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Every path that did not return ends here, including type codes with no branch, which
		// send whatever strjs holds.
		sendData(strjs);
	}

	/**
	 * 提交修改后的自选组合产品信息
	 * 
	 * */
	private void sendData(final String data) {
		// Each call creates a new progress bar and HttpRequest. mark and type go with the data so
		// the receiving side can tell which keys the JSON carries.
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		RequestParams params = Params_common.updateAddGroupProducts(mContext,
				Common.USERID, GROUPID, INVESTID, mark, type, INVESTNAME, data);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(final String json) {
				pb.dismiss();
				ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
				// "00000" counts as success, as in getData: a success toast is shown and message 0
				// closes the screens. onFailure only hides the progress bar, so the form stays
				// open for another try.
				if ("00000".equals(resultE.getRETCODE())) {
					Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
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

}
