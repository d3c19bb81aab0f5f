/*
 * Lets the user pick up to num images from the device gallery, or take a new photo, and returns
 * the choice to the caller. A background thread queries MediaStore into imageItems, with a camera
 * placeholder at index 0, and then messages mHandler. The handler runs on the main thread, binds
 * the grid and toggles selections into listdata. The right header button returns listdata with
 * result code 20. A captured photo returns its file path with result code 30.
 */
package com.dalmero.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.invest.dalmero.R;
import com.dalmero.adapter.ImageSelectAdapter;
import com.dalmero.common.Logger;
import com.dalmero.common.Tools;
import com.dalmero.entity.ImageItem;
import com.dalmero.widget.PopupWindow_Share;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagesSelectorActivity extends BaseActivity {

	private GridView gridView;
	private Context mContext;
	ImageSelectAdapter imageSelectAdapter;
	private ContentResolver contentResolver;
	/**
	 * Of these columns, only DATA, DISPLAY_NAME and DATE_ADDED are read in loadFolderAndImages.
	 */
	private final String[] projections = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID};
	private List<ImageItem> listdata;
	private RelativeLayout rl_share, rl_contact;
	private PopupWindow_Share shareView;
	private TextView tv_v;
	/**
	 * Index 0 is always the camera placeholder, so grid positions line up with this list.
	 */
	private List<ImageItem> imageItems = new ArrayList<ImageItem>();
	/**
	 * The selection limit comes from the "num" extra and defaults to 6.
	 */
	private int num = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_images_selector);
		super.onCreate(savedInstanceState);

		mContext = this;
		listdata = new ArrayList<ImageItem>();
		setTitle("选择图片");
		setTvRiht("选取");
		setBgHead_rl(R.color.blue1);
		num = getIntent().getIntExtra("num", 6);
		gridView = (GridView) findViewById(R.id.gridView);

		loadFolderAndImages();
	}

	@Override
	protected void rightHandler() {
		super.rightHandler();

		Intent resultIntent = new Intent();
		Bundle bundle = new Bundle();
		// listdata holds the selected items in the order they were clicked.
		bundle.putSerializable("images", (Serializable)listdata);
		resultIntent.putExtras(bundle);
		setResult(20, resultIntent);
		finish();
	}
	
	private static final int CAMERA_REQUEST_CODE = 0x2b6; // 相机取图requestCode值
	private File mTempImageFile;
	public void launchCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// resolveActivity returns null when no app can handle image capture, so
		// startActivityForResult is never called without one.
		if (intent.resolveActivity(getPackageManager()) != null) {
			try {
				// Create an image file to save the photo.
				mTempImageFile = Tools.createTmpFile(this);
			} catch (IOException ex) {
				Log.e("TAG", "launchCamera: ", ex);

			}
			// Continue only if the File was successfully created
			if (mTempImageFile != null && mTempImageFile.exists()) {
				Uri photoUri = Uri.fromFile(mTempImageFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(intent, CAMERA_REQUEST_CODE);
			} else {
				Toast.makeText(this, "图片错误", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "无法启动相机!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAMERA_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				if (null != mTempImageFile) {
					// 通知系统图库更新通知图库更新
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTempImageFile)));
					
					// Result code 30 tells the caller that a file path is returned, not a list of
					// selected images.
					Intent resultIntent = new Intent();
					resultIntent.putExtra("path", mTempImageFile.getAbsolutePath());
					setResult(30, resultIntent);
					finish();
				}
			} else {
				// 删除文件
				while (mTempImageFile != null && mTempImageFile.exists()) {
					boolean success = mTempImageFile.delete();
					if (success) {
						mTempImageFile = null;
					}
				}
			}
		}
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and can touch
	 * the views once the loader thread has filled imageItems.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (imageItems != null) {

				imageSelectAdapter = new ImageSelectAdapter(mContext, imageItems);
				gridView.setAdapter(imageSelectAdapter);
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view,
							int position, long id) {
					    // Position 0 is the camera placeholder and launches the camera instead of
					    // toggling a selection.
					    if (position > 0) {
							List<Boolean> listselected = imageSelectAdapter.getListselected();
							if (listselected.get(position)) {
								listdata.remove(imageItems.get(position));
							} else {
								// Rejects a new pick once num items are chosen: with num = 6 and 6
								// selected, 6 > 5 shows the toast and returns.
								if (listdata.size() > num - 1) {
									Toast.makeText(mContext,
											"最多选择" + num + "张图片",
											Toast.LENGTH_SHORT).show();
									return;
								}
								listdata.add(imageItems.get(position));
							}
							Logger.e("TAG", "------listdata--->" + listdata.size());
							// The flag is flipped only after listdata has changed, so it stays in
							// step with listdata.
							listselected.set(position, !listselected.get(position));
							imageSelectAdapter.notifyDataSetChanged();
						}else{
							launchCamera();
						}
					}

				});
			}
		}
	};

	private void loadFolderAndImages() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {

				// The placeholder is added before the query, so it always takes grid position 0.
				ImageItem cameraItem=new ImageItem("","/CAMERA/CAMERA",1);
				imageItems.add(cameraItem);
				Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				// Skips images of 50000 bytes or less and lists the newest first.
				String selections = MediaStore.Images.Media.SIZE + " > 50000";
				String orderToNew = MediaStore.Images.Media.DATE_ADDED + " DESC";
				contentResolver = getContentResolver();
				Cursor cursor = contentResolver.query(uri, projections, selections, null, orderToNew);
				if (cursor == null) {
					Logger.e("TAG", "call: Empty images");
				} else if (cursor.moveToFirst()) {
					String imagePath;
					String imageName;
					long imageDate;
					int pathCol = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					int nameCol = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
					int DateCol = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
					do {
						// Here you'll get the image relative absolute path and name,size or any other
						// information that you want.
						imagePath = cursor.getString(pathCol);
						imageName = cursor.getString(nameCol);
						imageDate = cursor.getLong(DateCol);
						ImageItem item = new ImageItem(imageName,imagePath, imageDate);
						imageItems.add(item);
					} while (cursor.moveToNext());
					cursor.close();
				}
				// Sent even when the cursor is null or empty, so the grid still shows the camera
				// tile.
				mHandler.sendEmptyMessage(0);
			}
		}).start();
		
	}

}
