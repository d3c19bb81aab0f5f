/*
 * Decodes an image at full size and writes it back as a JPEG at the given quality, recycling the
 * bitmap once writing is over.
 */
package com.dalmero.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapTools {

	/**
	 * 把 srcPath 的图片以 JPEG、质量 quality (0-100) 写到 destPath；读不出图片时不写
	 */
	public static void compressImage(String srcPath, String destPath, int quality) {
		// A missing or unreadable source gives null, and then nothing is written.
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
		if (bitmap == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(destPath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Recycled whether or not writing failed, since the bitmap is never returned.
			bitmap.recycle();
		}
	}
}
