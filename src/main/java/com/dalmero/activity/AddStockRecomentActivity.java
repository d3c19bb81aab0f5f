/*
 * Builds a form for posting a stock recommendation with a chosen stock, a target price, an end
 * date, a text and up to six pictures, all sent in one multipart request. Picked picture paths go
 * into the shared Common.listImages list, which the grid shows again on each resume and after each
 * picker result through the handler. The stock arrives later through onNewIntent extras, which
 * also fetches the current price. The publish button validates the form, compresses the pictures
 * into Common.stockpath and runs UploadAsync; onDestroy empties that folder and the list.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.GridMoasicAdapter;
import com.dalmero.common.BitmapTools;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.entity.ImageItem;
import com.dalmero.entity.NowPriceEntity;
import com.dalmero.entity.ResultEntity;
import com.dalmero.entity.TagEntity;
import com.dalmero.entity.UploadEntity;
import com.dalmero.fragment.InvestmentCircleFragment;
import com.dalmero.http.HttpRequest;
import com.dalmero.http.UploadImage;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.DateTimePickDialogUtil;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.MyGridView;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加股票推荐
 */
public class AddStockRecomentActivity extends BaseActivity {

	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int RESULT_REQUEST_CODE = 2;
	/**
	 * Request code for the picture picker; onActivityResult acts only on results for this code.
	 */
	private static final int IMAGE_REQUEST_CODE = 138;

	private Context mContext;
	private TextView tv_stockname,tv_date1,tv_nowPrice;
	private EditText ed_content,ed_price;
	private ImageView img_add;
	private MyGridView gridView;
	private RelativeLayout rl_share, rl_contact, rl_stock;
	private MProgressBar pb;

	public List<TagEntity.TagItemEntity> temList = new ArrayList<TagEntity.TagItemEntity>();
	private GridMoasicAdapter gridMoasicAdapter;
	private String str_date;
	/**
	 * These stay empty strings until onNewIntent fills them; a missing extra there makes them
	 * null, and they are sent as investtype, marketid, investcode and investname.
	 */
	private String str_typ = "";
	private String str_tag = "";
	private String type = "";
	private String mark = "";
	private String INVESTID = "";
	private String INVESTNAME = "";
	/**
	 * Read from the views on the UI thread in rightHandler, so the background upload uses these
	 * copies and never touches the views.
	 */
	String content;
	String endtime;
	String sprice;

	private List<UploadEntity> uplist = new ArrayList<UploadEntity>();
	private SimpleDateFormat sdf;
	private static Gson gson = new Gson();

