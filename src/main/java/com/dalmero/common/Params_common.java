/*
 * Builds the request parameters for each numbered server trade. Every static method puts a fixed
 * trade id, the shared APPID and APPVERID from Common, and its own String arguments into a new
 * JSONObject. It then serialises that object, passes the text through get3DES with
 * Common.PACK_KEY, and wraps the result in a fresh xUtils RequestParams as three query-string
 * values: TRADEID in plain form, PACKAGE holding the encrypted JSON, and DEVICEID from
 * Tools.getPushDeviceId. The class keeps no state, so the methods can be called in any order and
 * from any caller, and each call returns an independent object. Failures never propagate: JSON
 * errors are printed, and encryption errors are swallowed inside get3DES, so PACKAGE is left as
 * the empty string.
 */
package com.dalmero.common;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口params方法
 */
public class Params_common {
	/**
	 * 查询订单支付结果--11018
	 * @param SERVID
	 * @param SERVERID
	 * @param ORDERID
	 * @param USERID
	 * @return
	 */
	public static RequestParams checkOrder(Context context,String SERVID,String SERVERID,String ORDERID,String USERID){
		// Starts as the empty string so that, when building the JSON fails before encryption, the
		// method still returns params, with PACKAGE set to this empty value instead of a null.
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			// The trade id appears twice in every method: here inside the encrypted payload, and
			// again as a plain query parameter further down. Both places use the same literal,
			// 11018 here, so changing one means changing the other to keep them matching.
			js.put("TRADEID", "11018");
			// APPID and APPVERID come from the shared Common constants. They are added to every
			// payload in this class except checkVersion, which puts a literal APPID instead.
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// Android's JSONObject.put removes the key when the value is null, so a null SERVID,
			// SERVERID, ORDERID or USERID is left out of the payload rather than sent as a JSON
			// null.
			js.put("SERVID", SERVID);
			js.put("SERVERID", SERVERID);
			js.put("ORDERID", ORDERID);
			js.put("USERID", USERID);
			// Encryption runs on the whole serialised JSON text. get3DES catches its own
			// exceptions and returns an empty string on failure, so this line does not throw into
			// the catch below.
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			// Only the JSON building above can reach this handler. The stack trace is printed, and
			// the method goes on to return params with the still-empty package.
			e.printStackTrace();
		}
		// A new RequestParams is made on every call, so no parameters leak between requests, and
		// the caller owns the returned object.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "11018");
		// Example: checkOrder(ctx, "S1", "V2", "O3", "U4") encrypts a JSON object holding TRADEID
		// 11018, APPID, APPVERID, SERVID S1, SERVERID V2, ORDERID O3 and USERID U4, and the
		// ciphertext string becomes this PACKAGE value.
		params.addQueryStringParameter("PACKAGE", contxtJson);
		// DEVICEID is looked up afresh on every call through Tools.getPushDeviceId. Apart from the
		// pass-through to get3DES, this is the only use of the context in the builder.
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取下单支付信息--11017
	 * @param context
	 * @param SERVID
	 * @param SERVERID
	 * @param ORDERID
	 * @param PAYWAY
	 * @param USERID
	 * @return
	 */
	public static RequestParams nextOrder(Context context,String SERVID,String SERVERID,String ORDERID,String PAYWAY,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			// Trade 11017 sends the same identifiers as checkOrder plus PAYWAY. PAYWAY is passed
			// through as given, with no check on its value.
			js.put("TRADEID", "11017");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("SERVID", SERVID);
			js.put("SERVERID", SERVERID);
			js.put("ORDERID", ORDERID);
			// PAYWAY sits between ORDERID and USERID in both the signature and the puts. Every
			// argument is a String, so swapping PAYWAY and USERID at a call site would compile
			// without complaint.
			js.put("PAYWAY", PAYWAY);
			js.put("USERID", USERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "11017");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 查询服务详情接口--11015
	 * @param SERVID
	 * @param SERVERID
	 * @param ORDERID
	 * @param USERID
	 * @return
	 */
	public static RequestParams checkService(Context context,String SERVID,String SERVERID,String ORDERID,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			// The argument set and payload shape match checkOrder and sendOrderDetailAlarm. Only
			// the trade id literal, 11015 here, tells the three resulting requests apart.
			js.put("TRADEID", "11015");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("SERVID", SERVID);
			js.put("SERVERID", SERVERID);
			js.put("ORDERID", ORDERID);
			js.put("USERID", USERID);
			// The same context and Common.PACK_KEY pair is handed to get3DES as in every other
			// builder. The ciphertext therefore depends only on the JSON text built above.
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "11015");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 发送订单时间--11014
	 * @param SERVID
	 * @param SERVERID
	 * @param ORDERID
	 * @param USERID
	 * @return
	 */
	public static RequestParams sendOrderDetailAlarm(Context context,String SERVID,String SERVERID,String ORDERID,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			// Trade 11014 takes the same four identifiers as 11015 and 11018. Switching a caller
			// between these builders changes only the trade id that is sent, not the fields.
			js.put("TRADEID", "11014");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("SERVID", SERVID);
			js.put("SERVERID", SERVERID);
			js.put("ORDERID", ORDERID);
			js.put("USERID", USERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// This plain TRADEID is what identifies the trade without decrypting PACKAGE, and it
		// matches the 11014 put inside the payload.
		params.addQueryStringParameter("TRADEID", "11014");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 取消未支付订单--11011
	 * @param SERVID
	 * @param SERVERID
	 * @param ORDERID
	 * @param USERID
	 * @return
	 */
	public static RequestParams cancelOrderDetail(Context context,String SERVID,String SERVERID,String ORDERID,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			// Trade 11011 reuses the four-identifier payload. If the JSON step fails, the request
			// still carries TRADEID 11011 and DEVICEID, with only PACKAGE left empty.
			js.put("TRADEID", "11011");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("SERVID", SERVID);
			js.put("SERVERID", SERVERID);
			js.put("ORDERID", ORDERID);
			js.put("USERID", USERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "11011");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取订单详细--11012
	 * @param ORDERID
	 * @return
	 */
	public static RequestParams getOrderDetail(Context context,String ORDERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID", "11012");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// Only ORDERID is added beyond the app fields. Unlike the other order trades, no
			// USERID key is placed in this payload.
			js.put("ORDERID", ORDERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "11012");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 *获取订单列表--11007
	 * @param TYPE
	 * @param USERID
	 * @return
	 */
	public static RequestParams getOrderList(Context context,String TYPE,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID", "11007");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// Example: getOrderList(ctx, "1", "42") yields a payload with TRADEID 11007, the two
			// Common fields, TYPE "1" and USERID "42". TYPE is passed through as given, with no
			// range check.
			js.put("TYPE", TYPE);
			js.put("USERID", USERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "11007");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 免费预约接口--11009
	 * @param SERVID
	 * @param SERVERID
	 * @param NAME
	 * @param PHONE
	 * @param MSG
	 * @param USERID
	 * @return
	 */
	public static RequestParams reservationSrvice(Context context,String SERVID,String SERVERID,String NAME,String PHONE,String MSG,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID", "11009");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("SERVID", SERVID);
			js.put("SERVERID", SERVERID);
			// NAME, PHONE and MSG are free text passed as given. JSONObject escapes quotes and
			// control characters when it serialises, so such text cannot break the JSON structure
			// before it is encrypted.
			js.put("NAME", NAME);
			js.put("PHONE", PHONE);
			js.put("MSG", MSG);
			js.put("USERID", USERID);
			// All six caller fields plus the three fixed ones go into one encryption call. A null
			// field simply drops out of the encrypted text instead of failing the request.
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "11009");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取服务类别列表--11002
	 * @param TYPE
	 * @param SEQ
	 * @param SERVTYPE
	 * @param USERID
	 * @return
	 */
	public static RequestParams getServiceTypeList(Context context,String TYPE,String SEQ,String SERVTYPE,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			// Trade 11002 is also built by getHotNews, which sends only TYPE and SEQ. This builder
			// adds USERID and SERVTYPE, so the two requests share a trade id and differ only in
			// payload content.
			js.put("TRADEID", "11002");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("TYPE", TYPE);
			js.put("SEQ", SEQ);
			js.put("USERID", USERID);
			// SERVTYPE is the last parameter in the signature but is put after USERID. The key
			// order in the JSON has no bearing on which argument lands under which key.
			js.put("SERVTYPE", SERVTYPE);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "11002");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	
	
	/**
	 * 获取服务清除详情--11004
	 * @param SERVID
	 * @param USERID
	 * @return
	 */
	public static RequestParams getServiceDetails(Context context,String SERVID,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID", "11004");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// Trade 11004 carries just SERVID and USERID from the caller.
			js.put("SERVID", SERVID);
			js.put("USERID", USERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "11004");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	
	/**
	 * 获取首页的服务类别列表--11000
	 * @param PARENTID
	 * @param TYPE
	 * @param SEQ
	 * @param CHILDID
	 * @param LISTID
	 * @param CHOOSEID
	 * @param USERID
	 * @return
	 */
	public static RequestParams getServiceDetail(Context context,String PARENTID,String TYPE,String SEQ,String CHILDID,
			String LISTID,String CHOOSEID,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID", "11000");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// The puts follow a different order from the parameter list (PARENTID, TYPE, SEQ,
			// CHILDID, LISTID, CHOOSEID, USERID). Callers must follow the signature's order,
			// because all seven are Strings and a swap compiles silently.
			js.put("TYPE", TYPE);
			js.put("SEQ", SEQ);
			js.put("USERID", USERID);
			js.put("PARENTID", PARENTID);
			js.put("CHILDID", CHILDID);
			js.put("LISTID", LISTID);
			// CHOOSEID is the last of the four id keys. Any of PARENTID, CHILDID, LISTID or
			// CHOOSEID passed as null is omitted from the payload.
			js.put("CHOOSEID", CHOOSEID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "11000");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	
	/**
	 * 获取服务列表子分类--11001
	 * @param PARENTID
	 * @param USERID
	 * @return
	 */
	public static RequestParams getServicesub(Context context,String PARENTID,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID", "11001");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// Trade 11001 sends PARENTID and USERID, a subset of the keys sent by trade 11000
			// above.
			js.put("PARENTID", PARENTID);
			js.put("USERID", USERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "11001");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	
	
	
	
	/**
	 * 获取个股当前实时价格--10806
	 * @param INVESTTYPE
	 * @param MARKETID
	 * @param INVESTID
	 * @return
	 */
	public static RequestParams getNowPrice(Context context,String INVESTTYPE,String MARKETID,String INVESTID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID", "10806");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// INVESTTYPE, MARKETID and INVESTID together name one instrument. The same trio recurs
			// under these exact key names in the watch-list and group builders further down.
			js.put("INVESTTYPE", INVESTTYPE);
			js.put("MARKETID", MARKETID);
			js.put("INVESTID", INVESTID);
			// No USERID is included for trade 10806. The payload is fully determined by the
			// instrument trio and the Common constants.
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10806");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取投资品种的详细信息--10310
	 * @param INVESTTYPE
	 * @param MARKETID
	 * @return
	 */
	public static RequestParams getInvestList(Context context,String INVESTTYPE,String MARKETID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID", "10310");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// Trade 10310 takes INVESTTYPE and MARKETID without INVESTID, so it names a market and
			// type rather than a single instrument.
			js.put("INVESTTYPE", INVESTTYPE);
			js.put("MARKETID", MARKETID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10310");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 交易推荐评论    --10804
	 * @param USERID
	 * @param RECOMMENDID
	 * @param CONTENT
	 * @return
	 */
	public static RequestParams sendSTContent(Context context,String USERID,String RECOMMENDID,String CONTENT){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID", "10804");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			js.put("RECOMMENDID", RECOMMENDID);
			// CONTENT is free text keyed to RECOMMENDID. sendContent builds the same shape for
			// trade 10704 but keys the text to SHOWINVESTID instead.
			js.put("CONTENT", CONTENT);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// The plain TRADEID 10804 is the only unencrypted field that tells this comment request
		// apart from the one built by sendContent.
		params.addQueryStringParameter("TRADEID", "10804");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 资讯评论--10704
	 * @param USERID
	 * @param SHOWINVESTID
	 * @param CONTENT
	 * @return
	 */
	public static RequestParams sendContent(Context context,String USERID,String SHOWINVESTID,String CONTENT){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID", "10704");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// SHOWINVESTID with USERID also makes up the whole caller part of the payloads for
			// 10701, 10703 and 10706. Only CONTENT is extra here.
			js.put("SHOWINVESTID", SHOWINVESTID);
			js.put("CONTENT", CONTENT);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10704");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取所有大类(此接口不刷新获取一次)--10509
	 * @return
	 */
	public static RequestParams getBigMarket(Context context){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			// No arguments are taken beyond the context, so the payload holds just the trade id
			// and the two Common fields. With the same constants, every call yields identical JSON
			// text before encryption.
			js.put("TRADEID", "10509");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10509");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取交易所详细信息--10504
	 * @param USERID
	 * @param MARKETID
	 * @param INVESTTYPE
	 * @return
	 */
	public static RequestParams getReshMarket(Context context,String USERID,String MARKETID,String INVESTTYPE){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10504");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// Trade 10504 adds USERID to the MARKETID and INVESTTYPE pair used by trade 10310.
			js.put("USERID", USERID);
			js.put("MARKETID", MARKETID);
			js.put("INVESTTYPE", INVESTTYPE);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10504");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取分享详细--10701
	 * @param USERID
	 * @param SHOWINVESTID
	 * @return
	 */
	public static RequestParams getShareDetail(Context context,String USERID,String SHOWINVESTID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10701");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// Payload shape identical to setTa and setComfort. Only the trade id, 10701 here,
			// separates the three requests.
			js.put("SHOWINVESTID", SHOWINVESTID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10701");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 自选个股提醒信息--10805
	 * @param USERID
	 * @param TYPE
	 * @param INVESTTYPE
	 * @param MARKETID
	 * @param INVESTID
	 * @param INVESTNAME
	 * @return
	 */
	public static RequestParams sendStockKzd(Context context,String USERID,String TYPE,String INVESTTYPE,String MARKETID,String INVESTID,String INVESTNAME){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10805");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// TYPE is passed as given alongside the full instrument trio and INVESTNAME. All six
			// values are Strings, so their order must match the signature at the call site.
			js.put("TYPE", TYPE);
			js.put("INVESTTYPE", INVESTTYPE);
			js.put("MARKETID", MARKETID);
			js.put("INVESTID", INVESTID);
			// INVESTNAME is sent along with the ids. The server therefore receives the display
			// name exactly as the caller supplied it.
			js.put("INVESTNAME", INVESTNAME);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10805");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取股市详细--10801
	 * @param USERID
	 * @param RECOMMENDID
	 * @return
	 */
	public static RequestParams getStockDetail(Context context,String USERID,String RECOMMENDID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10801");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// Trade 10801 uses RECOMMENDID with USERID, the same pair that setSTa sends under
			// trade 10803.
			js.put("RECOMMENDID", RECOMMENDID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10801");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 资讯标签(此接口不刷新获取一次)--10705
	 * @return
	 */
	public static RequestParams getTag(Context context){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			// Like getBigMarket, this takes no caller fields, so the encrypted text is the same on
			// every call unless the Common constants change.
			js.put("TRADEID","10705");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10705");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 交易推荐收藏   --10803
	 * @param USERID
	 * @param RECOMMENDID
	 * @return
	 */
	public static RequestParams setSTa(Context context,String USERID,String RECOMMENDID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10803");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// RECOMMENDID and USERID form the whole caller part, the same as getStockDetail. Trade
			// id 10803 is what sets this request apart.
			js.put("RECOMMENDID", RECOMMENDID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10803");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	
	/**
	 * 资讯收藏--10703
	 * @param USERID
	 * @param SHOWINVESTID
	 * @return
	 */
	public static RequestParams setTa(Context context,String USERID,String SHOWINVESTID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10703");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// Same keys as setComfort. Only trade id 10703 versus 10706 distinguishes the two
			// requests.
			js.put("SHOWINVESTID", SHOWINVESTID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10703");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 资讯点赞--10706
	 * @param USERID
	 * @param SHOWINVESTID
	 * @return
	 */
	public static RequestParams setComfort(Context context,String USERID,String SHOWINVESTID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10706");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// Same keys as setTa. The trade id 10706 on this line and on the query line below is
			// the only difference.
			js.put("SHOWINVESTID", SHOWINVESTID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10706");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取股市推荐列表--10800
	 * @param TYPE
	 * @param RECOMMENDID
	 * @param USERID
	 * @return
	 */
	public static RequestParams getStockRecoment(Context context,String TYPE,String RECOMMENDID,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10800");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// TYPE, RECOMMENDID and USERID are passed through unchecked. getshare sends the same
			// pattern with SHOWINVESTID for trade 10700.
			js.put("TYPE", TYPE);
			js.put("RECOMMENDID", RECOMMENDID);
			js.put("USERID", USERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10800");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取分享列表--10700
	 * @param TYPE
	 * @param SHOWINVESTID
	 * @param USERID
	 * @return
	 */
	public static RequestParams getshare(Context context,String TYPE,String SHOWINVESTID,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10700");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// Same three caller fields as getnews under the same trade id. The only difference is
			// the RESERVE1 key that getnews adds.
			js.put("TYPE", TYPE);
			js.put("SHOWINVESTID", SHOWINVESTID);
			js.put("USERID", USERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10700");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取资讯 
	 * @param TYPE
	 * @param SHOWINVESTID
	 * @param USERID
	 * @return
	 */
	public static RequestParams getnews(Context context,String TYPE,String SHOWINVESTID,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			// RESERVE1 fixed to "5" is the only payload difference from getshare, which sends the
			// same trade id 10700 with the same TYPE, SHOWINVESTID and USERID. The two requests
			// differ only in this key.
			js.put("RESERVE1", "5");
			js.put("TRADEID","10700");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("TYPE", TYPE);
			js.put("SHOWINVESTID", SHOWINVESTID);
			js.put("USERID", USERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// The plain TRADEID is 10700, as in getshare, so the unencrypted parameters do not show
		// which of the two builders produced the request.
		params.addQueryStringParameter("TRADEID", "10700");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 通过当前行情id获取所有盘口详细--10508
	 * @param PRONO
	 * @return
	 */
	public static RequestParams getmarketoppDetail(Context context,String PRONO){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10508");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// PRONO is the single caller field for trade 10508. A null PRONO leaves the payload
			// with only the trade id and the two Common fields.
			js.put("PRONO", PRONO);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10508");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取最热评论--11002
	 * @param TYPE
	 * @param SEQ
	 * @return
	 */
	public static RequestParams getHotNews(Context context,String TYPE,String SEQ){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			// The same trade id, 11002, is used by getServiceTypeList. This builder sends TYPE and
			// SEQ only, with no USERID or SERVTYPE keys.
			js.put("TRADEID", "11002");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("TYPE",TYPE);
			js.put("SEQ", SEQ);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "11002");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取所有盘口列表--10507
	 * @return
	 */
	public static RequestParams getmarketopp(Context context){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			// Trade 10507 takes no caller fields. Its payload has the same shape as getBigMarket
			// and getTag, differing only in trade id.
			js.put("TRADEID","10507");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10507");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 搜索产品接口--10311
	 * @param INVESTTYPE
	 * @param MARKETID
	 * @param CONTENT
	 * @return
	 */
	public static RequestParams searchProduct(Context context,String INVESTTYPE,String MARKETID,String CONTENT){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10311");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("INVESTTYPE", INVESTTYPE);
			js.put("MARKETID", MARKETID);
			// CONTENT is the search text, passed as given. JSON escaping during serialisation
			// keeps any quotes in it from breaking the payload.
			js.put("CONTENT", CONTENT);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10311");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取红币商品--10212
	 * @param USERID
	 * @param GOODSNO
	 * @return
	 */
	public static RequestParams getDcoin(Context context,String USERID,String GOODSNO){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10212");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// Trade 10212 sends USERID with GOODSNO.
			js.put("GOODSNO", GOODSNO);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10212");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取红币商品详细--10210
	 * @param USERID
	 * @param CONSUMID
	 * @return
	 */
	public static RequestParams getBill(Context context,String USERID,String CONSUMID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10210");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// Trade 10210 sends USERID with CONSUMID. getDcoin has the same two-field shape under
			// GOODSNO.
			js.put("CONSUMID", CONSUMID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10210");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 检测版本更新   10000
	 * @return
	 */
	public static RequestParams getVersoin(Context context){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			// Trade 10000 is also built by checkVersion. This builder uses Common.APPID and
			// checkVersion a fixed literal, so the two payloads differ only in APPID.
			js.put("TRADEID","10000");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10000");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取新闻通告--10600
	 * @param USERID
	 * @param VERSIONID
	 * @return
	 */
	public static RequestParams getNewAlarm(Context context,String USERID,String VERSIONID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10600");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// VERSIONID is sent with USERID and passed through unchanged.
			js.put("VERSIONID", VERSIONID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10600");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 删除组合提醒 --10409
	 * @param context
	 * @param USERID
	 * @param GROUPID
	 * @param PARENTCLASSID
	 * @param SUBCLASSID
	 * @return
	 */
	public static RequestParams deletePortfoliAlarm(Context context,String USERID,String GROUPID,String PARENTCLASSID,String SUBCLASSID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10409");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// GROUPID, PARENTCLASSID and SUBCLASSID together pick the reminder to delete.
			// addPortfoliAlarm sends the same four identifiers plus the notice settings.
			js.put("GROUPID", GROUPID);
			js.put("PARENTCLASSID", PARENTCLASSID);
			js.put("SUBCLASSID", SUBCLASSID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10409");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 组合产品添加提醒--10408
	 * @param context
	 * @param USERID
	 * @param GROUPID
	 * @param PARENTCLASSID
	 * @param SUBCLASSID
	 * @param SMSNOTICEFLAG
	 * @param CALLNOTICEFLAG
	 * @param PARAMS
	 * @return
	 */
	public static RequestParams addPortfoliAlarm(Context context,String USERID,String GROUPID,String PARENTCLASSID,String SUBCLASSID,
			String SMSNOTICEFLAG,String CALLNOTICEFLAG,String PARAMS){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10408");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			js.put("GROUPID", GROUPID);
			js.put("PARENTCLASSID", PARENTCLASSID);
			js.put("SUBCLASSID", SUBCLASSID);
			// SMSNOTICEFLAG and CALLNOTICEFLAG are passed as Strings with no check. PARAMS is also
			// a plain String placed as is, not parsed into nested JSON, so it reaches the server
			// as one string value.
			js.put("SMSNOTICEFLAG", SMSNOTICEFLAG);
			js.put("CALLNOTICEFLAG", CALLNOTICEFLAG);
			js.put("PARAMS", PARAMS);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10408");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取组合提醒--10603
	 * @param context
	 * @param ALARMTYPE
	 * @return
	 */
	public static RequestParams getPortfoliAlarm(Context context,String ALARMTYPE){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10603");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// Only ALARMTYPE is sent for trade 10603, with no USERID key in the payload.
			js.put("ALARMTYPE", ALARMTYPE);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10603");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 自选个体提醒删除--10306
	 * @param context
	 * @param USERID
	 * @param INVESTID
	 * @param INVESTTYPE
	 * @param MARKETID
	 * @param PARENTCLASSID
	 * @param SUBCLASSID
	 * @return
	 */
	public static RequestParams deleteAttentionAlarm(Context context,String USERID,String INVESTID,String MARKETID,String INVESTTYPE,String PARENTCLASSID,String SUBCLASSID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10306");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// The signature takes MARKETID before INVESTTYPE, and the puts follow that order.
			// Callers must pass them in this order, since both are Strings and a swap compiles
			// without complaint.
			js.put("INVESTID", INVESTID);
			js.put("MARKETID", MARKETID);
			js.put("INVESTTYPE", INVESTTYPE);
			// PARENTCLASSID and SUBCLASSID sit after the instrument trio in the signature.
			// addAttentionAlarm repeats all six in the same order and then adds the notice
			// settings.
			js.put("PARENTCLASSID", PARENTCLASSID);
			js.put("SUBCLASSID", SUBCLASSID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10306");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 自选个体提醒 10305
	 * @param context
	 * @param USERID
	 * @param INVESTID
	 * @param INVESTTYPE
	 * @param MARKETID
	 * @param PARENTCLASSID
	 * @param SUBCLASSID
	 * @param SMSNOTICEFLAG
	 * @param CALLNOTICEFLAG
	 * @param PARAMS
	 * @return
	 */
	public static RequestParams addAttentionAlarm(Context context,String USERID,String INVESTID,String MARKETID,String INVESTTYPE,String PARENTCLASSID,String SUBCLASSID
			,String SMSNOTICEFLAG,String CALLNOTICEFLAG,String PARAMS){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10305");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			js.put("INVESTID", INVESTID);
			js.put("MARKETID", MARKETID);
			js.put("INVESTTYPE", INVESTTYPE);
			js.put("PARENTCLASSID", PARENTCLASSID);
			js.put("SUBCLASSID", SUBCLASSID);
			// The notice flags and PARAMS follow the six identifiers, nine Strings in all.
			// Positional mistakes at the call site are not caught by the compiler.
			js.put("SMSNOTICEFLAG", SMSNOTICEFLAG);
			js.put("CALLNOTICEFLAG", CALLNOTICEFLAG);
			// PARAMS is put as a String, so any structured content it holds stays a quoted string
			// inside the encrypted JSON.
			js.put("PARAMS", PARAMS);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10305");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 自选获取提醒--10602
	 * @param context
	 * @param ALARMTYPE
	 * @param MARKETID
	 * @param INVESTTYPE
	 * @return
	 */
	public static RequestParams getAttentionAlarm(Context context,String ALARMTYPE,String MARKETID,String INVESTTYPE){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10602");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// The signature order is ALARMTYPE, MARKETID, INVESTTYPE, while the puts go in
			// reverse. Key order in the object does not change which value is sent under which
			// key.
			js.put("INVESTTYPE", INVESTTYPE);
			js.put("MARKETID", MARKETID);
			js.put("ALARMTYPE", ALARMTYPE);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10602");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	
	/**
	 * 行情更新提醒 --10606
	 * @param context
	 * @param INVESTS
	 * @return
	 */
	public static RequestParams getSpeech(Context context,JSONArray INVESTS){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10606");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// INVESTS is put as a JSONArray, so it is serialised inline as a nested array within
			// the payload text rather than as a quoted string. For example, an array of two
			// instrument objects becomes "INVESTS":[{...},{...}] before encryption.
			js.put("INVESTS", INVESTS);
			// The nested array is serialised together with the outer object by this single
			// toString call, so its contents are encrypted along with the other fields.
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10606");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取自选个体信息--10303
	 * @param context
	 * @param USERID
	 * @param INVESTID
	 * @param MARKETID
	 * @param INVESTTYPE
	 * @return
	 */
	public static RequestParams getAttentionDetail(Context context,String USERID,String INVESTID,String MARKETID,String INVESTTYPE){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10303");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// Trade 10303 sends USERID and the instrument trio. deleteProducts builds the same
			// payload under trade 10302.
			js.put("USERID", USERID);
			js.put("INVESTID", INVESTID);
			js.put("MARKETID", MARKETID);
			js.put("INVESTTYPE", INVESTTYPE);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10303");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 删除组合的某个品种-- 10407
	 * @param context
	 * @param USERID
	 * @param GROUPID
	 * @param INVESTID
	 * @param MARKETID
	 * @param INVESTTYPE
	 * @return
	 */
	public static RequestParams deleteGroupItem(Context context,String USERID,String GROUPID,String INVESTID,String MARKETID,String INVESTTYPE){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10407");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// GROUPID narrows the instrument trio to one group. getGroupItemDetail adds INVESTNAME
			// to this same set of keys.
			js.put("GROUPID", GROUPID);
			js.put("INVESTID", INVESTID);
			js.put("MARKETID", MARKETID);
			js.put("INVESTTYPE", INVESTTYPE);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10407");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取组合下某个个体详细--10412
	 * @param context
	 * @param USERID
	 * @param GROUPID
	 * @param INVESTID
	 * @param MARKETID
	 * @param INVESTTYPE
	 * @param INVESTNAME
	 * @return
	 */
	public static RequestParams getGroupItemDetail(Context context,String USERID,String GROUPID,String INVESTID,String MARKETID,String INVESTTYPE,String INVESTNAME){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10412");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			js.put("GROUPID", GROUPID);
			js.put("INVESTID", INVESTID);
			js.put("MARKETID", MARKETID);
			js.put("INVESTTYPE", INVESTTYPE);
			// INVESTNAME is the only key beyond deleteGroupItem's payload. The signature places it
			// last, after INVESTTYPE.
			js.put("INVESTNAME", INVESTNAME);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10412");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	
	/**
	 * 获取组合详细信息--10405
	 * @param context
	 * @param USERID
	 * @param GROUPID
	 * @return
	 */
	public static RequestParams getGroupItems(Context context,String USERID,String GROUPID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10405");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// Same USERID and GROUPID payload as getGroupDetail and delGroups. Trade id 10405
			// alone separates them.
			js.put("GROUPID", GROUPID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10405");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取组合详细--10403
	 * @param context
	 * @param USERID
	 * @param GROUPID
	 * @return
	 */
	public static RequestParams getGroupDetail(Context context,String USERID,String GROUPID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10403");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// Same two caller fields as getGroupItems. Trade 10403 is the only difference.
			js.put("GROUPID", GROUPID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10403");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 删除组合-- 10402
	 * @param context 
	 * @param USERID
	 * @param GROUPID
	 * @return
	 */
	public static RequestParams delGroups(Context context,String USERID,String GROUPID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10402");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// USERID and GROUPID again. Only the trade id 10402 sets this request apart from the
			// two fetch builders above.
			js.put("GROUPID", GROUPID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10402");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 获取组合--10400
	 * @param context
	 * @param USERID
	 * @return
	 */
	public static RequestParams getGroups(Context context,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10400");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// USERID is the only caller field for trade 10400. A null USERID leaves just the trade
			// id and the Common fields in the payload.
			js.put("USERID", USERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10400");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 组合修改增加删除产品通用--10413
	 * @param context
	 * @param USERID
	 * @param GROUPID
	 * @param INVESTID
	 * @param MARKETID
	 * @param INVESTTYPE
	 * @param INVESTNAME
	 * @param DATA
	 * @return
	 */
	public static RequestParams updateAddGroupProducts(Context context,String USERID,String GROUPID,String INVESTID,String MARKETID,String INVESTTYPE,String INVESTNAME,String DATA){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10413");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			js.put("GROUPID", GROUPID);
			js.put("INVESTID", INVESTID);
			js.put("MARKETID", MARKETID);
			js.put("INVESTTYPE", INVESTTYPE);
			js.put("INVESTNAME", INVESTNAME);
			// DATA is a plain String placed as is. The payload keys match addGroupProducts
			// exactly, and the two requests differ only in trade id, 10413 versus 10406.
			js.put("DATA", DATA);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10413");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 在组合下新增产品--10406
	 * @param context
	 * @param USERID
	 * @param GROUPID
	 * @param INVESTID
	 * @param MARKETID
	 * @param INVESTTYPE
	 * @param INVESTNAME
	 * @param DATA
	 * @return
	 */
	public static RequestParams addGroupProducts(Context context,String USERID,String GROUPID,String INVESTID,String MARKETID,String INVESTTYPE,String INVESTNAME,String DATA){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10406");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			js.put("GROUPID", GROUPID);
			js.put("INVESTID", INVESTID);
			js.put("MARKETID", MARKETID);
			js.put("INVESTTYPE", INVESTTYPE);
			js.put("INVESTNAME", INVESTNAME);
			// Same seven caller keys as updateAddGroupProducts. The trade id 10406 on this line's
			// request and in the query string is the only difference.
			js.put("DATA", DATA);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10406");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 添加组合--10401
	 * @param context
	 * @param USERID
	 * @param GROUPNAME
	 * @return
	 */
	public static RequestParams addGroup(Context context,String USERID,String GROUPNAME){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10401");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			// GROUPNAME is free text passed as given. The server receives it escaped within the
			// JSON.
			js.put("GROUPNAME", GROUPNAME);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10401");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 添加自选--10301
	 * @param context
	 * @param USERID
	 * @param INVESTID
	 * @param MARKETID
	 * @param INVESTTYPE
	 * @param INVESTNAME
	 * @return
	 */
	public static RequestParams addProducts(Context context,String USERID,String INVESTID,String MARKETID,String INVESTTYPE,String INVESTNAME){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10301");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			js.put("INVESTID", INVESTID);
			js.put("MARKETID", MARKETID);
			js.put("INVESTTYPE", INVESTTYPE);
			// Trade 10301 sends USERID, the instrument trio and INVESTNAME. deleteProducts drops
			// INVESTNAME for trade 10302.
			js.put("INVESTNAME", INVESTNAME);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10301");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 自选删除--10302
	 * @param context
	 * @param USERID
	 * @param INVESTID
	 * @param MARKETID
	 * @param INVESTTYPE
	 * @return
	 */
	public static RequestParams deleteProducts(Context context,String USERID,String INVESTID,String MARKETID,String INVESTTYPE){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10302");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			js.put("USERID", USERID);
			js.put("INVESTID", INVESTID);
			js.put("MARKETID", MARKETID);
			// Same keys as getAttentionDetail. Only the trade id 10302 distinguishes the request.
			js.put("INVESTTYPE", INVESTTYPE);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10302");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 自选列表--10300
	 * @param context
	 * @param USERID
	 * @return
	 */
	public static RequestParams attentionList(Context context,String USERID){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10300");
			js.put("APPID",Common.APPID);
			js.put("APPVERID", Common.APPVERID);
			// USERID is the only caller field for trade 10300.
			js.put("USERID", USERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10300");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 检测版本更新
	 * @return
	 */
	public static RequestParams checkVersion(Context context){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10000");
			// Unlike every other builder, APPID here is a fixed literal rather than Common.APPID,
			// so changing Common.APPID does not affect this request. APPVERID still comes from
			// Common.
			js.put("APPID","5001");
			js.put("APPVERID",Common.APPVERID);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10000");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 行情首页列表
	 * @return
	 */
	public static RequestParams market_quotation(Context context,String GROUPNAME){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10511");
			js.put("APPID",Common.APPID);
			js.put("APPVERID",Common.APPVERID);
			// DATATYPE is fixed to "0". getZF_Or_DFist sends the same trade 10511 with DATATYPE
			// "1" and an extra CLIENTTYPE key, so the two differ only in those payload values.
			js.put("DATATYPE","0");
			// The GROUPNAME parameter is sent under the key MARKETTYPE. A caller's value reaches
			// the server as MARKETTYPE regardless of the parameter name.
			js.put("MARKETTYPE",GROUPNAME);
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10511");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 查询个股列表
	 * @return
	 */
	public static RequestParams getZF_Or_DFist(Context context,String MARKETTYPE){
		String contxtJson = "";
		try {
			JSONObject js = new JSONObject();
			js.put("TRADEID","10511");
			js.put("APPID",Common.APPID);
			js.put("APPVERID",Common.APPVERID);
			// DATATYPE "1" and CLIENTTYPE "Nor" are the fixed values that set this payload apart
			// from market_quotation's under the shared trade id 10511.
			js.put("DATATYPE", "1");
			js.put("MARKETTYPE",MARKETTYPE);
			// CLIENTTYPE is a fixed literal that callers cannot override. Only MARKETTYPE varies
			// between calls.
			js.put("CLIENTTYPE", "Nor");
			contxtJson = get3DES(context, js.toString(), Common.PACK_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("TRADEID", "10511");
		params.addQueryStringParameter("PACKAGE", contxtJson);
		params.addQueryStringParameter("DEVICEID", Tools.getPushDeviceId(context));
		return params;
	}
	/**
	 * 得到加密的信息
	 * @param context
	 * @param contxtJson
	 * @param key
	 * @return
	 */
	public static String get3DES(Context context,String contxtJson,String key){
		// Starts empty and is returned unchanged if encryptBy3Des throws. A failure therefore
		// reaches callers as an empty string rather than an exception.
		String encstr="";
		try {
			// The context parameter is never used in this method. The key is passed through as
			// given, and every builder in this class supplies Common.PACK_KEY.
			encstr = SecureUtil.encryptBy3Des(contxtJson, key);
		} catch (Exception e) {
			// Catches every Exception, runtime ones included, prints it and falls through to the
			// return. Callers see a failed encryption only as an empty PACKAGE value.
			e.printStackTrace();
		}
		return encstr;
	}
}
