/*
 * Shows one booking order to the customer and handles the actions that order allows. onCreate
 * reads the order id, price, avatar and cancel flag from the launching Intent and binds the views.
 * onResume then fetches the order detail, and the reply's STATUS and PROCESS codes go to
 * orderImgStatic and orderProcess, which set the status image, the bottom buttons and the
 * four-step progress bar. That fetch fills status_id, SERVID, SERVERID and userName_service, which
 * the click handlers read when tapped, so chat, pay, reminder, refund and cancel use values from
 * the latest successful reply.
 */
package com.dalmero.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.invest.dalmero.wxapi.WXPayEntryActivity;
import com.dalmero.common.Common;
import com.dalmero.common.DraweeUtils;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.OrderDetailEntity;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.ImgPrompt_dialog;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;

/**
 * 用户发起预约（订单管理）
 *
 */
public class OrderDetailActivity extends BaseActivity {
	/**
	 * One parser shared by every response handler in this class; each reply is parsed with
	 * fromJson into its own entity type.
	 */
	private static Gson gson = new Gson();
	private LinearLayout main;
	private LinearLayout llBottom;
	private LinearLayout llBottom01;
	private LinearLayout llBottom02;
	private RelativeLayout rl01;
	private ImageView imgStatic;
	private TextView tv_static1;// 订单状态
	private TextView tvMsg;// 订单状态描述
	private LinearLayout ll01;
	private TextView tv01;// 发起预约
	private TextView tv02;// 等待确认
	private TextView tv03;// 服务中
	private TextView tv04;// 服务结束
	private View vi_01;
	private View vi_02;
	private View vi_03;
	private View vi_04;
	private View vi_05;

	private TextView tvCircle01;
	private TextView tvCircle02;
	private TextView tvCircle03;
	private TextView tvCircle04;

	private RelativeLayout rl02;
	private ImageView imgHead;
	private SimpleDraweeView imgHead1;
	private LinearLayout llH;
	private TextView tvName;// 服务方名称
	private TextView tvNickname;
	private TextView tvPromsg;
	private TextView tvPrice;// 价格
	private RelativeLayout rl03;
	private LinearLayout ll02;// 购买信息
	private TextView tvCusname;// 客户姓名
	private TextView tvPhone;// 联系电话
	private LinearLayout ll03;// 订单留言
	private TextView tv11;
	private TextView tvContent;// 留言
	private TextView tvOrder;// 订单编号
	private TextView tvStime;// 发起时间
	private TextView tv_pay;// 付款
	private TextView tv_bottom2;
	private View vi_bottom;

	/**
	 * Each request method replaces both pb and request, so these fields hold only the most recent
	 * request and its spinner.
	 */
	private MProgressBar pb;
	private HttpRequest request;

	/**
	 * Order id taken from the Intent; it is shown as the order number and sent with every request.
	 */
	private String ORDERID;
	/**
	 * The "0" default is overwritten in onCreate by the Intent extra. Only the exact string "0" is
	 * displayed as free.
	 */
	private String sprice = "0";
	private String head = "";
	/**
	 * SERVID and SERVERID stay null until a detail fetch succeeds. They are then stored as strings
	 * built with +"" and passed to the chat, pay, cancel and reminder calls.
	 */
	private String SERVID;
	private String SERVERID;
	private String RETMSG;
	/**
	 * Last STATUS code from a successful detail reply. It stays 0 until then, so taps before the
	 * first reply behave as status 0.
	 */
	private int status_id = 0;
	/**
	 * Read from the "type" extra, which defaults to 0 when it is absent. Only 1 shows the cancel
	 * button.
	 */
	private int type;// 1 表示可取消预约

	/**
	 * Filled from SERVNAME on each successful fetch, shown as the provider name and passed to the
	 * chat screen.
	 */
	private String userName_service="";// 服务方用户名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs, so it is already in place while the base
		// class initialises.
		setContentView(R.layout.activity_order_detail);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("订单详情");
		setBgHead_rl(R.color.blue1);

