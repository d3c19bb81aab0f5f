/*
 * Shows one shared post with its author, text, tags, images, like and comfort counts, commenter
 * avatars and comment list, and lets the user like, comfort, share and comment on it. onResume
 * calls initData, which fetches the post for the SHOWINVESTID extra, keeps the parsed
 * ShareListEntity in a field and posts handler message 0 to render every view from it. The like
 * and comfort toggles edit the on-screen counts and the entity's flags first, then report the
 * change to the server. Sending a comment posts message 1 so the whole page is fetched again. A
 * non-success reply stores RETMSG and posts message 10 to show it in a dialog.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.GridAdapter;
import com.dalmero.adapter.ShareDetailListAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.ShareTools2;
import com.dalmero.common.Tools;
import com.dalmero.entity.CommentListEntity;
import com.dalmero.entity.ResultEntity;
import com.dalmero.entity.ShareListEntity;
import com.dalmero.entity.ShareTagEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.PopupWindow_Share;
import com.dalmero.widget.Prompt_dialog;
import com.dalmero.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The toggle helpers reuse the request field that initData creates, so they rely on onResume
 * having started a detail load before any click.
 */
public class ShareDetailActivity extends BaseActivity{

	private Context mContext;
	private MProgressBar pb;
	private HttpRequest request;
	/**
	 * One parser shared by all instances; every reply is decoded with it inside the request
	 * callbacks.
	 */
	private static Gson gson = new Gson();
	private ImageView img_back;
	private LinearLayout ll_8,ll_menu,ll_content,ll_share;
	private TextView tv_name,tv_lev,tv_content,tv_time,tv_tag,tv_ta,tv_comfort,tv_commentsize;
	private GridView gridView;
	private ListView listView;
	private ImageView img_head1,img_ta,img_comfort,iv_no_comment;
	private RoundImageView  rv_01,rv_02,rv_03,rv_04,rv_05,rv_06,img_head;
	private RoundImageView[] rv;
	private BitmapUtils bitmapUtils;
	/**
	 * Read from the "flag" extra; 1 opens the page straight into the comment input panel, and any
	 * other value (default 0) shows the menu row.
	 */
	private int flag = 0;
	private Button btn_send;
	private EditText ed_content;
	/**
	 * Carries the server's error text from a request callback to handler message 10, which shows
	 * it.
	 */
	private String RETMSG;
	private RelativeLayout rl_share,rl_contact;
	private PopupWindow_Share shareView;
	private IWXAPI api;
	ShareTools2 shareTools;
	/**
	 * Id of the post to load and to comment on; taken from the intent, so it is null when the
	 * extra is absent.
	 */
	private String SHOWINVESTID = "";
	private LinearLayout ll_10,ll_9,ll_body,ll_04;
	/**
	 * Last parsed detail reply; null until the first initData reply, which is why the click
	 * handlers check it before use. The toggles edit its flags in place.
	 */
	private ShareListEntity shareListEntity;
	private String comfortflag1 = "";
	/**
	 * Starts empty and is replaced by the list from each successful detail reply; the handler uses
	 * its size to choose between the list and the empty-comment image.
	 */
	private List<CommentListEntity> commentList = new ArrayList<CommentListEntity>();
	private ShareDetailListAdapter listAdapter;
	/**
	 * The six avatar slots in screen order, indexed by comment position in the handler.
	 */
	private List<RoundImageView> rvList = new ArrayList<>();
	private TextView tv_comment,tv_comfort01,tv_ta01;
	

	protected void onCreate(Bundle savedInstanceState) {
		// Pan mode moves the window instead of resizing it, so the comment EditText stays above
		// the soft keyboard.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// The layout is set before super.onCreate, so BaseActivity's own onCreate already runs
		// with this content view in place.
		setContentView(R.layout.share_detail);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("详情");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		SHOWINVESTID = getIntent().getStringExtra("SHOWINVESTID");
		flag = getIntent().getIntExtra("flag", 0);
		
		// Both helpers are built before initView because the click listeners and the handler use
		// them.
		bitmapUtils = new BitmapUtils(mContext);
		shareTools = new ShareTools2(mContext,this);
		initView();
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Fetching here rather than in onCreate reloads the post every time the page returns to
		// the front, for example after leaving the picture viewer.
		initData();
	}



