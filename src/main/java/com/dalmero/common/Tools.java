package com.dalmero.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmero.service.AlarmService;
import com.invest.dalmero.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 工具类：偏好设置、时间、颜色、头像缓存、图片与文件
 */
public class Tools {

	/** 偏好设置文件 */
	private static final String PREFS = "invest";
	/** 设备标识在偏好设置里的键 */
	private static final String KEY_DEVICEID = "DEVICEID";
	/** 服务器时间格式 (SHOWTIME 等) */
	private static final String SERVER_TIME = "yyyyMMddHHmmss";

	/** 按 Select_Bank_Activity 的编号 1..28 排列的银行图标 */
	private static final int[] BANK_ICONS = { R.drawable.bank_00001, R.drawable.bank_00002,
			R.drawable.bank_00003, R.drawable.bank_00004, R.drawable.bank_00005,
			R.drawable.bank_00006, R.drawable.bank_00007, R.drawable.bank_00008,
			R.drawable.bank_00009, R.drawable.bank_00010, R.drawable.bank_00011,
			R.drawable.bank_00012, R.drawable.bank_00013, R.drawable.bank_00014,
			R.drawable.bank_00015, R.drawable.bank_00016, R.drawable.bank_00017,
			R.drawable.bank_00018, R.drawable.bank_00019, R.drawable.bank_00020,
			R.drawable.bank_00021, R.drawable.bank_00022, R.drawable.bank_00023,
			R.drawable.bank_00024, R.drawable.bank_00025, R.drawable.bank_00026,
			R.drawable.bank_00027, R.drawable.bank_00028 };

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * 读偏好设置，没有时返回 ""
	 */
	public static String getPreString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void setPreString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	/**
	 * 每个交易都带的 DEVICEID：第一次调用时生成，之后从偏好设置读出
	 */
	public static synchronized String getPushDeviceId(Context context) {
		String id = getPreString(context, KEY_DEVICEID);
		if ("".equals(id)) {
			id = UUID.randomUUID().toString().replace("-", "");
			setPreString(context, KEY_DEVICEID, id);
		}
		return id;
	}

	/**
	 * 退出登录：清除保存的 USERID 和 Common 里的用户资料
	 */
	public static void CleanUserInfo(Context context) {
		setPreString(context, "USERID", "");
		Common.USERID = "";
		Common.NICKNAME = "";
		Common.EMAIL = "";
		Common.PHONENO = "";
		Common.PHONE = "";
		Common.SEX = "";
		Common.SIGNATURE = "";
		Common.INVESTFIELD = "";
		Common.GOODSKILL = "";
		Common.BELONGTO = "";
		Common.HEADURL = "";
		Common.ALARMSETNUMS = "";
		Common.PAYPASSWORDFLAG = "";
	}

	/**
	 * 版本名 (versionName)
	 */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 本应用是否在前台
	 */
	public static boolean isAppOnForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		String packageName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (process.processName.equals(packageName)
					&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static void mToast(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 距服务器时间 time (yyyyMMddHHmmss) 已过去的分钟数。解析不了时返回 Integer.MAX_VALUE，
	 * 调用处于是走 getTimef，显示原文
	 */
	public static int ddTime(String time) {
		try {
			Date date = new SimpleDateFormat(SERVER_TIME).parse(time);
			return (int) ((System.currentTimeMillis() - date.getTime()) / 1000 / 60);
		} catch (ParseException e) {
			return Integer.MAX_VALUE;
		}
	}

	/**
	 * 服务器时间 (yyyyMMddHHmmss) 显示为 yyyy-MM-dd；解析不了时原样返回
	 */
	public static String getTimef(String time) {
		try {
			Date date = new SimpleDateFormat(SERVER_TIME).parse(time);
			return new SimpleDateFormat("yyyy-MM-dd").format(date);
		} catch (ParseException e) {
			return time;
		}
	}

	/**
	 * 解析 "yyyy年MM月dd日HH:mm"；解析不了时返回当前时间
	 */
	public static Calendar getCalendarByInintData(String initDateTime) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy年MM月dd日HH:mm").parse(initDateTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar;
	}

	/**
	 * 以分钟为单位的提醒 id，与 AlarmService.getTimeid 相同
	 */
	public static int getTimeid(long ltime) {
		return AlarmService.getTimeid(ltime);
	}

	/**
	 * 文字颜色 "RED"/"GREEN"/"GRAY"，或卡片颜色代码 "100"~"106" (与 AttentionAdapter 的背景相同)
	 */
	public static int getColor(String COLOR, Context context) {
		if ("RED".equals(COLOR) || "100".equals(COLOR)) {
			return context.getResources().getColor(R.color.red);
		} else if ("GREEN".equals(COLOR) || "101".equals(COLOR)) {
			return context.getResources().getColor(R.color.green);
		} else if ("103".equals(COLOR) || "106".equals(COLOR)) {
			return 0xFF8E24AA;
		} else if ("104".equals(COLOR)) {
			return context.getResources().getColor(R.color.blue1);
		} else if ("105".equals(COLOR)) {
			return 0xFFF9A825;
		}
		return context.getResources().getColor(R.color.gray);
	}

	/**
	 * 只有 "RED"、"GREEN"、"GRAY" 改变文字颜色，其它值保持原色
	 */
	public static void setTextColor(TextView tv, String COLOR, Context context) {
		if ("RED".equals(COLOR) || "GREEN".equals(COLOR) || "GRAY".equals(COLOR)) {
			tv.setTextColor(getColor(COLOR, context));
		}
	}

	/**
	 * 存款类 (INVESTTYPE 5/6) 的银行图标：INVESTID 是银行编号 1..28 ("00001" 或 "1")，
	 * 与 Select_Bank_Activity / Add_Bank_Card 的 bank_000NN 编号相同；其它编号不改图标
	 */
	public static void setBankIco(ImageView img, String INVESTID, Context context) {
		int n;
		try {
			n = Integer.parseInt(INVESTID.trim());
		} catch (NumberFormatException e) {
			return;
		}
		if (n >= 1 && n <= BANK_ICONS.length) {
			img.setImageResource(BANK_ICONS[n - 1]);
		}
	}

	/**
	 * 读 assets 下的文本文件 (UTF-8)；读不到时返回 ""
	 */
	public static String getFromAssets(String fileName, Context context) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		Utility.setListViewHeightBasedOnChildren(listView);
	}

