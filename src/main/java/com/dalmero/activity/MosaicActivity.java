/*
 * Loads an image file at reduced size and shows it scaled to fit in MosaicView. Finger strokes
 * paint a pre-pixelated copy of the image onto an editable copy of the image. The right header
 * button writes the edited bitmap as a JPEG at quality 90, under a millisecond timestamp name,
 * into Common.moasicpath and then finishes. A write error keeps the screen open with a toast. A
 * missing or unreadable path closes the screen at once.
 */
package com.dalmero.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 给图片打马赛克。extra "uri" 是图片文件路径；手指划过的地方变成马赛克，
 * 点"完成"后把结果存成 JPEG 放进 Common.moasicpath，AddShareActivity 在 onResume 里读取该目录。
 */
public class MosaicActivity extends BaseActivity {

	/** 解码时图片长边的上限 */
	private static final int MAX_SIDE = 1280;

	private Context mContext;
	private FrameLayout fl_mosaic;
	private MosaicView mosaicView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mosaic);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("马赛克");
		setTvRiht("完成");
		setBgHead_rl(R.color.blue1);

		String path = getIntent().getStringExtra("uri");
		Logger.e("TAG", "-----MosaicActivity--uri--->" + path);
		Bitmap bitmap = decode(path);
		if (bitmap == null) {
			Toast.makeText(mContext, "图片读取失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		fl_mosaic = (FrameLayout) findViewById(R.id.fl_mosaic);
		mosaicView = new MosaicView(mContext, bitmap);
		fl_mosaic.addView(mosaicView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 按长边不超过 MAX_SIDE 缩小解码
	 */
	private Bitmap decode(String path) {
		// A missing extra yields null, which onCreate turns into a toast and finish.
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only reads the size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int side = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		// Halves until the long side fits. For 4000x3000: 4000/1 and 4000/2 exceed 1280, so sample
		// becomes 4 and the result is 1000x750. An unreadable file reports -1 sizes, so the loop
		// never runs and the second decode returns null.
		while (side / sample > MAX_SIDE) {
			sample *= 2;
		}
		// New options, so inJustDecodeBounds is false again and pixels are really decoded.
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 完成：保存并关闭
	 */
	@Override
	protected void rightHandler() {
		super.rightHandler();
		// Null only when onCreate returned early because the image could not be read.
		if (mosaicView == null) {
			return;
		}
		File dir = new File(Common.moasicpath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The name comes from the current time, so two saves in the same millisecond would use the
		// same file.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			mosaicView.getResult().compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			// Reached only after compress and flush returned; an IOException skips it and the
			// screen stays.
			finish();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
		} finally {
			// Closes the stream on success and on failure alike.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 显示图片（居中缩放），手指划过处画上预先算好的马赛克图
	 */
	private static class MosaicView extends View {

		/** 编辑中的图片 */
		private Bitmap result;
		/**
		 * Draws straight into result, so every stroke changes the bitmap that getResult returns.
		 */
		private Canvas resultCanvas;
		/** 画马赛克的画笔，着色器是整张图的马赛克版本 */
		private Paint mosaicPaint;
		/**
		 * matrix maps image pixels to view pixels; inverse maps touches back into image pixels.
		 */
		private Matrix matrix = new Matrix();
		private Matrix inverse = new Matrix();
		private float lastX, lastY;

		public MosaicView(Context context, Bitmap bitmap) {
			super(context);
			// A mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable
			// bitmap.
			result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			resultCanvas = new Canvas(result);

			// Cell size is the long side divided by 40, at least 8: a 1000x750 image gives 25 with
			// a 75-pixel stroke, and a 200-pixel-wide image gives 5, raised to 8.
			int block = Math.max(8, Math.max(result.getWidth(), result.getHeight()) / 40);
			mosaicPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// The shader bitmap has the same size as result and is drawn in result's coordinates,
			// so each stroke reveals the pixelated pixels right under it.
			mosaicPaint.setShader(new BitmapShader(pixelate(result, block),
					Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			mosaicPaint.setStyle(Paint.Style.STROKE);
			mosaicPaint.setStrokeCap(Paint.Cap.ROUND);
			mosaicPaint.setStrokeJoin(Paint.Join.ROUND);
			mosaicPaint.setStrokeWidth(block * 3);
		}

		/**
		 * 每个 block×block 的格子都填成格子中心点的颜色
		 */
		private static Bitmap pixelate(Bitmap src, int block) {
			int w = src.getWidth();
			int h = src.getHeight();
			int[] pixels = new int[w * h];
			src.getPixels(pixels, 0, w, 0, 0, w, h);
			for (int top = 0; top < h; top += block) {
				int bottom = Math.min(top + block, h);
				for (int left = 0; left < w; left += block) {
					int right = Math.min(left + block, w);
					// The centre is taken from the clipped cell bounds, so edge cells stay inside
					// the image: for width 1010 and block 25, the last cell spans 1000 to 1010 and
					// samples x 1005.
					int color = pixels[((top + bottom) / 2) * w + (left + right) / 2];
					for (int y = top; y < bottom; y++) {
						for (int x = left; x < right; x++) {
							pixels[y * w + x] = color;
						}
					}
				}
			}
			Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			out.setPixels(pixels, 0, w, 0, 0, w, h);
			return out;
		}

		public Bitmap getResult() {
			return result;
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// Fit inside the view keeping the aspect ratio: a 1000x750 image in a 1080x1920 view
			// gives min(1.08, 2.56) = 1.08, then is moved down by (1920 - 810) / 2 = 555 to centre
			// it.
			float scale = Math.min((float) w / result.getWidth(), (float) h / result.getHeight());
			matrix.reset();
			matrix.postScale(scale, scale);
			matrix.postTranslate((w - result.getWidth() * scale) / 2, (h - result.getHeight() * scale) / 2);
			// The inverse is rebuilt on every size change, so touch mapping always matches the
			// drawn position.
			matrix.invert(inverse);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.drawBitmap(result, matrix, null);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// 换算成图片上的坐标
			float[] pt = new float[] { event.getX(), event.getY() };
			// Strokes are drawn in image coordinates, so they land on the same pixels whatever the
			// display scale.
			inverse.mapPoints(pt);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// With the round cap, a single point draws a disc as wide as the stroke.
				resultCanvas.drawPoint(pt[0], pt[1], mosaicPaint);
				break;
			case MotionEvent.ACTION_MOVE:
				// Joins the previous event's point to this one; this relies on lastX and lastY
				// having been set by the preceding DOWN or MOVE.
				resultCanvas.drawLine(lastX, lastY, pt[0], pt[1], mosaicPaint);
				break;
			}
			// Updated for every action, including UP, after any drawing is done.
			lastX = pt[0];
			lastY = pt[1];
			invalidate();
			// Returning true claims the gesture so that MOVE events keep arriving.
			return true;
		}
	}
}
