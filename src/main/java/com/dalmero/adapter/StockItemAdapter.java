/*
 * Binds a list of stock-recommendation posts to rows of the stock_item layout: getView inflates a
 * row once, caches its child views in a HolderView kept as the row's tag, and rebinds text, time,
 * counters, avatar and an image grid on every call. Each row gets click handlers for sharing the
 * post, toggling a like, and opening a tapped image in SharePictureActivity. A like click first
 * updates the row and the StockListEntity in the shared list, then sends the change through
 * initData1 using the single HttpRequest instance. Replies are parsed with the static Gson
 * instance into ResultEntity.
 */
package com.dalmero.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.activity.SharePictureActivity;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.ShareTools2;
import com.dalmero.common.Tools;
import com.dalmero.entity.ImageListEntity;
import com.dalmero.entity.ResultEntity;
import com.dalmero.entity.StockListEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.Circle_ImageView;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

public class StockItemAdapter extends BaseAdapter{
	/**
	 * Overrides handleMessage with an empty body, so any message posted to this handler is
	 * dropped.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {}
	};
	private Context context;
	private List<StockListEntity> stockListEntityList;
	private HttpRequest request;
	private  BitmapUtils bitmapUtils;
	ShareTools2 shareTools;
	private Activity activity;
	 /**
	  * Static, so one Gson instance serves every adapter instance for parsing replies.
	  */
	 private  static Gson gson=new Gson();
	
	/**
	 * The list is held by reference, not copied; getCount and getView read it directly, and like
	 * clicks write flag and count changes back into its entities.
	 */
	public StockItemAdapter(Context context, List<StockListEntity> stockmodellistdata,Activity activity) {
		super();
		this.context=context;
		this.stockListEntityList = stockmodellistdata;
		request=new HttpRequest();
		bitmapUtils=new BitmapUtils(context);
		this.activity=activity;
		shareTools=new ShareTools2(context,activity);
	}
	
	

	@Override
	public int getCount() {
		// The list must be non-null here, since getCount is called before any row is drawn.
		return stockListEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		return stockListEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final  int position, View convertView, ViewGroup parent) {
		final  int pos=position;
		HolderView holderView=null;
		// A fresh row is inflated only when there is no recycled view; otherwise the holder stored
		// by setTag is reused, so findViewById runs once per inflated row.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.stock_item,null);
			holderView=new HolderView();
			holderView.tv_01=(TextView)convertView.findViewById(R.id.tv_01);
			holderView.tv_02=(TextView)convertView.findViewById(R.id.tv_02);
			holderView.tv_03=(TextView)convertView.findViewById(R.id.tv_03);
			holderView.tv_04=(TextView)convertView.findViewById(R.id.tv_04);
			holderView.tv_05=(TextView)convertView.findViewById(R.id.tv_05);
			holderView.tv_06=(TextView)convertView.findViewById(R.id.tv_06);
			
			holderView.ll_02=(RelativeLayout)convertView.findViewById(R.id.ll_02);
			holderView.ll_01=(RelativeLayout)convertView.findViewById(R.id.ll_01);
			holderView.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
			holderView.tv_lev=(TextView)convertView.findViewById(R.id.tv_lev);
			holderView.tv_content=(TextView)convertView.findViewById(R.id.tv_content);
			holderView.tv_tag=(TextView)convertView.findViewById(R.id.tv_tag);
			holderView.gridView=(GridView)convertView.findViewById(R.id.gridView);
			holderView.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
			holderView.tv_comment=(TextView)convertView.findViewById(R.id.tv_comment);
			holderView.tv_comfort=(TextView)convertView.findViewById(R.id.tv_comfort);
			holderView.tv_ta=(TextView)convertView.findViewById(R.id.tv_ta);
			holderView.img_comfort=(ImageView)convertView.findViewById(R.id.img_comfort);
			holderView.img_ta=(ImageView)convertView.findViewById(R.id.img_ta);
			holderView.ll_03=(RelativeLayout)convertView.findViewById(R.id.ll_03);
			holderView.ll_04=(RelativeLayout)convertView.findViewById(R.id.ll_04);
			holderView.img_head=(ImageView)convertView.findViewById(R.id.img_head);
			holderView.img_head1=(Circle_ImageView)convertView.findViewById(R.id.img_head1);
			convertView.setTag(holderView);
		}else {
			holderView= (HolderView)convertView.getTag();
		}
		
