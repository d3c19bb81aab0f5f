/*
 * Shows a swipeable pager of the images passed in the intent extra "imageListEntities". It opens
 * on the index given by "poi", which defaults to 0.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.adapter.ImagePagerAdapter;
import com.dalmero.entity.ImageListEntity;
import com.dalmero.widget.PopupWindow_Share;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

public class SharePictureActivity extends BaseActivity {
	private ViewPager contentPager;
	private IWXAPI api;
	private Context mContext;
	private TextView tv_v;
	private PopupWindow_Share shareView;
	private RelativeLayout rl_contact;
	private RelativeLayout rl_share;
	private ImagePagerAdapter imagePageAdapter;
	private List<ImageListEntity> imageListEntities;
	private List<View> guides = new ArrayList<View>();
	private int poi = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.share_picture);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("图片");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		// The extra is cast unchecked, so the caller must put a serializable list of
		// ImageListEntity under this key.
		imageListEntities = (List<ImageListEntity>) getIntent().getSerializableExtra("imageListEntities");
		poi = getIntent().getIntExtra("poi", 0);
		contentPager = (ViewPager) findViewById(R.id.contentPager);
		imagePageAdapter = new ImagePagerAdapter(mContext, imageListEntities);
		contentPager.setAdapter(imagePageAdapter);
		// Opens on the requested page: with poi 2, the third image shows first.
		contentPager.setCurrentItem(poi);

	}

	private void initView() {

	}

}