	public static AddStockRecomentActivity instance;
	public static List<Bitmap> blist = new ArrayList<Bitmap>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_stockrecoment);
		super.onCreate(savedInstanceState);
		mContext = this;
		instance = this;
		setTitle("牛票推荐");
		setTvRiht("发布");
		setBgHead_rl(R.color.blue1);

		Logger.e("TAG", "----AddStockRecomentActivity----onCreate---->");
		// The picture list is static and shared, so it is emptied here to start each new form
		// without pictures from an earlier one.
		Common.listImages.clear();
		sdf = new SimpleDateFormat("yyyyMMdd");
		tv_stockname = (TextView) findViewById(R.id.tv_stockname);
		ed_price = (EditText) findViewById(R.id.ed_price);
		tv_nowPrice = (TextView) findViewById(R.id.tv_nowPrice);
		rl_stock = (RelativeLayout) findViewById(R.id.rl_stock);
		ed_content = (EditText) findViewById(R.id.ed_content);
		img_add = (ImageView) findViewById(R.id.img_add);
		gridView = (MyGridView) findViewById(R.id.gridView);

		img_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intentFromGallery = new Intent(
						AddStockRecomentActivity.this,
						ImagesSelectorActivity.class);
				startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
			}
		});

		tv_date1 = (TextView) findViewById(R.id.tv_date1);
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");

		tv_date1.setText(sdf.format(calendar.getTime()));
		// The shown date text followed by the hour and minute, handed to the picker dialog as its
		// start value.
		str_date = tv_date1.getText().toString() + sdf1.format(calendar.getTime());
		tv_date1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final DateTimePickDialogUtil datedialog = new DateTimePickDialogUtil(
						AddStockRecomentActivity.this,
						AddStockRecomentActivity.this, str_date, 1);
				datedialog
						.setClicklistener(new DateTimePickDialogUtil.ClickListenerInterface() {
							public void doConfirm(String str) {
								// The confirmed text replaces the label; rightHandler later strips
								// the year, month and day characters from it to build endtime.
								tv_date1.setText(str);
								datedialog.dismiss();
							}
							public void doCancel(String str) {
								datedialog.dismiss();
							}
						});
				datedialog.show();
			}
		});
		
		rl_stock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, StockRecomentActivity.class);
				startActivity(intent);
			}
		});
	}
	
	@Override
	protected void rightHandler() {
		super.rightHandler();
		// Fields are checked in this order, and only the first empty one gets a toast; nothing is
		// sent until all three hold text.
		if(tv_stockname.getText().toString().trim().isEmpty()){
			Toast.makeText(mContext, "请选择推荐牛票", Toast.LENGTH_SHORT).show();
		}else if(ed_price.getText().toString().trim().isEmpty()){
			Toast.makeText(mContext, "请设置牛票的目标价格", Toast.LENGTH_SHORT).show();
		}else  if(ed_content.getText().toString().trim().isEmpty()){
			Toast.makeText(mContext, "什么也没有写哦~~", Toast.LENGTH_SHORT).show();
		}else {
			// An empty picture list stops publishing with a toast; pictures are required whenever
			// the list exists.
			if (Common.listImages != null) {
				if (Common.listImages.size() > 0) {
					// Folder for the compressed copies, created on first use.
					File file1 = new File(Common.stockpath);
					if (!file1.exists()) {
						file1.mkdirs();
					}
					uplist = new ArrayList<UploadEntity>();
					for (int i = 0; i < Common.listImages.size(); i++) {
						File file = new File(Common.listImages.get(i));
						// Each picked file is compressed into the folder under its own file name
						// with the argument 30, so two pictures with the same name end up as one
						// file.
						BitmapTools.compressImage(file.getPath(), Common.stockpath + file.getName(), 30);
					}
					
					// The upload list comes from the folder contents rather than from listImages,
					// so every file already in the folder is included; File.listFiles gives no
					// guaranteed order.
					File[] files = file1.listFiles();// 压缩后的
					if (files.length > 0) {
						// At most six files are taken, named by position; three files, for
						// example, become imageone, imagetwo and imagethree.
						for (int i = 0; i < files.length && i < 6; i++) {
							UploadEntity upE = new UploadEntity();
							if (i == 0) {
								upE.setName("imageone");
								Logger.e("TAG", "------spath----->" + files[i].getPath());
								upE.setPath(files[i].getPath());
							} else if (i == 1) {
								upE.setName("imagetwo");
								upE.setPath(files[i].getPath());
							} else if (i == 2) {
								upE.setName("imagethree");
								upE.setPath(files[i].getPath());
							} else if (i  == 3) {
								upE.setName("imagefour");
								upE.setPath(files[i].getPath());
							} else if (i  == 4) {
								upE.setName("imagefive");
								upE.setPath(files[i].getPath());
							} else if (i  == 5) {
								upE.setName("imagesix");
								upE.setPath(files[i].getPath());
							}
							uplist.add(upE);
						}
					}
				} else {
					Toast.makeText(mContext, "请至少添加一张图片", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// With a label in the year-month-day form, removing the three characters leaves an
			// eight-digit yyyyMMdd value.
			endtime = tv_date1.getText().toString().replace("年", "").replace("月", "").replace("日", "");
			content = ed_content.getText().toString();
			sprice = ed_price.getText().toString();

			new UploadAsync().execute(null, null, null);
		}
	}
	
	/**
	 * The background result is the string "00000" when the server accepted the post and an empty
	 * string in every other case.
	 */
	class UploadAsync extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress bar is shown before the background work starts and is dismissed in
			// onPostExecute on both outcomes.
			pb = new MProgressBar(mContext);
			pb.show();
		}

		@Override
		protected Object doInBackground(Object... objects) {
			String iresult = "";
			Logger.e("TAG", "------str_tag---->" + str_tag);
			Map<String, String> params = new HashMap<>();
			params.put("userid", Common.USERID);
			params.put("content", content);
			params.put("investtype", type);
			params.put("investname", INVESTNAME);
			params.put("marketid", mark);
			params.put("investcode", INVESTID);
			params.put("tagetprice", sprice);
			params.put("endtime", endtime);

			// Files are keyed by their form field name; the names are unique per position, so no
			// file replaces another.
			Map<String, File> files = new HashMap<String, File>();
			if (uplist != null && uplist.size() > 0) {
				for (int i = 0; i < uplist.size(); i++) {
					files.put(uplist.get(i).getName(), new File(uplist.get(i).getPath()));
				}
			}
			try {
				// An IOException here leaves iresult empty, which onPostExecute shows as the
				// failure toast.
				String str = UploadImage.post(Common.upload_PubPiaoServlet, params, files);
				ResultEntity resultEntity = gson.fromJson(str, ResultEntity.class);
				// Any other return code, or a reply that parses to null, also leaves iresult
				// empty.
				if (resultEntity != null && ("00000").equals(resultEntity.getRETCODE())) {
					iresult = resultEntity.getRETCODE();
				}
				Logger.e("TAG", "--upload--" + str);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return iresult;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			pb.dismiss();
			if (("00000").equals(result.toString())) {
				Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
				if (InvestmentCircleFragment.instance != null) {
					InvestmentCircleFragment.instance.showCurrentContent(2);
				}
				finish();
			} else {
				Toast.makeText(mContext, "发布失败，请重试", Toast.LENGTH_SHORT).show();
			}
			// The screen closes only when the post succeeded, which also refreshes the circle list;
			// otherwise a toast is shown and the written post stays on screen.
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Android calls this when an intent reaches this existing instance; the chosen stock comes
		// from these extras.
		type = intent.getStringExtra("type");
		mark = intent.getStringExtra("mark");
		INVESTID = intent.getStringExtra("INVESTID");
		INVESTNAME = intent.getStringExtra("INVESTNAME");

		tv_stockname.setText(INVESTNAME);
		// The current price is fetched right after a stock is chosen, so it matches the stock now
		// shown.
		getNowPrice(type, mark, INVESTID);
		Logger.e("TAG", "----AddStockRecomentActivity----type---->" + type + "---mark---" + mark + "--INVESTID--"+ INVESTID);
		Logger.e("TAG", "----AddStockRecomentActivity----onNewIntent---->" + INVESTNAME);
	}

	/**
	 * Posts the type, market and code through Params_common; on a reply with code "00000" it shows
	 * the price with the yuan sign and puts it in the target field as a hint only, so an untouched
	 * field still fails the empty-price check.
	 */
	private void getNowPrice(String INVESTTYPE, String MARKETID, String INVESTID) {
		RequestParams params = Params_common.getNowPrice(mContext,INVESTTYPE, MARKETID, INVESTID);

		HttpRequest request = new HttpRequest();
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				String price;
				Logger.e("TAG", "--getNowPrice--json-->" + json);
				NowPriceEntity result = gson.fromJson(json, NowPriceEntity.class);
				if ("00000".equals(result.getRETCODE())) {
					price = result.getNEWPRICE();
					tv_nowPrice.setText(price+"元");
					ed_price.setHint(price);
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// A failed request only shows a notice; both button handlers are empty, and the
				// price label keeps its old text.
				Prompt_dialog dialog = new Prompt_dialog(1, mContext, "网络不给力哦", "", "") {
					@Override
					public void btn_ok() {
					}

					@Override
					public void btn_other() {
					}
				};
				dialog.show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.e("TAG", "----AddStockRecomentActivity----onResume---->");
		// The adapter is rebuilt on every resume from the shared list, so pictures removed or
		// added on other screens show when this screen returns.
		gridMoasicAdapter = new GridMoasicAdapter(mContext, Common.listImages, 5);
		gridView.setAdapter(gridMoasicAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The last cell is handled apart: with six pictures it opens the viewer at that
				// position, otherwise it opens the picker for more.
				if (i == adapterView.getCount() - 1) {
					if (Common.listImages.size() == 6) {
						Intent intent = new Intent(mContext, ImgViewpagerActivity.class);
						intent.putExtra("pos", i);
						startActivity(intent);
					} else {
						Intent intentFromGallery = new Intent(
								mContext, ImagesSelectorActivity.class);
						startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
					}
				} else {
					Logger.e("TAG", "---gridView--2------>" + i);
					Intent intent = new Intent(mContext, ImgViewpagerActivity.class);
					intent.putExtra("pos", i);
					startActivity(intent);
				}
			}
		});
		
	}

	/**
	 * Message 0 reloads the grid with the current shared list after a picker result.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				gridMoasicAdapter.setData(Common.listImages);
				break;
			}
		}
	};

	/** 以下是返回照片的方法 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.e("TAG", "--------------" + requestCode);
		if (requestCode == IMAGE_REQUEST_CODE) {
			// Result code 20 carries a list of ImageItem under "images" and 30 carries one path
			// under "path"; items are added only while the list holds fewer than six, so extras
			// are dropped.
			if (resultCode == 20) {
				List<ImageItem> listdata = (List<ImageItem>) data.getExtras().getSerializable("images");
				Logger.e("TAG", "-------listdata-----1--" + listdata);
				if (listdata != null) {
					for (int i = 0; i < listdata.size(); i++) {
						if (Common.listImages.size() < 6) {
							Common.listImages.add(listdata.get(i).path);
						}
					}
				}
			} else if (resultCode == 30) {
				String path = data.getStringExtra("path");
				Logger.e("TAG", "-------path-----1--" + path);
				if (Common.listImages.size() < 6) {
					Common.listImages.add(path);
				}
			}
			// Sent for any result with this request code, including codes that added nothing, so
			// the grid always reloads.
			mHandler.sendEmptyMessage(0);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.e("TAG", "---addshare------onDestroy--->");
		// Compressed copies and picked paths are removed so the shared folder and list start empty
		// for the next form.
		Tools.deleAll(Common.stockpath);
		Common.listImages.clear();
	}

}