		// Listeners are reassigned on every getView, so a recycled row's handlers always point at
		// the position it currently shows.
		holderView.ll_01.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Logger.e("TAG", "----ShareItemAdapter-----------ll_01-->");
				String username=stockListEntityList.get(position).getUSERNAME();
				String sharetitle=username+"向大家推荐了一只牛票";
				// The share text joins the poster's name, the recommendation id and the Common
				// user and app ids, and is passed to ShareTools2 with the activity's main view as
				// the anchor.
				String sharecontent=sharetitle+"\n"+username+"信心满满地推荐了这只牛票，想知道是啥？快来看看吧~"+"http://www.invest-share.example/share/recommendInvest.jsp?RECOMMENDID="+stockListEntityList.get(position).getRECOMMENDID()+"&USERID="+Common.USERID+"&APPID="+Common.APPID+"&APPVERID="+Common.APPVERID;
				shareTools.share(context, activity.findViewById(R.id.main),sharecontent);
			}
		});
		
		holderView.tv_01.setText(stockListEntityList.get(pos).getLEFTCONTENT());
		holderView.tv_02.setText(stockListEntityList.get(pos).getLEFTTAG());
		holderView.tv_03.setText(stockListEntityList.get(pos).getMINCONTENT());
		holderView.tv_04.setText(stockListEntityList.get(pos).getMINTAG());
		holderView.tv_05.setText(stockListEntityList.get(pos).getRIGHTCONTENT());
		holderView.tv_06.setText(stockListEntityList.get(pos).getRIGHTTAG());
		
		holderView.tv_tag.setText(stockListEntityList.get(position).getTAG());
		holderView.tv_name.setText(stockListEntityList.get(position).getUSERNAME());
		holderView.tv_lev.setText(stockListEntityList.get(position).getWINRATE());
		holderView.tv_content.setText(stockListEntityList.get(position).getCONTENT());
		 String time=stockListEntityList.get(position).getSHOWTIME();
		// The result is used as a count of minutes: under 60 shows minutes, under 1440 shows whole
		// hours (for example 150 gives 150/60 = 2 hours), and anything older is formatted by
		// Tools.getTimef.
		int dd=Tools.ddTime(time);
		if (dd<60) {
			holderView.tv_time.setText(dd+"分钟前");
		}else if(dd>=60&&dd<24*60){
			int ddtime=dd/60;
			holderView.tv_time.setText(ddtime+"小时前");
		}else{
			String timeevery=Tools.getTimef(time);
			holderView.tv_time.setText(timeevery);
		}
		String comment=stockListEntityList.get(position).getCOMMENTNUMS();
		String ta=stockListEntityList.get(position).getZHANNUMS();
		// An empty or zero count shows a placeholder label instead of a number; the like handler
		// below relies on this placeholder text to mean zero.
		if ("".equals(comment)||"0".equals(comment)) {
			holderView.tv_comment.setText("评论");
		}else{
			holderView.tv_comment.setText(comment);
		}
		if ("".equals(ta)||"0".equals(ta)) {
			holderView.tv_ta.setText("赞Ta");
		}else{
			holderView.tv_ta.setText(ta);
		}
		String taflag=stockListEntityList.get(position).getZHANFLAG();
		stockListEntityList.get(position).getZHANFLAG();
     	// A flag of "1" marks the post as already liked by this user and selects the filled icon.
     	if ("1".equals(taflag)) {
			holderView.img_ta.setImageResource(R.drawable.ico_ta_item1);
		}else {
			holderView.img_ta.setImageResource(R.drawable.ico_ta_item);
		}
		// Final copy of the holder so the anonymous listener can reach the row's like icon and
		// count text.
		final  HolderView view1=holderView;
     	holderView.ll_04.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Toggles the like from the stored flag, taking the current count from the text
				// shown. For example, flag "1" and text "3" sets the plain icon, clears the flag
				// and shows 2; text "1" drops to 0 and shows the placeholder. Unliked with the
				// placeholder shows 1.
				String taflag=stockListEntityList.get(pos).getZHANFLAG();
				String s2=view1.tv_ta.getText().toString();
				if ("1".equals(taflag)) {
					view1.img_ta.setImageResource(R.drawable.ico_ta_item);
					stockListEntityList.get(pos).setZHANFLAG("");
					if ("赞Ta".equals(s2)) {
						
					}else{
						// The shown text is parsed as an integer, so the counter view must hold
						// either the placeholder or a number.
						int ia=Integer.parseInt(s2);
						ia=ia-1;
						if (ia==0) {
							view1.tv_ta.setText("赞Ta");
						}else{
							view1.tv_ta.setText(ia+"");
						}
					}
				}else{
					view1.img_ta.setImageResource(R.drawable.ico_ta_item1);
					stockListEntityList.get(pos).setZHANFLAG("1");
					if ("赞Ta".equals(s2)) {
						view1.tv_ta.setText("1");
					}else{
						int ia=Integer.parseInt(s2);
						ia=ia+1;
						view1.tv_ta.setText(ia+"");
					}
				}
				String s3=view1.tv_ta.getText().toString();
				// The new count is stored back in the entity, with the placeholder turned into
				// "0", so a rebind of this row shows the same value as the click produced.
				stockListEntityList.get(pos).setZHANNUMS("赞Ta".equals(s3)?"0":s3);
				String id=stockListEntityList.get(pos).getRECOMMENDID();
				// The request is sent after the row and entity are already changed; a failure only
				// shows the network prompt dialog.
				initData1(id);
				
			}
		});
     	
     	
     	String ico_url=stockListEntityList.get(position).getUSERIMAGE();
         // Glide loads the avatar from the entity's image URL into the circular view, falling back
         // to a library launcher drawable when loading fails.
         Glide.with(context).load(ico_url).error(com.example.bqmm_lib.R.drawable.ic_launcher).into(holderView.img_head1);
         
     	// A new GridAdapter is built for each bind, so the grid always shows the image list of the
     	// current position.
     	GridAdapter gridAdapter=new GridAdapter(context,stockListEntityList.get(position).getIMAGELIST());
     	holderView.gridView.setAdapter(gridAdapter);
     	holderView.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
				Logger.e("TAG", "-----holderView.gridView--url--->"+((ImageListEntity)stockListEntityList.get(position).getIMAGELIST().get(i)).getSIMPLEURL());
			    Intent intent=new Intent(context,SharePictureActivity.class);
			    // The whole image list is passed as a Serializable extra with the tapped index
			    // under "poi", so the picture screen can start at that image.
			    intent.putExtra("imageListEntities",(Serializable) stockListEntityList.get(position).getIMAGELIST());
			    intent.putExtra("poi",i);
			    context.startActivity(intent);
			}
		});

		return convertView;
	}
	/**
	 * Sends a setComfort request for the given id; on failure it dismisses its progress bar and
	 * shows a one-button network-error prompt.
	 */
	private void initData(String id){
		final  MProgressBar pb = new MProgressBar(context);
		RequestParams params=  Params_common.setComfort(context, Common.USERID, id);
		request.request_https(context, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "----ShareFragment---setComfort--------json-->"+json);
				ResultEntity resultEntity=gson.fromJson(json, ResultEntity.class);
				String code=resultEntity.getRETCODE();
				if ("00000".equals(code)) {
				   
				}
			}
			@Override
			public void onFailure(int code, String errorMsg) {
				pb.dismiss();
				Prompt_dialog prompt=new Prompt_dialog(1, context, "网络不给力哦", "","") {
					
					@Override
					public void btn_other() {}
					
					@Override
					public void btn_ok() {}
				};
				prompt.show();		
			}
		});
	}
	/**
	 * Sends the like change for one recommendation id via Params_common.setSTa; failure handling
	 * is the same dialog path as in initData.
	 */
	private void initData1(String recmmandid){
		final  MProgressBar pb = new MProgressBar(context);
		RequestParams params=  Params_common.setSTa(context, Common.USERID, recmmandid);
		request.request_https(context, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "----setSTa---setTa--------json-->"+json);
				ResultEntity resultEntity=gson.fromJson(json, ResultEntity.class);
				String code=resultEntity.getRETCODE();
				if ("00000".equals(code)) {
			    
				}
			}
			@Override
			public void onFailure(int code, String errorMsg) {
				pb.dismiss();
				Prompt_dialog prompt=new Prompt_dialog(1, context, "网络不给力哦", "","") {
					
					@Override
					public void btn_other() {}
					
					@Override
					public void btn_ok() {}
				};
				prompt.show();		
			}
		});
	}
	
	/**
	 * Decodes a raw resource with RGB_565, which takes 2 bytes per pixel instead of 4 for
	 * ARGB_8888, halving bitmap memory at the cost of alpha.
	 */
	public static Bitmap readBitMap(Context context, int resId){
	    BitmapFactory.Options opt = new BitmapFactory.Options();
	    opt.inPreferredConfig = Bitmap.Config.RGB_565;
	    opt.inPurgeable = true;
	    opt.inInputShareable = true;
	   //获取资源图片
	    InputStream is = context.getResources().openRawResource(resId);
	    return BitmapFactory.decodeStream(is,null,opt);
	}
	
	 /**
	  * Holds the row's child views so rebinding needs no lookups; one instance lives in each
	  * inflated row's tag.
	  */
	 class  HolderView{
	       public  RelativeLayout rl;
	      public  RelativeLayout ll_01;
	      public RelativeLayout ll_02;
	      public RelativeLayout ll_03;
	      public RelativeLayout ll_04;
	      public TextView tv_name;
	      public TextView tv_lev;
	      public TextView tv_content;
	      public TextView tv_tag;
	      public TextView tv_time;
	      public TextView tv_comment;
	      public TextView tv_comfort;
	      public TextView tv_ta;
	      public ImageView img_comfort;
	      public ImageView img_ta;
	      public ImageView img_head;
	      public Circle_ImageView img_head1;
	      public GridView gridView;
	      
	      public TextView tv_01,tv_02,tv_03,tv_04,tv_05,tv_06;
	}

	
}