	/**
	 * 以 RGB_565 读资源图片，省内存
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}

	/**
	 * 读本地图片，文件不存在时返回 null
	 */
	public static Bitmap getDiskBitmap(String pathString) {
		File file = new File(pathString);
		if (!file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(pathString);
	}

	/**
	 * 缓存的头像：Common.path0 下以 type 开头的下载文件 (type + 文件名)，没有时用本地保存的
	 * name (如 "adefault.png")，都没有时返回 "1"
	 */
	public static String getHeadPath(String type, String name) {
		File dir = new File(Common.path0);
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile() && f.getName().startsWith(type) && !f.getName().equals(name)) {
					return f.getPath();
				}
			}
		}
		File def = new File(Common.path0 + name);
		if (def.exists()) {
			return def.getPath();
		}
		return "1";
	}

	/**
	 * url 对应的图片是否已下载到 Common.path0 (文件名为 type + url 的文件名)
	 */
	public static boolean isHasHead(String url, String type) {
		return new File(Common.path0 + type + getFileName(url)).exists();
	}

	/**
	 * url 最后一个 "/" 之后的部分
	 */
	public static String getFileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/**
	 * 存为 Common.path0 + name + ".png"
	 */
	public static void savePic(Bitmap bitmap, String name) {
		File dir = new File(Common.path0);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		try {
			FileOutputStream out = new FileOutputStream(Common.path0 + name + ".png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除下载缓存的头像 ("a" 开头)，本地保存的 adefault.png 保留
	 */
	public static void deletHeadPic() {
		File[] files = new File(Common.path0).listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isFile() && f.getName().startsWith("a") && !f.getName().equals("adefault.png")) {
				f.delete();
			}
		}
	}

	/**
	 * 删除全部缓存的头像和背景 (Common.path0 下的文件)
	 */
	public static void deletHeadPic1() {
		deleAll(Common.path0);
	}

	/**
	 * 删除目录下的文件
	 */
	public static void deleAll(String path) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isFile()) {
				f.delete();
			}
		}
	}

	/**
	 * 拍照用的临时文件：有外部存储时在 DCIM/Camera，否则在应用缓存目录
	 */
	public static File createTmpFile(Context context) throws IOException {
		File dir;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
			if (!dir.exists() && !dir.mkdirs()) {
				dir = context.getCacheDir();
			}
		} else {
			dir = context.getCacheDir();
		}
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
	}

	/**
	 * On a recreated screen, the tab fragment that manager restored under tag in containerId, put
	 * back into tabMap; current when there is none. HomeFragment and InvestmentCircleFragment add
	 * their tabs to the same manager under the same tags, so the container tells them apart.
	 */
	public static Fragment restoreTab(FragmentManager manager, Map<String, Fragment> tabMap, String tag,
			int containerId, Fragment current) {
		Fragment restored = manager.findFragmentByTag(tag);
		if (restored == null || restored.getId() != containerId) {
			return current;
		}
		tabMap.put(tag, restored);
		return restored;
	}
}
