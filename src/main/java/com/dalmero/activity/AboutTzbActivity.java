/*
 * Shows an information screen whose content depends on an integer "type" extra from the launching
 * intent, defaulting to 0. onCreate reads that extra before calling initView. initView binds the
 * views and, only when type is 1, replaces the heading and text lines, swaps the icon and reveals
 * the img_wx image. Any other value leaves the layout's own content.
 */
package com.dalmero.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.invest.dalmero.R;

public class AboutTzbActivity extends BaseActivity {

	private LinearLayout main;
	private ImageView imgType;
	/** 1 大咖 */
	private int type=0;
	private TextView tv00,tv01,tv02,tv03,tv04,tv05;
	private ImageView imgWx;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_about_tzb);
		super.onCreate(savedInstanceState);
		mContext=this;
		setTitle("探牛");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		
		// Must be read before initView, which branches on it.
		type=getIntent().getIntExtra("type", 0);
		
		initView();
	}

	private void initView() {
		main=(LinearLayout) findViewById(R.id.main);
		imgType=(ImageView) findViewById(R.id.img_type);
		tv00=(TextView) findViewById(R.id.tv_00);
		tv01=(TextView) findViewById(R.id.tv_01);
		tv02=(TextView) findViewById(R.id.tv_02);
		tv03=(TextView) findViewById(R.id.tv_03);
		tv04=(TextView) findViewById(R.id.tv_04);
		tv05=(TextView) findViewById(R.id.tv_05);
		imgWx=(ImageView) findViewById(R.id.img_wx);
		
		if(type==1){
			tv00.setText("大咖召集令");
			tv01.setVisibility(View.GONE);
			tv02.setText("成为探牛认证大咖，为千万用户服务");
			tv03.setText("只要你在金融领域有某一方面的特长或技能，就能申请成为探牛大咖，为其他人提供服务，获取丰厚收入");
			tv04.setText("快速申请步骤：");
			// The <br> tags make Html.fromHtml put the two steps on separate lines, where plain
			// setText would show the tags literally.
			String st="1.关注微信官方公众号“探牛社区”<br>2.点击公众号下方”大咖申请“菜单完成申请";
			tv05.setText(Html.fromHtml(st));
			imgType.setImageResource(R.drawable.icon_greatorder);
			imgWx.setVisibility(View.VISIBLE);
			
		}
	}

}
