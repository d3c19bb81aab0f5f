/*
 * Holds the server addresses, fixed keys and paths, and static fields shared by the app's screens
 * as its only process-wide state. Login fills the user fields, LocationActivity writes
 * str_colcation, and the image screens share listImages. Every path is fixed when the class is
 * loaded.
 */
package com.dalmero.common;

import android.content.Intent;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量与当前用户的缓存
 */
public class Common {

	/** Root of the backend's servlets; the system property "dalmero.server" points it at another machine. */
	public static final String SERVER_ROOT = System.getProperty("dalmero.server", "http://127.0.0.1:8080/APPREQUEST/");
	/** Every trade is POSTed here. */
	public static final String SERVER_ADDRESS_HTTP = SERVER_ROOT + "AppServlet";
	/** Avatar and background upload (SetHeadActivity). */
	public static final String uploadUrl = SERVER_ROOT + "HeadServlet";
	/** Investment-circle post upload (AddShareActivity). */
	public static final String uploadUrl1 = SERVER_ROOT + "ShareServlet";
	/** Stock recommendation upload (AddStockRecomentActivity). */
	public static final String upload_PubPiaoServlet = SERVER_ROOT + "PubPiaoServlet";
	/** Refund request upload (ApplyRefundActivity). */
	public static final String refundUrl = SERVER_ROOT + "RefundServlet";

	public static final String APPID = "5001";
	/**
	 * Mutable and empty here, unlike the final APPID.
	 */
	public static String APPVERID = "";

	/** 3DES keys (24 bytes each): PACKAGE, password fields, and the upload userid. */
	public static final String PACK_KEY = "dalmeroPackageKey3DES024";
	public static final String PWD_KEY = "dalmeroPasswordKey3DES24";
	public static final String head_KEY = "dalmeroHeadUploadKey3DES";

	/** SMS verification SDK keys. */
	public static final String APPKEY = "YOUR_SMS_APP_KEY";
	public static final String APPSECRET = "YOUR_SMS_APP_SECRET";

	/** Current user; "" when nobody is logged in. */
	public static String USERID = "";
	public static String NICKNAME = "";
	public static String EMAIL = "";
	public static String PHONENO = "";
	public static String PHONE = "";
	/** "0" man, "1" woman */
	public static String SEX = "";
	public static String SIGNATURE = "";
	/** "a|b|..." */
	public static String INVESTFIELD = "";
	public static String GOODSKILL = "";
	public static String BELONGTO = "";
	public static String HEADURL = "";
	/** Coin balance. */
	public static String ALARMSETNUMS = "";
	/** "1" when a pay password is set. */
	public static String PAYPASSWORDFLAG = "";

	/** Image paths picked for an upload, shared by the picker, the pager and the publish screens. */
	public static List<String> listImages = new ArrayList<String>();

	/**
	 * Built from external storage when the class loads; every folder below sits under this root.
	 */
	private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/invest/";
	/** Mosaic-edited images waiting to be uploaded by AddShareActivity. */
	public static final String moasicpath = ROOT + "mosaic/";
	/** Compressed copies of picked images. */
	public static final String stockpath = ROOT + "stock/";
	/** Avatar cache. */
	public static final String path0 = ROOT + "head/";
	/** Avatar and blurred background saved by Tools.savePic("adefault") / ("bdefault"). */
	public static final String path = path0 + "adefault.png";
	/**
	 * Sits in the same head folder as path.
	 */
	public static final String path1 = path0 + "bdefault.png";

	/** Last Intent that started InvestSpeechService, so that it can be stopped. */
	public static Intent spService;

	/** Address and city of the last location fix. */
	public static String str_colcation = "";
	public static String str_city = "";
}
