/*
 * A missing package or a null versionName leaves ver empty; all values and extra are appended
 * unencoded.
 */
package com.baidu.speechsynthesizer.utility.stat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Stand-in for the offline speech SDK's statistics helper (the SDK itself is closed): describes
 * the app and device for a licence request, e.g. "pkg=a.b&ver=1.0&os=14&model=Pixel", with extra
 * appended after "&" when given.
 */
public class StatUtil {

	public static String getStat(Context context, String extra) {
		String pkg = context.getPackageName();
		String ver = "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
			ver = info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			ver = "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append("pkg=").append(pkg);
		sb.append("&ver=").append(ver);
		sb.append("&os=").append(Build.VERSION.RELEASE);
		sb.append("&model=").append(Build.MODEL);
		if (extra != null) {
			sb.append("&").append(extra);
		}
		return sb.toString();
	}
}
