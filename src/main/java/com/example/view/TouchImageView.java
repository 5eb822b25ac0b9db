package com.example.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.util.Timer;

import unnamed.FinishHandler;
import unnamed.ImageScaleListener;
import unnamed.MotionEventWrapper;
import unnamed.TouchImageListener;

/**
 * Picture that the user drags, pinches and double-taps (TouchImageListener, ImageScaleListener
 * edit its matrix); a lone tap closes its activity (ZoomTimerTask, FinishHandler). The picture is
 * first fitted into the view and centred: currentScale counts from that fit (1) up to maxScale,
 * imageWidth and imageHeight are the fitted size and marginX, marginY the space left beside it.
 */
public class TouchImageView extends ImageView {
	public Matrix matrix = new Matrix();
	public Matrix savedMatrix = new Matrix();
	public float[] matrixValues = new float[9];
	public PointF lastPoint = new PointF();
	public PointF startPoint = new PointF();
	public PointF midPoint = new PointF();
	public PointF lastDelta = new PointF();
	public int mode = 0;
	public boolean released;
	public boolean tapOnly;
	public long lastClickTime;
	public long lastMoveTime;
	public float currentScale = 1f;
	public float minScale = 1f;
	public float maxScale = 3f;
	public float oldDistance;
	public float velocity;
	public float viewWidth;
	public float viewHeight;
	public float imageWidth;
	public float imageHeight;
	public float marginX;
	public float marginY;
	public float translateX;
	public float translateY;
	public float maxTranslateX;
	public float maxTranslateY;

	private Object scaleDetector;
	private Timer timer;
	private Handler finishHandler;
	private Context activityContext;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.activityContext = context;
		setScaleType(ScaleType.MATRIX);
		// clickable, so that the view keeps the whole gesture after its first touch
		setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this, null));
		finishHandler = new FinishHandler(this);
		setOnTouchListener(new TouchImageListener(this));
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		fitImage();
	}

	private void fitImage() {
		Drawable drawable = getDrawable();
		if (drawable == null || viewWidth == 0) {
			return;
		}
		float fit = Math.min(viewWidth / drawable.getIntrinsicWidth(), viewHeight / drawable.getIntrinsicHeight());
		imageWidth = drawable.getIntrinsicWidth() * fit;
		imageHeight = drawable.getIntrinsicHeight() * fit;
		marginX = (viewWidth - imageWidth) / 2;
		marginY = (viewHeight - imageHeight) / 2;
		matrix.setScale(fit, fit);
		matrix.postTranslate(marginX, marginY);
		currentScale = minScale;
		updateTranslateBounds(this);
		setImageMatrix(matrix);
	}

	public static Object getScaleDetector(TouchImageView view) {
		return view.scaleDetector;
	}

	public static Timer getTimer(TouchImageView view) {
		return view.timer;
	}

	public static void setTimer(TouchImageView view, Timer timer) {
		view.timer = timer;
	}

	public static Handler getFinishHandler(TouchImageView view) {
		return view.finishHandler;
	}

	public static Context getActivityContext(TouchImageView view) {
		return view.activityContext;
	}

	/** Reads the matrix's translation into translateX and translateY. */
	public static void updateMatrixValues(TouchImageView view) {
		view.matrix.getValues(view.matrixValues);
		view.translateX = view.matrixValues[Matrix.MTRANS_X];
		view.translateY = view.matrixValues[Matrix.MTRANS_Y];
	}

	/** How far the scaled picture overflows the view on each axis (negative while it fits). */
	public static void updateTranslateBounds(TouchImageView view) {
		view.maxTranslateX = view.viewWidth * view.currentScale - view.viewWidth - (2 * view.marginX) * view.currentScale;
		view.maxTranslateY = view.viewHeight * view.currentScale - view.viewHeight - (2 * view.marginY) * view.currentScale;
	}

	/**
	 * Moves the picture by the given amount as far as its edges allow: on an axis where it overflows
	 * the view the translation stays within [-maxTranslate, 0], on an axis where it fits it stays
	 * centred.
	 */
	public static void dragBy(TouchImageView view, float deltaX, float deltaY) {
		updateMatrixValues(view);
		view.matrix.postTranslate(allowedShift(view.translateX, deltaX, view.maxTranslateX),
				allowedShift(view.translateY, deltaY, view.maxTranslateY));
	}

	private static float allowedShift(float translate, float delta, float maxTranslate) {
		if (maxTranslate <= 0) {
			return -maxTranslate / 2 - translate;
		}
		return Math.min(0, Math.max(-maxTranslate, translate + delta)) - translate;
	}

	public static void centerImage(TouchImageView view) {
		updateMatrixValues(view);
		view.matrix.postTranslate((view.viewWidth - view.imageWidth * view.currentScale) / 2 - view.translateX,
				(view.viewHeight - view.imageHeight * view.currentScale) / 2 - view.translateY);
	}

	/** After a pinch by hand, the picture is put back within its edges for the new scale. */
	public static void applyScaleChange(TouchImageView view) {
		dragBy(view, 0f, 0f);
	}

	public static float spacing(TouchImageView view, MotionEventWrapper event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public static void setMidPoint(TouchImageView view, PointF point, MotionEventWrapper event) {
		point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
	}

	public static PointF computeMidPoint(TouchImageView view, MotionEventWrapper event) {
		PointF point = new PointF();
		setMidPoint(view, point, event);
		return point;
	}

	public static double distance(TouchImageView view, PointF p1, PointF p2) {
		return Math.hypot(p1.x - p2.x, p1.y - p2.y);
	}
}
