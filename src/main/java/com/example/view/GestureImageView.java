package com.example.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import unnamed.FrameCallback;
import unnamed.GestureAnimationThread;
import unnamed.ImageGestureHandler;
import unnamed.ImageTouchDispatcher;
import unnamed.ZoomListener;

/**
 * Picture placed by its centre point (image x, y) and a scale. ImageGestureHandler turns pan,
 * pinch, double tap and fling into new positions and scales; the timed ones (FlingAnimator,
 * ZoomAnimation, TimedPanAnimation) run frame by frame on a GestureAnimationThread, which waits for
 * each frame to be drawn. The picture starts centred, fitted to the view's width when it is wider
 * than high, else to its height; the edges compared on a double tap are the view's own.
 */
public class GestureImageView extends ImageView {
	private GestureAnimationThread animationThread = new GestureAnimationThread(this, "GestureImageViewAnimator");
	private ImageGestureHandler gestureHandler;
	private View.OnTouchListener customTouchListener;
	private float x;
	private float y;
	private float scale = 1.0f;
	private float centerX;
	private float centerY;
	private boolean drawn;

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		setupImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setupImage();
	}

	private void setupImage() {
		int w = getWidth();
		int h = getHeight();
		if (getDrawable() == null || w == 0) {
			return;
		}
		centerX = w / 2.0f;
		centerY = h / 2.0f;
		setPosition(centerX, centerY);
		float fitWidthScale = (float) w / getImageWidth();
		float fitHeightScale = (float) h / getImageHeight();
		setScale(isLandscape() ? fitWidthScale : fitHeightScale);
		gestureHandler = new ImageGestureHandler(this, w, h);
		gestureHandler.setFitWidthScale(fitWidthScale);
		gestureHandler.setFitHeightScale(fitHeightScale);
		gestureHandler.setHorizontalEdge(w);
		gestureHandler.setVerticalEdge(h);
		super.setOnTouchListener(new ImageTouchDispatcher(this));
		redraw();
	}

	/** A listener set here sees each touch before the gestures are read from it. */
	@Override
	public void setOnTouchListener(View.OnTouchListener listener) {
		customTouchListener = listener;
	}

	public static View.OnTouchListener getCustomTouchListener(GestureImageView view) {
		return view.customTouchListener;
	}

	public static ImageGestureHandler getGestureHandler(GestureImageView view) {
		return view.gestureHandler;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		animationThread.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		animationThread.finish();
		animationThread = new GestureAnimationThread(this, "GestureImageViewAnimator");
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			int w = getImageWidth();
			int h = getImageHeight();
			canvas.save();
			canvas.translate(x, y);
			canvas.scale(scale, scale);
			drawable.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
			drawable.draw(canvas);
			canvas.restore();
		}
		synchronized (this) {
			drawn = true;
			notifyAll();
		}
	}

	public void redraw() {
		postInvalidate();
	}

	/** Waits up to the given time for the next frame to be drawn; true once it is. */
	public synchronized boolean waitForDraw(long timeout) throws InterruptedException {
		if (!drawn) {
			wait(timeout);
		}
		boolean done = drawn;
		drawn = false;
		return done;
	}

	public void runAnimation(FrameCallback animation) {
		animationThread.setFrameCallback(animation);
	}

	public void stopAnimation() {
		animationThread.deactivate();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public float getImageX() {
		return x;
	}

	public float getImageY() {
		return y;
	}

	/** A zoom out returns the picture to where it started: the view's centre. */
	public float getOriginX() {
		return centerX;
	}

	public float getOriginY() {
		return centerY;
	}

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
	}

	public int getImageWidth() {
		return getDrawable().getIntrinsicWidth();
	}

	public int getImageHeight() {
		return getDrawable().getIntrinsicHeight();
	}

	public boolean isLandscape() {
		return getImageWidth() >= getImageHeight();
	}

	public int getDeviceOrientation() {
		return getResources().getConfiguration().orientation;
	}

	/** The picture's width as shown now. */
	public int getHorizontalEdge() {
		return Math.round(getImageWidth() * scale);
	}

	/** The picture's height as shown now. */
	public int getVerticalEdge() {
		return Math.round(getImageHeight() * scale);
	}

	/** No screen listens to the zoom. */
	public ZoomListener getZoomListener() {
		return null;
	}
}
