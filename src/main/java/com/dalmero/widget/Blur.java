/*
 * Splits the copy's pixels into four channel arrays, blurs each channel in place row by row and
 * then column by column with stackLine, and packs them back. The line and sum buffers are shared
 * by all passes and sized for the longer side.
 */
package com.dalmero.widget;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片模糊（头像背景）。
 * fastblur returns a blurred copy of a bitmap and leaves the original as it is. The blur is a
 * stack blur: every pixel becomes a weighted mean of its neighbours within radius, weight
 * radius + 1 - distance, first along rows and then along columns. The triangle weights are got
 * as two box sums of width radius + 1, one looking forward and one looking back. Pixels past
 * an edge repeat the edge pixel. Alpha is blurred like the colours.
 */
public class Blur {

	public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
		Bitmap.Config config = sentBitmap.getConfig() != null ? sentBitmap.getConfig()
				: Bitmap.Config.ARGB_8888;
		Bitmap bitmap = sentBitmap.copy(config, true);
		if (radius < 1) {
			return bitmap;
		}

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);

		int[][] ch = new int[4][w * h];
		for (int i = 0; i < pix.length; i++) {
			ch[0][i] = (pix[i] >>> 24) & 0xff;
			ch[1][i] = (pix[i] >> 16) & 0xff;
			ch[2][i] = (pix[i] >> 8) & 0xff;
			ch[3][i] = pix[i] & 0xff;
		}

		int len = Math.max(w, h);
		int[] line = new int[len];
		int[] sum1 = new int[len];
		// This is the total weight of the triangle; with radius 2 the weights 1, 2, 3, 2, 1 sum to
		// 9.
		int div = (radius + 1) * (radius + 1);
		for (int c = 0; c < 4; c++) {
			int[] data = ch[c];
			// rows
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					line[x] = data[y * w + x];
				}
				stackLine(line, sum1, w, radius, div);
				for (int x = 0; x < w; x++) {
					data[y * w + x] = line[x];
				}
			}
			// columns
			for (int x = 0; x < w; x++) {
				for (int y = 0; y < h; y++) {
					line[y] = data[y * w + x];
				}
				stackLine(line, sum1, h, radius, div);
				for (int y = 0; y < h; y++) {
					data[y * w + x] = line[y];
				}
			}
		}

		for (int i = 0; i < pix.length; i++) {
			// Each channel is a weighted mean of values from 0 to 255, so it stays within 8 bits
			// and the shifts do not overlap.
			pix[i] = (ch[0][i] << 24) | (ch[1][i] << 16) | (ch[2][i] << 8) | ch[3][i];
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Blurs the first n values of line in place. sum1 is scratch space of at least n values.
	 */
	private static void stackLine(int[] line, int[] sum1, int n, int radius, int div) {
		int last = n - 1;
		// forward box: sum1[i] = line[i] + ... + line[i + radius]
		int sum = 0;
		for (int k = 0; k <= radius; k++) {
			// Indices past the end read the last value.
			sum += line[Math.min(k, last)];
		}
		for (int i = 0; i < n; i++) {
			sum1[i] = sum;
			sum += line[Math.min(i + radius + 1, last)] - line[i];
		}
		// backward box: line[i] = (sum1[i - radius] + ... + sum1[i]) / (radius + 1)^2
		sum = sum1[0] * (radius + 1);
		// sum begins with sum1[0] counted radius + 1 times, standing in for the sums before index
		// 0.
		for (int i = 0; i < n; i++) {
			// With radius 1 and values 0, 4, 0, 0, index 1 gets (0 + 2·4 + 0) / 4 = 2 and index 2
			// gets 4 / 4 = 1; the division truncates.
			line[i] = sum / div;
			sum += sum1[Math.min(i + 1, last)] - sum1[Math.max(i - radius, 0)];
		}
	}

}
