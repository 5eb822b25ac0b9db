/*
 * Maps sizes given for a 750 x 1334 design onto the device, using FreeApplication's short screen
 * side for widths and long side for heights. It then applies them to views through layout params,
 * compound drawables or scaled bitmaps. Integer math multiplies first and then truncates toward
 * zero. The class also holds a dp-to-pixel conversion and a circular bitmap crop.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.application.FreeApplication;

public class ViewUtils {
	/**
	 * For example, 375 on a 1080 px short side gives 375*1080/750 = 540.
	 */
	public static int scaleWidth(int width) {
		return width * FreeApplication.getShortSide() / 750;
	}

	/**
	 * Multiplies by densityDpi/160 and adds 0.5 so the int cast rounds positive results. For
	 * example, 10 at 480 dpi gives 30.5, which becomes 30.
	 */
	public static int dpToPx(Context context, float width) {
		float density = context.getResources().getDisplayMetrics().densityDpi;
		return (int) ((density / 160) * width + 0.5f);
	}

	/**
	 * Bounds must be set for setCompoundDrawables to draw. Position 1 puts the drawable left, 2
	 * top, 3 right and 4 bottom; any other value sets nothing. It returns the scaled width.
	 */
	public static int setDrawableCompound(Context context, int width,
			int height, View view, int drawableId, int postion) {
		Drawable drawable = context.getResources().getDrawable(drawableId);
		int realWidth = width * FreeApplication.getShortSide() / 750;
		int realHeight = height * FreeApplication.getLongSide() / 1334;
		drawable.setBounds(0, 0, realWidth, realHeight);
		TextView tv = (TextView) view;

		switch (postion) {
		case 1:
			tv.setCompoundDrawables(drawable, null, null, null);
			break;

		case 2:
			tv.setCompoundDrawables(null, drawable, null, null);
			break;

		case 3:
			tv.setCompoundDrawables(null, null, drawable, null);
			break;

		case 4:
			tv.setCompoundDrawables(null, null, null, drawable);
			break;
		}

		return realWidth;
	}

	/**
	 * Draws a filled circle, then SRC_IN paints the bitmap only over the circle's pixels. The
	 * bitmap is drawn unscaled at 0,0, so a larger source is cut to its top-left size x size area.
	 */
	public static Bitmap circleCrop(Bitmap bitmap, int size) {
		Bitmap circleBitmap;
		Paint mPaint = new Paint();
		// 设置抗锯齿
		mPaint.setAntiAlias(true);

		circleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(circleBitmap);

		// 画圆
		int center = size / 2;
		int radius = size / 2;
		canvas.drawCircle(center, center, radius, mPaint);
		// 设置取图方式
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 画图片
		canvas.drawBitmap(bitmap, 0, 0, mPaint);
		return circleBitmap;
	}

	/**
	 * The view is sized 3w x 3h with padding of w and h on each side. This leaves a w x h content
	 * area, matching the scaled bitmap centred inside it.
	 */
	public static void setScaledImageWithPadding(Context context, int width,
			int height, View view, int imageId) {
		Drawable drawable = context.getResources().getDrawable(imageId);
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		int w = width * FreeApplication.getShortSide() / 750;
		int h = height * FreeApplication.getLongSide() / 1334;
		params.width = 3 * w;
		params.height = 3 * h;
		bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
		ImageView tv = (ImageView) view;
		tv.setImageBitmap(bitmap);
		view.setLayoutParams(params);
		view.setPadding(w, h, w, h);
	}

	/**
	 * Keeps the drawable's aspect ratio for a view as wide as the short side. For example, a 750 x
	 * 300 image on a 1080 px side gives a height of 300*1080/750 = 432.
	 */
	public static void setHeightByAspect(Context context, int imageId,
			View view) {
		Drawable drawable = context.getResources().getDrawable(imageId);
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height * FreeApplication.getShortSide() / width;
		view.setLayoutParams(params);
	}

	public static int scaleHeight(int height) {
		return height * FreeApplication.getLongSide() / 1334;
	}

	/**
	 * Scales the bitmap to the mapped size and writes that size into the view's layout params.
	 */
	public static void setScaledImage(Context context, int width, int height,
			View view, int imageId) {
		Drawable drawable = context.getResources().getDrawable(imageId);
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		int w = width * FreeApplication.getShortSide() / 750;
		int h = height * FreeApplication.getLongSide() / 1334;
		params.width = w;
		params.height = h;
		bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
		ImageView tv = (ImageView) view;
		tv.setImageBitmap(bitmap);
	}

	public static void setBottomDrawable(Context context, int width,
			int height, View view, int drawableId) {
		Drawable drawable = context.getResources().getDrawable(drawableId);
		int realWidth = width * FreeApplication.getShortSide() / 750;
		int realHeight = height * FreeApplication.getLongSide() / 1334;
		drawable.setBounds(0, 0, realWidth, realHeight);
		TextView tv = (TextView) view;
		tv.setCompoundDrawables(null, null, null, drawable);
	}

	/**
	 * Changes only the width; the other size arguments are not read here.
	 */
	public static void setFixedWidth(Context context, int width, int height,
			View view, int imageId) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		int w = width * FreeApplication.getShortSide() / 750;
		params.width = w;
		view.setLayoutParams(params);
	}

	public static void setFixedSize(Context context, int width, int height,
			View view, int imageId) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		int w = width * FreeApplication.getShortSide() / 750;
		int h = height * FreeApplication.getLongSide() / 1334;
		params.width = w;
		params.height = h;
		view.setLayoutParams(params);
	}

	/**
	 * Sets the mapped width and lets the height follow the content.
	 */
	public static void setWidthWrapHeight(Context context, int width,
			int height, View view, int imageId) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		int w = width * FreeApplication.getShortSide() / 750;
		params.width = w;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		view.setLayoutParams(params);

	}

}