	private void initView() {
		ll_10 = (LinearLayout) findViewById(R.id.ll_10);
		// Like toggle. tv_ta holds either a number or the label 赞Ta, which stands for zero. With
		// ZHANFLAG "1" the like is removed: "3" becomes "2" and "1" becomes the label. Otherwise
		// it is added: the label becomes "1" and "5" becomes "6". The screen changes before the
		// server call.
		ll_10.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String taflag1 = "";
				// Before the first load the entity is null, so the flag stays empty and the click
				// counts as a new like.
				if (shareListEntity != null) {
					taflag1 = shareListEntity.getZHANFLAG();
				}
				String s2 = tv_ta.getText().toString();
				if ("1".equals(taflag1)) {
					img_ta.setImageResource(R.drawable.ico_ta_item);
					if (shareListEntity != null) {
						shareListEntity.setZHANFLAG("");
					}
					if (!"赞Ta".equals(s2)) {
						int ia = Integer.parseInt(s2);
						ia = ia - 1;
						if (ia == 0) {
							tv_ta.setText("赞Ta");
						} else {
							tv_ta.setText(""+ia);
						}
					}
				} else {
					img_ta.setImageResource(R.drawable.ico_ta_item1);
					if (shareListEntity != null) {
						shareListEntity.setZHANFLAG("1");
					}
					if ("赞Ta".equals(s2)) {
						tv_ta.setText("1");
					} else {
						int ia = Integer.parseInt(s2);
						ia = ia + 1;
						tv_ta.setText(""+ia);
					}
				}
				
				// The server call needs the post id from the loaded entity; without an entity the
				// change stays on screen only.
				if (shareListEntity != null) {
					String id = shareListEntity.getSHOWINVESTID();
					initTaData(id);
				}
			}
		});
		ll_9 = (LinearLayout) findViewById(R.id.ll_9);
		// Comfort toggle, the same steps as the like toggle but with ANWEIFLAG, tv_comfort and the
		// label 安慰 standing for zero, ending in initConformData.
		ll_9.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String s1 = tv_comfort.getText().toString();
				if (shareListEntity != null) {
					comfortflag1 = shareListEntity.getANWEIFLAG();
				}
				if ("1".equals(comfortflag1)) { // 取消安慰
					img_comfort.setImageResource(R.drawable.ico_comfort_item);
					if (shareListEntity != null) {
						shareListEntity.setANWEIFLAG("");
					}
					if (!"安慰".equals(s1)) {
						int ia = Integer.parseInt(s1);
						ia = ia - 1;
						if (ia == 0) {
							tv_comfort.setText("安慰");	
						} else {
							tv_comfort.setText(""+ia);
						}
					}
				} else {  // 安慰
					img_comfort.setImageResource(R.drawable.ico_comfort_item1);
					if (shareListEntity != null) {
						shareListEntity.setANWEIFLAG("1");
					}
					if ("安慰".equals(s1)) {
						tv_comfort.setText("1");
					} else {
						int ia = Integer.parseInt(s1);
						ia = ia + 1;
						tv_comfort.setText(""+ia);
					}
				}
				
				if (shareListEntity != null) {
					String id = shareListEntity.getSHOWINVESTID();
					initConformData(id);
				}
			}
		});
		img_ta = (ImageView) findViewById(R.id.img_ta);
		tv_ta = (TextView) findViewById(R.id.tv_ta);
		tv_comfort = (TextView) findViewById(R.id.tv_comfort);
		img_comfort = (ImageView) findViewById(R.id.img_comfort);
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		tv_commentsize = (TextView) findViewById(R.id.tv_commentsize);
		tv_comfort01 = (TextView) findViewById(R.id.tv_comfort01);
		tv_ta01 = (TextView) findViewById(R.id.tv_ta01);
		
		rv_01 = (RoundImageView) findViewById(R.id.rv_01);
		rv_02 = (RoundImageView) findViewById(R.id.rv_02);
		rv_03 = (RoundImageView) findViewById(R.id.rv_03);
		rv_04 = (RoundImageView) findViewById(R.id.rv_04);
		rv_05 = (RoundImageView) findViewById(R.id.rv_05);
		rv_06 = (RoundImageView) findViewById(R.id.rv_06);
		rvList.add(rv_01);
		rvList.add(rv_02);
		rvList.add(rv_03);
		rvList.add(rv_04);
		rvList.add(rv_05);
		rvList.add(rv_06);
		tv_time = (TextView) findViewById(R.id.tv_time);
		img_back = (ImageView) findViewById(R.id.img_back);
		ed_content = (EditText) findViewById(R.id.ed_content);
		btn_send = (Button) findViewById(R.id.btn_send);
		ll_share = (LinearLayout) findViewById(R.id.ll_share);
		ll_8 = (LinearLayout) findViewById(R.id.ll_8);
		ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		img_head = (RoundImageView) findViewById(R.id.img_head);
		img_head1 = (ImageView) findViewById(R.id.img_head1);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_lev = (TextView) findViewById(R.id.tv_lev);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_tag = (TextView) findViewById(R.id.tv_tag);
		tv_comfort = (TextView) findViewById(R.id.tv_comfort);
		tv_ta = (TextView) findViewById(R.id.tv_ta);
		gridView = (GridView) findViewById(R.id.gridView);
		listView = (ListView) findViewById(R.id.listView);
		iv_no_comment = (ImageView) findViewById(R.id.iv_no_comment);
		// Builds the share text from the author's name and a page link carrying the post id and
		// the Common USERID, APPID and APPVERID values, then passes it and ll_share to
		// ShareTools2. It reads shareListEntity without a null check, so it expects a loaded post.
		ll_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.e("TAG", "----ShareItemAdapter-----------ll_01-->");
				String content = "向你分享" + shareListEntity.getUSERNAME() 
						+ "真实的持仓这里没有虚假，没有掩饰，只有最真实的投资战绩和投资心得。" 
						+ "http://www.app-share.example/Ligo/positionShare.jsp?SHOWINVESTID="
						+ shareListEntity.getSHOWINVESTID() + "&USERID=" + Common.USERID
						+ "&APPID=" + Common.APPID + "&APPVERID=" + Common.APPVERID;
				shareTools.share(mContext,ll_share,content);
			}
		});
		// ll_8 and img_back switch between the action menu row and the comment input panel; after
		// either click exactly one of ll_menu and ll_content is visible.
		ll_8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_menu.setVisibility(View.GONE);
				ll_content.setVisibility(View.VISIBLE);
			}
		});
		img_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_menu.setVisibility(View.VISIBLE);
				ll_content.setVisibility(View.GONE);
			}
		});
		btn_send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Text that is empty after trimming is ignored; the field is cleared as soon as
				// the request starts, not when it succeeds.
				String scontent = ed_content.getText().toString().trim();
				if (!"".equals(scontent)) {
					sendData(scontent);
					ed_content.setText("");
				}
			}
		});
		
		// Applied after the listeners are set; opening with flag 1 gives the same state as tapping
		// ll_8.
		if (flag == 1) {
			ll_menu.setVisibility(View.GONE);
			ll_content.setVisibility(View.VISIBLE);
		}
		// initData shows these two containers when the server answers and hides them on a network
		// failure.
		ll_body = (LinearLayout) findViewById(R.id.ll_body);
		ll_04 = (LinearLayout) findViewById(R.id.ll_04);
	}
	
	/**
	 * Reports the like toggle for the given post id through the request field. The reply is
	 * decoded and logged, and the on-screen state set by the click stays as it is; a network
	 * failure shows the network error dialog.
	 */
	private void initTaData(String id) {
		final MProgressBar pb = new MProgressBar(mContext);
		RequestParams params = Params_common.setTa(mContext, Common.USERID, id);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "----ShareFragment---setTa--------json-->" + json);
				ResultEntity resultEntity = gson.fromJson(json,
						ResultEntity.class);
				if ("00000".equals(resultEntity.getRETCODE())) {
					
					
				} else {
					

				}

			}

			@Override
			public void onFailure(int code, String errorMsg) {
				pb.dismiss();
				Prompt_dialog dialog = new Prompt_dialog(1, mContext,
						"网络不给力哦", "", "") {

					@Override
					public void btn_other() {

					}

					@Override
					public void btn_ok() {

					}
				};
				dialog.show();
			}
		});
	}
	
	/**
	 * Same flow as initTaData for the comfort toggle, built from the setComfort parameters.
	 */
	private void initConformData(String id) {
		final MProgressBar pb = new MProgressBar(mContext);
		RequestParams params = Params_common.setComfort(mContext, Common.USERID, id);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "----ShareFragment---setComfort--------json-->" + json);
				ResultEntity resultEntity = gson.fromJson(json,ResultEntity.class);
				if ("00000".equals(resultEntity.getRETCODE())) {
					
					
				} else {
					

				}

			}

			@Override
			public void onFailure(int code, String errorMsg) {
				pb.dismiss();
				Prompt_dialog dialog = new Prompt_dialog(1, mContext,"网络不给力哦", "", "") {

					@Override
					public void btn_other() {

					}

					@Override
					public void btn_ok() {

					}
				};
				dialog.show();
			}
		});
	}
	
	/**
	 * Posts a comment on SHOWINVESTID. Success sends message 1, and the reload it triggers is what
	 * makes the new comment appear; any other code sends message 10 with RETMSG.
	 */
	private void sendData(String content) {
		pb = new MProgressBar(mContext);
		pb.show();
		// Replaces the shared pb and request fields, as initData also does, so the toggle helpers
		// use whichever HttpRequest was created last.
		request = new HttpRequest();
		RequestParams params = Params_common.sendContent(mContext,Common.USERID, SHOWINVESTID, content);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				pb.dismiss();
				Logger.e("TAG","----ShareDetailActivity---sendContent--------json-->" + json);
				ResultEntity resultEntity = gson.fromJson(json,ResultEntity.class);
				if ("00000".equals(resultEntity.getRETCODE())) {
					handler.sendEmptyMessage(1);
				} else {
					RETMSG = resultEntity.getRETMSG();
					handler.sendEmptyMessage(10);
				}

			}

			@Override
			public void onFailure(int code, String errorMsg) {
				pb.dismiss();
				Prompt_dialog dialog = new Prompt_dialog(1, mContext,
						"网络不给力哦", "", "") {

					@Override
					public void btn_other() {

					}

					@Override
					public void btn_ok() {

					}
				};
				dialog.show();
			}
		});
	}
	
	/**
	 * Fetches the post detail. The entity is stored even when RETCODE is not "00000", and ll_body
	 * and ll_04 are shown in both cases; only a network failure hides them.
	 */
	private void initData() {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		RequestParams params = Params_common.getShareDetail(mContext,Common.USERID, SHOWINVESTID);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				pb.dismiss();
				Logger.e("TAG", "----ShareDetailActivity---getShareDetail--------json-->" + json);
				shareListEntity = gson.fromJson(json,ShareListEntity.class);
				Logger.e("TAG", "----ShareDetailActivity---shareListEntity--------json-->" + shareListEntity.getUSERID());
				if ("00000".equals(shareListEntity.getRETCODE())) {
					// commentList is replaced before message 0 is sent, because the handler reads
					// it for the empty check and the adapter.
					commentList = shareListEntity.getCOMMENTLIST();
					handler.sendEmptyMessage(0);
                } else {
					RETMSG = shareListEntity.getRETMSG();
					handler.sendEmptyMessage(10);
				}
				ll_body.setVisibility(View.VISIBLE);
				ll_04.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				pb.dismiss();
				Prompt_dialog dialog = new Prompt_dialog(1, mContext,
						"网络不给力哦", "", "") {

					@Override
					public void btn_other() {

					}

					@Override
					public void btn_ok() {

					}
				};
				dialog.show();
				ll_body.setVisibility(View.GONE);
				ll_04.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Handles three codes: 0 renders shareListEntity into the views, 1 reloads with initData after
	 * a comment is sent, and 10 shows RETMSG in a dialog. Any other code is ignored.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				comfortflag1 = shareListEntity.getANWEIFLAG();
				String comfortflag = shareListEntity.getANWEIFLAG();
				String comment = shareListEntity.getCOMMENTNUMS();
				String taflag = shareListEntity.getZHANFLAG();
				String ta = shareListEntity.getZHANNUMS();
				// An empty or "0" count shows the 赞Ta label in place of a number, the same text
				// the like toggle treats as zero.
				if (!"".equals(ta) && !"0".equals(ta)) {
					tv_ta.setText(ta);
				} else {
					tv_ta.setText("赞Ta");
				}
				if ("1".equals(taflag)) {
					img_ta.setImageResource(R.drawable.ico_ta_item1);
				} else {
					img_ta.setImageResource(R.drawable.ico_ta_item);
				}
				if ("1".equals(comfortflag)) {
					img_comfort.setImageResource(R.drawable.ico_comfort_item1);
				} else {
					img_comfort.setImageResource(R.drawable.ico_comfort_item);
				}
				// tv_comment uses the server's COMMENTNUMS, while tv_commentsize below counts the
				// entries actually returned in COMMENTLIST.
				if (!"".equals(comment) && !"0".equals(comment)) {
					tv_comment.setText(comment);
				} else {
					tv_comment.setText("评论");
				}
				String comfort = shareListEntity.getANWEINUMS();
				// The people counts use the same empty-or-zero rule but fall back to "0人", so "12"
				// shows as "12人".
				if (!"".equals(comfort) && !"0".equals(comfort)) {
					tv_comfort01.setText(comfort+"人");
				} else {
					tv_comfort01.setText("0人");
				}
				if (!"".equals(ta) && !"0".equals(ta)) {
					tv_ta01.setText(ta+"人");
				} else {
					tv_ta01.setText("0人");
				}
				
				// With 9 comments the loop still runs 9 times, but only slots 0 to 5 load an
				// avatar.
				int sizec = shareListEntity.getCOMMENTLIST().size();
				tv_commentsize.setText("评论 "+sizec);
				if (sizec > 0) {
					for (int i=0; i<sizec; i++) {
						// only the first six commenters get an avatar slot
						if (i<6) {
							// The index is copied into a final local so the anonymous callback can
							// capture its slot.
							final int finalI = i;
							rvList.get(finalI).setVisibility(View.VISIBLE);
							Logger.e("TAG", "--handler--detail--"+finalI);
							String url_image = shareListEntity.getCOMMENTLIST().get(finalI).getUSERIMAGE();
							// Each avatar slot is its own load target. The callback sets the bitmap
							// into the avatar slot and uses the default image when the bitmap is
							// null or the load fails.
							bitmapUtils.display(rvList.get(finalI), url_image, new BitmapLoadCallBack<ImageView>() {
								
								@Override
								public void onLoadCompleted(ImageView arg0, String arg1,
										Bitmap arg2, BitmapDisplayConfig arg3,
										BitmapLoadFrom arg4) {
									if (arg2 != null) {
										rvList.get(finalI).setImageBitmap(arg2);
									} else {
										rvList.get(finalI).setImageBitmap(Tools.readBitMap(mContext, R.drawable.self_image_notlogin));
									}
								}
								
								@Override
								public void onLoadFailed(ImageView arg0, String arg1,
										Drawable arg2) {
									rvList.get(finalI).setImageBitmap(Tools.readBitMap(mContext, R.drawable.self_image_notlogin));
								}
							});
						}
						
					}
				}
				
				String showTime = shareListEntity.getSHOWTIME();
				// The result is treated as minutes: 45 shows "45分钟前", 150 shows 150 / 60 = 2 by
				// integer division as "2小时前", and 1440 or more switches to the formatted time from
				// Tools.getTimef.
				final int dd = Tools.ddTime(showTime);
				if (dd < 60) {
					tv_time.setText(dd + "分钟前");
				} else if (dd >= 60 && dd < 1440) {
					tv_time.setText(dd / 60 + "小时前");
				} else {
					tv_time.setText(Tools.getTimef(showTime));
				}
				
				// Hides the list when there are no comments, and shows it again when a reload finds some.
				if (commentList.size() <= 0) {
					iv_no_comment.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					iv_no_comment.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
				// A new adapter is built on every render so a reload after commenting shows the
				// fresh list; the height helper runs after setAdapter so it measures the new rows.
				listAdapter = new ShareDetailListAdapter(mContext, commentList);
				listView.setAdapter(listAdapter);
				Tools.setListViewHeightBasedOnChildren(listView);
				
				GridAdapter gridAdapter = new GridAdapter(mContext, shareListEntity.getIMAGELIST());
				gridView.setAdapter(gridAdapter);
				// A tap opens SharePictureActivity with the whole image list under
				// "imageListEntities" and the tapped position under "poi".
				gridView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						Intent intent = new Intent(mContext, SharePictureActivity.class);
						intent.putExtra("imageListEntities", (Serializable)shareListEntity.getIMAGELIST());
						intent.putExtra("poi", arg2);
						startActivity(intent);
					}
				});
				tv_name.setText(shareListEntity.getUSERNAME());
				tv_lev.setText(shareListEntity.getUSERLEV());
				tv_content.setText(shareListEntity.getCONTENT());
				// Tags are joined with commas and no trailing comma: A, B, C gives "A,B,C", and a
				// single tag gives "A". A null or empty list leaves tv_tag's text as it was.
				List<ShareTagEntity> taglist = shareListEntity.getTAG();
				if (taglist != null && taglist.size() > 0) {
					String strtag2 = "";
					String strtag = "";
					for (int i = 0; i < taglist.size(); i++) {
						if (taglist.size() == 1) {
							strtag = taglist.get(i).getTAGNAME();
						} else if (taglist.size() > 1) {
							if (i != taglist.size() - 1) {
								strtag = taglist.get(i).getTAGNAME() + ",";
							} else {
								strtag = taglist.get(i).getTAGNAME();
							}
						}
						strtag2 = strtag2 + strtag;
					}
					tv_tag.setText(strtag2);
				}
				
				// img_head1 is passed as the load target, but the callback writes the result into
				// img_head; a null bitmap or a failed load puts the default image there instead.
				bitmapUtils.display(img_head1, shareListEntity.getUSERIMAGE(), new BitmapLoadCallBack<ImageView>() {
					@Override
					public void onLoadCompleted(ImageView arg0, String arg1,
							Bitmap arg2, BitmapDisplayConfig arg3,
							BitmapLoadFrom arg4) {
						img_head.setImageBitmap(arg2);
						if (arg2 != null) {
							img_head.setImageBitmap(arg2);
						} else {
							img_head.setImageBitmap(Tools.readBitMap(mContext, R.drawable.self_image_notlogin));
						}
					}
					@Override
					public void onLoadFailed(ImageView arg0, String arg1,Drawable arg2) {
						img_head.setImageBitmap(Tools.readBitMap(mContext, R.drawable.self_image_notlogin));
					}
				});
			} else if (msg.what == 1) {
				
				// Refetches the whole post so the comment just sent and the new counts come from
				// the server.
				initData();
			} else if (msg.what == 10) {
				// Shows the message saved in RETMSG by the request that last failed; both buttons
				// do nothing, so the dialog only informs.
				Prompt_dialog dialog = new Prompt_dialog(1, mContext,
						RETMSG, "", "") {

					@Override
					public void btn_other() {

					}

					@Override
					public void btn_ok() {

					}
				};
				dialog.show();
			}
		};
	};
}