		ORDERID = getIntent().getStringExtra("ORDERID");
		sprice = getIntent().getStringExtra("sprice");
		head = getIntent().getStringExtra("head");
		type = getIntent().getIntExtra("type", 0);

		// The right-hand button set here is the starting state only. orderImgStatic later retitles
		// it for status 2 and hides it for statuses 3, 5 and 7.
		if(type==1){
			setTvRiht2("取消预约", 15);
		}else{
			higRightTv();
		}

		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The detail is fetched on every resume, not only once in onCreate, so the status and
		// buttons refresh each time the user comes back from another screen.
		initData();
	}

	@Override
	protected void rightHandler() {
		super.rightHandler();
		// Status 2 sends the user to the refund screen. Every other status, including the default
		// 0 before any reply, opens the cancel confirmation instead.
		if (status_id == 2) {// 【申请退款】跳转至申请退款页
			Intent intent = new Intent(mContext, ApplyRefundActivity.class);
			intent.putExtra("orderid", ORDERID);
			intent.putExtra("sprice", sprice);
			startActivity(intent);
		} else {//取消预约
			Prompt_dialog prompt_dialog = new Prompt_dialog(2, mContext,
					"确定要取消预约吗？", "取消", "确定") {
				@Override
				public void btn_other() {
				}

				@Override
				public void btn_ok() {
					// The cancel request is only started here. The right button is hidden right
					// away, without waiting for the server's answer.
					initData2();
					higRightTv();
				}
			};
			prompt_dialog.show();
		}
	}

	private void initView() {
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_bottom2 = (TextView) findViewById(R.id.tv_bottom2);
		vi_bottom = findViewById(R.id.vi_bottom);

		main = (LinearLayout) findViewById(R.id.main);
		llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
		llBottom01 = (LinearLayout) findViewById(R.id.ll_bottom_01);
		llBottom02 = (LinearLayout) findViewById(R.id.ll_bottom_02);

		rl01 = (RelativeLayout) findViewById(R.id.rl_01);
		imgStatic = (ImageView) findViewById(R.id.img_static);
		tv_static1 = (TextView) findViewById(R.id.tv_static1);
		tvMsg = (TextView) findViewById(R.id.tv_msg);
		ll01 = (LinearLayout) findViewById(R.id.ll_01);
		tv01 = (TextView) findViewById(R.id.tv_01);
		tv02 = (TextView) findViewById(R.id.tv_02);
		tv03 = (TextView) findViewById(R.id.tv_03);
		tv04 = (TextView) findViewById(R.id.tv_04);
		vi_01 = findViewById(R.id.vi_01);
		vi_02 = findViewById(R.id.vi_02);
		vi_03 = findViewById(R.id.vi_03);
		vi_04 = findViewById(R.id.vi_04);
		vi_05 = findViewById(R.id.vi_05);

		tvCircle01 = (TextView) findViewById(R.id.tv_circle01);
		tvCircle02 = (TextView) findViewById(R.id.tv_circle02);
		tvCircle03 = (TextView) findViewById(R.id.tv_circle03);
		tvCircle04 = (TextView) findViewById(R.id.tv_circle04);

		rl02 = (RelativeLayout) findViewById(R.id.rl_02);
		imgHead1 = (SimpleDraweeView) findViewById(R.id.img_head1);
		llH = (LinearLayout) findViewById(R.id.ll_h);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvNickname = (TextView) findViewById(R.id.tv_nickname);
		tvPromsg = (TextView) findViewById(R.id.tv_promsg);
		tvPrice = (TextView) findViewById(R.id.tv_price);
		rl03 = (RelativeLayout) findViewById(R.id.rl_03);
		ll02 = (LinearLayout) findViewById(R.id.ll_02);
		tvCusname = (TextView) findViewById(R.id.tv_cusname);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		ll03 = (LinearLayout) findViewById(R.id.ll_03);
		tv11 = (TextView) findViewById(R.id.tv_11);
		tvContent = (TextView) findViewById(R.id.tv_content);
		tvOrder = (TextView) findViewById(R.id.tv_order);
		tvStime = (TextView) findViewById(R.id.tv_stime);

		// Uses the Intent's ORDERID, so the number shows before the detail request completes.
		tvOrder.setText("订单编号：" + ORDERID);
		// For example, sprice "0" shows 免费, "0.00" shows ￥0.00 and "25" shows ￥25.
		if ("0".equals(sprice)) {
			tvPrice.setText("免费");
		} else {
			tvPrice.setText("￥" + sprice);
		}
		// The avatar is loaded only when the "head" extra was supplied; otherwise the view keeps
		// its layout default.
		if (head != null) {
			Uri newURI = Uri.parse(head);
			DraweeUtils.showThumb(newURI,imgHead1);
		}

		// 底部点击：与服务方聊天
		llBottom01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ChattingActivity.class);
				// SERVID is read when the user taps, not when the listener is created, so it uses
				// the id from the latest fetch.
				String contactid = SERVID;
				Logger.e("SDKHel", "-username--"+userName_service+"--contactid-"+contactid);
				intent.putExtra("recipients", contactid);
				intent.putExtra("contact_user",userName_service);
				
				intent.putExtra("is_customer_service", false);
				startActivity(intent);
			}
		});

		// 底部点击
		llBottom02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same button acts per status: 0 sends a reminder, 2 opens the acceptance
				// dialog, and any other status ignores the tap.
				if (status_id == 0) {// 【提醒确认】发送提醒，成功后弹框“提醒发送成功”
					sendOrderDetailAlarm();
				} else if (status_id == 2) {// 【验收服务】弹框“确认要验收服务吗？”
					ImgPrompt_dialog imgPrompt_dialog = new ImgPrompt_dialog(
							mContext, 2, "确认要验收服务吗？", "验收后服务费将支付给服务方",
							R.drawable.ico_service_check_t) {
						@Override
						public void btn_other() {
						}

						@Override
						public void btn_ok() {
						}
					};
					imgPrompt_dialog.show();
				}
			}
		});

		// Opens the payment screen with the price and the three ids. The button is visible only
		// while status is 1.
		tv_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 付款
				Intent intent = new Intent(mContext, WXPayEntryActivity.class);
				// sprice here is still the Intent value. The detail reply does not update it.
				intent.putExtra("sprice", sprice);
				intent.putExtra("SERVID", SERVID);
				intent.putExtra("SERVERID", SERVERID);
				intent.putExtra("ORDERID", ORDERID);
				startActivity(intent);
			}
		});
	}

	/**
	 * 根据订单状态设置状态图片及底部按钮
	 * 
	 * @param id
	 */
	private void orderImgStatic(int id) {
		// The pay button is hidden first and shown again only for status 1. Other cases only set
		// views and never reset them, so what one call shows or hides stays on a later call.
		tv_pay.setVisibility(View.GONE);
		// Cases 2 and 3 relabel the same tv_bottom2 button, while 5 and 7 hide it together with
		// its divider. Ids outside 0–7 change nothing except hiding pay.
		switch (id) {
		case 0:
			// 底部显示【提醒确认】
			imgStatic.setImageResource(R.drawable.ico_reseration_01);
			break;
		case 1:// 1 等待预约
			// 0 is the value of View.VISIBLE.
			tv_pay.setVisibility(0);
			imgStatic.setImageResource(R.drawable.ico_reseration_02);
			break;
		case 2:// 2已付款（等待确认）
			// This relabels the right button as a refund action, which matches rightHandler's
			// status 2 branch.
			setTvRiht2("申请退款", 15);
			tv_bottom2.setText("验收服务");
			// setCompoundDrawables draws using the drawable's own bounds, so setBounds must come
			// first or the icon has no size.
			Drawable drawable = getResources().getDrawable(R.drawable.ico_service_check);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tv_bottom2.setCompoundDrawablePadding(5);  
			tv_bottom2.setCompoundDrawables(drawable, null, null,  null); 
			imgStatic.setImageResource(R.drawable.ico_reseration_03);
			break;
		case 3:// 3已验收 未支付状态（ 服务结束）
			higRightTv();
			tv_bottom2.setText("服务评价");
			Drawable drawable2 = getResources().getDrawable(R.drawable.ico_serive_evluate);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
			tv_bottom2.setCompoundDrawablePadding(5);  
			tv_bottom2.setCompoundDrawables(drawable2, null, null,  null); 
			imgStatic.setImageResource(R.drawable.ico_reseration_04);
			break;
		// Statuses 4 and 6 use the same image.
		case 4:// 4已评价
			imgStatic.setImageResource(R.drawable.ico_reseration_05);
			break;
		// Only the second bottom button and its divider are hidden, so the chat button stays
		// usable on a cancelled order.
		case 5:// 5 取消状态
			higRightTv();
			imgStatic.setImageResource(R.drawable.ico_reseration_06);
			vi_bottom.setVisibility(View.GONE);
			llBottom02.setVisibility(View.GONE);
			break;
		case 6:// 6 完成预约
			imgStatic.setImageResource(R.drawable.ico_reseration_05);
			break;
		// Refund shows the same image as status 1 and hides the same bottom views as status 5.
		case 7:// 7 退款
			higRightTv();
			llBottom02.setVisibility(View.GONE);
			vi_bottom.setVisibility(View.GONE);
			imgStatic.setImageResource(R.drawable.ico_reseration_02);
			break;

		default:
			break;
		}
	}

	/**
	 * 此处判断订单的进程
	 * 
	 * @param id
	 *            0：无进度 1：在下单 2：等待确认 3：服务中 4：服务结束
	 */
	private void orderProcess(int id) {
		// The id lights that many steps in blue and leaves the rest gray. For example, id 2 makes
		// vi_01 and vi_02, circles 1–2 and labels tv01–tv02 blue, and everything after them gray.
		switch (id) {
		case 0:
			vi_01.setBackgroundColor(getResources().getColor(R.color.gray_c));
			vi_02.setBackgroundColor(getResources().getColor(R.color.gray_c));
			vi_03.setBackgroundColor(getResources().getColor(R.color.gray_c));
			vi_04.setBackgroundColor(getResources().getColor(R.color.gray_c));
			vi_05.setBackgroundColor(getResources().getColor(R.color.gray_c));

			tvCircle01.setBackgroundResource(R.drawable.textview_circle_gray_c);
			tvCircle02.setBackgroundResource(R.drawable.textview_circle_gray_c);
			tvCircle03.setBackgroundResource(R.drawable.textview_circle_gray_c);
			tvCircle04.setBackgroundResource(R.drawable.textview_circle_gray_c);

			tv01.setTextColor(getResources().getColor(R.color.gray_c));
			tv02.setTextColor(getResources().getColor(R.color.gray_c));
			tv03.setTextColor(getResources().getColor(R.color.gray_c));
			tv04.setTextColor(getResources().getColor(R.color.gray_c));
			break;
		case 1:
			vi_01.setBackgroundColor(getResources().getColor(R.color.blue1));
			vi_02.setBackgroundColor(getResources().getColor(R.color.gray_c));
			vi_03.setBackgroundColor(getResources().getColor(R.color.gray_c));
			vi_04.setBackgroundColor(getResources().getColor(R.color.gray_c));
			vi_05.setBackgroundColor(getResources().getColor(R.color.gray_c));

			tvCircle01.setBackgroundResource(R.drawable.textview_circle_blue);
			tvCircle02.setBackgroundResource(R.drawable.textview_circle_gray_c);
			tvCircle03.setBackgroundResource(R.drawable.textview_circle_gray_c);
			tvCircle04.setBackgroundResource(R.drawable.textview_circle_gray_c);

			tv01.setTextColor(getResources().getColor(R.color.blue1));
			tv02.setTextColor(getResources().getColor(R.color.gray_c));
			tv03.setTextColor(getResources().getColor(R.color.gray_c));
			tv04.setTextColor(getResources().getColor(R.color.gray_c));
			break;
		case 2:
			vi_01.setBackgroundColor(getResources().getColor(R.color.blue1));
			vi_02.setBackgroundColor(getResources().getColor(R.color.blue1));
			vi_03.setBackgroundColor(getResources().getColor(R.color.gray_c));
			vi_04.setBackgroundColor(getResources().getColor(R.color.gray_c));
			vi_05.setBackgroundColor(getResources().getColor(R.color.gray_c));

			tvCircle01.setBackgroundResource(R.drawable.textview_circle_blue);
			tvCircle02.setBackgroundResource(R.drawable.textview_circle_blue);
			tvCircle03.setBackgroundResource(R.drawable.textview_circle_gray_c);
			tvCircle04.setBackgroundResource(R.drawable.textview_circle_gray_c);

			tv01.setTextColor(getResources().getColor(R.color.blue1));
			tv02.setTextColor(getResources().getColor(R.color.blue1));
			tv03.setTextColor(getResources().getColor(R.color.gray_c));
			tv04.setTextColor(getResources().getColor(R.color.gray_c));
			break;
		case 3:
			vi_01.setBackgroundColor(getResources().getColor(R.color.blue1));
			vi_02.setBackgroundColor(getResources().getColor(R.color.blue1));
			vi_03.setBackgroundColor(getResources().getColor(R.color.blue1));
			vi_04.setBackgroundColor(getResources().getColor(R.color.gray_c));
			vi_05.setBackgroundColor(getResources().getColor(R.color.gray_c));

			tvCircle01.setBackgroundResource(R.drawable.textview_circle_blue);
			tvCircle02.setBackgroundResource(R.drawable.textview_circle_blue);
			tvCircle03.setBackgroundResource(R.drawable.textview_circle_blue);
			tvCircle04.setBackgroundResource(R.drawable.textview_circle_gray_c);

			tv01.setTextColor(getResources().getColor(R.color.blue1));
			tv02.setTextColor(getResources().getColor(R.color.blue1));
			tv03.setTextColor(getResources().getColor(R.color.blue1));
			tv04.setTextColor(getResources().getColor(R.color.gray_c));
			break;
		case 4:
		
			// Only id 4 colours vi_05. Ids 1–3 light one connecting line per step.
			vi_01.setBackgroundColor(getResources().getColor(R.color.blue1));
			vi_02.setBackgroundColor(getResources().getColor(R.color.blue1));
			vi_03.setBackgroundColor(getResources().getColor(R.color.blue1));
			vi_04.setBackgroundColor(getResources().getColor(R.color.blue1));
			vi_05.setBackgroundColor(getResources().getColor(R.color.blue1));

			tvCircle01.setBackgroundResource(R.drawable.textview_circle_blue);
			tvCircle02.setBackgroundResource(R.drawable.textview_circle_blue);
			tvCircle03.setBackgroundResource(R.drawable.textview_circle_blue);
			tvCircle04.setBackgroundResource(R.drawable.textview_circle_blue);

			tv01.setTextColor(getResources().getColor(R.color.blue1));
			tv02.setTextColor(getResources().getColor(R.color.blue1));
			tv03.setTextColor(getResources().getColor(R.color.blue1));
			tv04.setTextColor(getResources().getColor(R.color.blue1));
			break;

		// Unknown ids leave the progress bar exactly as the previous call set it.
		default:
			break;
		}
	}

	/**
	 * 获取订单详情
	 * */
	private void initData() {
		// Each call creates a new spinner, and both callbacks dismiss it. Because this runs from
		// onResume, there is one request per resume.
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		RequestParams params = Params_common.getOrderDetail(mContext, ORDERID);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				pb.dismiss();
				Logger.e("TAG", "----getOrderDetail-----"+"预约成功 订单详情"+"------json-->" + json);
				OrderDetailEntity resultEntity = gson.fromJson(json, OrderDetailEntity.class);
				// "00000" is the success code checked by every request here. Any other code shows
				// RETMSG as a toast and leaves the screen unchanged.
				if ("00000".equals(resultEntity.getRETCODE())) {
					userName_service=resultEntity.getSERVNAME();
					// Appending "" turns the values into strings for the later request parameters.
					SERVID = resultEntity.getSERVID()+"";
					SERVERID = resultEntity.getSERVERID()+"";
					tv_static1.setText(resultEntity.getSTATUSMSG());
					tvMsg.setText(resultEntity.getSTATUSDES());
					tvName.setText(userName_service);
					tvNickname.setText(resultEntity.getNICKNAME());
					tvPromsg.setText(resultEntity.getPROMSG());
					tvCusname.setText(resultEntity.getCUSNAME());
					tvPhone.setText(resultEntity.getCUSPHONE());
					tvContent.setText(resultEntity.getCUSMSG());
					tvStime.setText("发起时间：" + resultEntity.getORDERTIME());

					String str_status = resultEntity.getSTATUS();
					if (str_status != null) {
						// A null STATUS skips the update, so status_id and the buttons keep their
						// previous state. A non-numeric STATUS makes parseInt throw
						// NumberFormatException.
						int id = Integer.parseInt(str_status);
						// status_id is set before the views change, so the click handlers branch
						// on the same status the screen now shows.
						status_id = id;
						orderImgStatic(id);
					}
					String sprocess = resultEntity.getPROCESS();
					if (sprocess != null) {
						// PROCESS is handled independently of STATUS, so the progress bar can move
						// even when STATUS is null.
						int iprocess = Integer.parseInt(sprocess);
						orderProcess(iprocess);
					}
				} else {
					RETMSG=resultEntity.getRETMSG();
					Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// On network failure only the spinner is dismissed and a generic dialog is shown;
				// the fields and views keep their earlier values.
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
	 * 取消预约
	 * */
	private void initData2() {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		// Uses the ids captured by the last detail fetch together with the signed-in user's id.
		RequestParams params = Params_common.cancelOrderDetail(mContext, SERVID, SERVERID, ORDERID, Common.USERID);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				pb.dismiss();
				Logger.e("TAG", "----cancelOrderDetail-----------json-->" + json);
				ResultEntity resultEntity = gson.fromJson(json, ResultEntity.class);
				if ("00000".equals(resultEntity.getRETCODE())) {
					tv_static1.setText("已取消");
					tvMsg.setText("本次服务已取消");
					// The cancelled state is drawn locally instead of being fetched again.
					// status_id is not changed here, so it keeps its old value until the next
					// resume.
					orderImgStatic(5);
					// 订单的进度
					orderProcess(0);
				} else {
					RETMSG=resultEntity.getRETMSG();
					Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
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
	 * 提醒服务方确认预约
	 * */
	private void sendOrderDetailAlarm() {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		// Sends the same parameter set as the cancel request, to the reminder endpoint.
		RequestParams params = Params_common.sendOrderDetailAlarm(mContext, SERVID, SERVERID, ORDERID, Common.USERID);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				pb.dismiss();
				Logger.e("TAG", "----cancelOrderDetail-----------json-->" + json);
				ResultEntity resultEntity = gson.fromJson(json, ResultEntity.class);
				// Only success shows the confirmation dialog. A failure code shows the server's
				// RETMSG instead.
				if ("00000".equals(resultEntity.getRETCODE())) {
					// 提醒发送成功 弹框
					ImgPrompt_dialog imgPrompt_dialog = new ImgPrompt_dialog(
							mContext, 1, "提醒发送成功", "我们会提醒服务方尽快确认",
							R.drawable.ico_reseration_alarm) {
						@Override
						public void btn_other() {
						}

						@Override
						public void btn_ok() {
						}
					};
					imgPrompt_dialog.show();
				} else {
					RETMSG=resultEntity.getRETMSG();
					Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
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
	 * 验收服务
	 */
	private void checkService() {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		RequestParams params = Params_common.checkService(mContext, SERVERID, SERVERID, ORDERID,
				Common.USERID);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				pb.dismiss();
				Logger.e("TAG", "----cancelOrderDetail-----------json-->" + json);
				ResultEntity resultEntity = gson.fromJson(json, ResultEntity.class);
				// Only a failure code is shown to the user. A successful reply changes no views
				// until the next detail fetch.
				if (!"00000".equals(resultEntity.getRETCODE())) {
					RETMSG=resultEntity.getRETMSG();
					Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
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

}
