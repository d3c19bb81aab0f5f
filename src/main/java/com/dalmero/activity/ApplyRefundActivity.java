/*
 * Collects a refund request for one order (a reason from a fixed list, a free-text description and
 * up to three photos) and posts it as a multipart upload. Photo paths live in the static
 * Common.listImages, which onCreate and onDestroy clear, onActivityResult fills from the picker
 * and onResume binds to the grid. On submit each photo is compressed into Common.stockpath under
 * its own file name, and the first three copies become parts named imageone, imagetwo and
 * imagethree. UploadAsync sends orderid, reason, des and those files off the main thread and
 * closes the screen when the server returns "00000".
 */
package com.dalmero.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.GridMoasicAdapter;
import com.dalmero.common.BitmapTools;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.entity.ImageItem;
import com.dalmero.entity.ResultEntity;
import com.dalmero.entity.UploadEntity;
import com.dalmero.http.UploadImage;
import com.dalmero.wheel.ConfirmDialog;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 申请退款
 */
public class ApplyRefundActivity extends BaseActivity {

	private EditText ed_content;
	private MyGridView gridView;
	private TextView tvSubmit;
	private GridMoasicAdapter gridMoasicAdapter;
	private LinearLayout llContent;
	/**
	 * Matched in onActivityResult so only picker results change the photo list.
	 */
	private static final int IMAGE_REQUEST_CODE = 138;
	/**
	 * Reasons in dialog order; the dialog reports an index into this list, so entries and
	 * positions must stay aligned.
	 */
	List<String> lists = new ArrayList<String>();
	private TextView tvReason;
	private static Gson gson = new Gson();
	/**
	 * Rebuilt on each submit that has photos and read by UploadAsync on its background thread.
	 */
	private List<UploadEntity> uplist = new ArrayList<UploadEntity>();
	private String orderid = "";
	private String reason = "";
	private String des = "";
	private LinearLayout main;
	private MProgressBar pb;
	private TextView tvApplyS;
	private TextView tvPrice;
	private String sprice = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_apply_refund);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("申请退款");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		orderid = getIntent().getStringExtra("orderid");
		sprice = getIntent().getStringExtra("sprice");
		initView();
		// Drops paths left in the shared static list by an earlier screen, so the grid starts
		// empty.
		Common.listImages.clear();
	}

	private void initView() {
		ed_content = (EditText) findViewById(R.id.ed_content);
		gridView = (MyGridView) findViewById(R.id.gridView);
		tvSubmit = (TextView) findViewById(R.id.tv_submit);
		llContent = (LinearLayout) findViewById(R.id.ll_content);
		tvApplyS = (TextView) findViewById(R.id.tv_apply_s);
		tvReason = (TextView) findViewById(R.id.tv_reason);
		tvPrice = (TextView) findViewById(R.id.tv_price);
		// sprice is shown as received; string concatenation turns a missing extra into "￥null".
		tvPrice.setText("￥"+sprice);
		lists.add("服务方没空");
		lists.add("拍错/多拍/不想要");
		lists.add("不能针对我的实际提出方案");
		lists.add("协商一致退款");
		lists.add("未按约定时间为我服务");
		lists.add("服务方态度不好");
		lists.add("其他");
		tvReason.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final ConfirmDialog confirmDialog = new ConfirmDialog(mContext,
						ApplyRefundActivity.this, lists, 3);
				confirmDialog
						.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
							@Override
							public void doConfirm(int type) {
								// Confirm and cancel both write the reason at the reported index,
								// so dismissing the dialog still sets a reason.
								tvReason.setText(lists.get(type));
								confirmDialog.dismiss();
							}
							@Override
							public void doCancel(int type) {
								tvReason.setText(lists.get(type));
								confirmDialog.dismiss();
							}
						});
				confirmDialog.show();
			}
		});
		tvSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Photos are optional; this block runs only when at least one path is listed.
				if (Common.listImages != null
						&& Common.listImages.size() > 0) {
					// Creates the folder that receives compressed copies; mkdirs also creates
					// missing parent folders.
					File file1 = new File(Common.stockpath);
					if (!file1.exists()) {
						file1.mkdirs();
					}
					uplist = new ArrayList<UploadEntity>();
					for (int i = 0; i < Common.listImages.size(); i++) {
						File file = new File(Common.listImages.get(i));
						// Each copy keeps its source file name, which is how the loop below
						// rebuilds its path from Common.listImages.
						BitmapTools.compressImage(file.getPath(),// 原来的地址
								Common.stockpath + file.getName(),// 压缩后的地址
								30);// 压缩质量从0-100
					}
					// Caps the parts at three: four listed paths would still give an array of
					// length 3.
					File[] files = new File[Math.min(Common.listImages.size(), 3)];
					for (int i = 0; i < files.length; i++) {
						files[i] = new File(Common.stockpath
								+ new File(Common.listImages.get(i)).getName());
					}
					// Index i picks the part name, so the server gets the first photo as imageone,
					// the second as imagetwo and the third as imagethree.
					if (files.length > 0) {
						for (int i = 0; i < files.length; i++) {
							UploadEntity upE = new UploadEntity();
							if (i == 0) {
								upE.setName("imageone");
								Logger.e("TAG", "------spath----->"
										+ files[i].getPath());
								upE.setPath(files[i].getPath());
							} else if (i == 1) {
								upE.setName("imagetwo");
								upE.setPath(files[i].getPath());
							} else if (i == 2) {
								upE.setName("imagethree");
								upE.setPath(files[i].getPath());
							}
							uplist.add(upE);
						}
					}
				}
				// The reason is read back from the label, so it stays empty until the dialog sets
				// it, and submission is then refused with a toast.
				reason = tvReason.getText().toString().trim();
				des = ed_content.getText().toString().trim();
				if ("".equals(reason)) {
					Toast.makeText(mContext, "请选择退款原因", Toast.LENGTH_SHORT).show();
				} else {
					// No arguments are used; doInBackground reads orderid, reason, des and uplist
					// from the fields set just above.
					new UploadAsync().execute(null, null, null);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume so the grid shows the current Common.listImages after returning
		// from another screen.
		gridMoasicAdapter = new GridMoasicAdapter(mContext, Common.listImages,
				2);
		gridView.setAdapter(gridMoasicAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				// The adapter's last cell is handled as the add slot: with three photos it opens
				// the viewer instead, otherwise it starts ImagesSelectorActivity for a result with
				// num set to 3.
				if (i == adapterView.getCount() - 1) {// 选择图片
					if (Common.listImages.size() == 3) {
						Intent intent = new Intent(mContext,
								ImgViewpagerActivity.class);
						intent.putExtra("pos", i);
						intent.putExtra("num", 3);
						startActivity(intent);
					} else {
						Intent intentFromGallery = new Intent(mContext,
								ImagesSelectorActivity.class);
						intentFromGallery.putExtra("num", 3);
						startActivityForResult(intentFromGallery,
								IMAGE_REQUEST_CODE);
					}
				} else {// 图片详情
					Logger.e("TAG", "---gridView--2------>" + i);
					Intent intent = new Intent(mContext,
							ImgViewpagerActivity.class);
					intent.putExtra("pos", i);
					intent.putExtra("num", 3);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Redraws the grid after onActivityResult has changed the shared list.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				gridMoasicAdapter.setData(Common.listImages);
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == IMAGE_REQUEST_CODE) {
			// Code 20 returns an ImageItem list under "images" and code 30 returns one path under
			// "path". Adding stops at three paths, e.g. two held plus three picked keeps only the
			// first picked.
			if (resultCode == 20) {
				List<ImageItem> listdata = (List<ImageItem>) data.getExtras()
						.getSerializable("images");
				Logger.e("TAG", "-------listdata-----1--" + listdata);
				if (listdata != null) {
					for (int i = 0; i < listdata.size(); i++) {
						if (Common.listImages.size() < 3) {
							Common.listImages.add(listdata.get(i).path);
						}
					}
				}
			} else if (resultCode == 30) {
				String path = data.getStringExtra("path");
				Logger.e("TAG", "-------path-----1--" + path);
				if (Common.listImages.size() < 3) {
					Common.listImages.add(path);
				}
			}
			// Sent for every result with this request code, whatever the result code, so the grid
			// always redraws.
			mHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Runs the multipart post off the main thread with a progress bar shown around it.
	 */
	class UploadAsync extends AsyncTask<Object, Object, ResultEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pb = new MProgressBar(mContext);
			pb.show();
		}

		@Override
		protected ResultEntity doInBackground(Object... objects) {
			// Stays null when the post throws IOException; onPostExecute then only dismisses the
			// progress bar and shows no message.
			ResultEntity resultEntity = null;
			Map<String, String> params = new HashMap<String, String>();
			params.put("orderid", orderid);
			params.put("reason", reason);
			params.put("des", des);
			Map<String, File> files = new HashMap<String, File>();
			if (uplist != null && uplist.size() > 0) {
				for (int i = 0; i < uplist.size(); i++) {
					// Keys are part names, so each name carries one file, and the paths point at
					// the compressed copies.
					files.put(uplist.get(i).getName(), new File(uplist.get(i)
							.getPath()));
				}
			}
			try {
				String strjson = UploadImage.post(
						Common.refundUrl, params, files);
				resultEntity = gson.fromJson(strjson, ResultEntity.class);
				Logger.e("TAG", "--upload_RefundServlet---------------"
						+ strjson);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return resultEntity;
		}

		@Override
		protected void onPostExecute(ResultEntity result) {
			super.onPostExecute(result);
			pb.dismiss();
			if (result != null) {
				Toast.makeText(mContext, result.getRETMSG(), Toast.LENGTH_SHORT)
						.show();
				// The server message is shown for any parsed reply, but only "00000" closes the
				// screen, so other codes leave the form open to resubmit.
				if ("00000".equals(result.getRETCODE())) {
					finish();
				}
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the static list so these photos do not carry over to the next screen that uses
		// it.
		Common.listImages.clear();
	}
}
