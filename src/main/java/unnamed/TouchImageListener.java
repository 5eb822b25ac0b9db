/*
 * Touch handler for a TouchImageView that implements drag, two-finger zoom and double-tap zoom by
 * editing the view's public state. That state is matrix, savedMatrix, mode, currentScale,
 * lastPoint and translate bounds. Each event first goes to the scale detector when one exists;
 * then the matrix values are refreshed and the action switch updates the state. At the end the
 * matrix is applied and the view invalidated. Mode is 1 while dragging, 2 while zooming and 0
 * otherwise.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.example.application.FreeApplication;
import com.example.view.TouchImageView;

import java.util.Timer;

public class TouchImageListener implements View.OnTouchListener {
	final TouchImageView touchView;
	
    public TouchImageListener(TouchImageView touchView) {
		this.touchView = touchView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		MotionEventWrapper wrapper = MotionEventWrapper.wrap(event);
		// When a detector exists it handles pinch scaling, and the manual pinch branch under
		// ACTION_MOVE is skipped.
		if (TouchImageView.getScaleDetector(touchView) != null) {
			((ScaleGestureDetector) TouchImageView.getScaleDetector(touchView)).onTouchEvent(event);
		}
		TouchImageView.updateMatrixValues(touchView);
		PointF curr = new PointF(wrapper.getX(), wrapper.getY());
		// Masking strips the pointer index, so POINTER_DOWN and POINTER_UP match for any finger.
		switch (wrapper.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchView.released = false;
			// Snapshot of the matrix at touch-down for later gesture code to compare against.
			touchView.savedMatrix.set(touchView.matrix);
			touchView.lastPoint.set(wrapper.getX(), wrapper.getY());
			touchView.startPoint.set(touchView.lastPoint);
			touchView.mode = 1; // drag
			break;

		case MotionEvent.ACTION_UP:
			touchView.released = true;
			touchView.mode = 0; // none
			int xDiff = (int) Math.abs(wrapper.getX() - touchView.startPoint.x);
			int yDiff = (int) Math.abs(wrapper.getY() - touchView.startPoint.y);

			// Counts as a tap only if the finger moved under 10 px on both axes from where it went
			// down.
			if (xDiff < 10 && yDiff < 10) {
				long curTime = System.currentTimeMillis();
				// A second tap within 600 ms of the first is a double tap. It cancels the pending
				// single-tap timer and toggles the zoom.
				if (curTime - touchView.lastClickTime <= 600) {
					if (TouchImageView.getTimer(touchView) != null) {
						TouchImageView.getTimer(touchView).cancel();
					}
					// At scale 1.0 it zooms to maxScale around the screen centre; otherwise it
					// returns to minScale around the view centre. For example, with a max of 3 the
					// factor is 3/1 = 3.
					if (touchView.currentScale == 1.0f) { // 放大的情况
						float scale = touchView.maxScale / touchView.currentScale;
						touchView.matrix.postScale(scale, scale,
                                FreeApplication.getShortSide() / 2, FreeApplication.getLongSide() / 2);
						touchView.currentScale = touchView.maxScale;
					} else {
						touchView.matrix.postScale(touchView.minScale / touchView.currentScale,
								touchView.minScale / touchView.currentScale,
								touchView.viewWidth / 2.0f,
								touchView.viewHeight / 2.0f);
						touchView.currentScale = touchView.minScale;
					}
					TouchImageView.updateTranslateBounds(touchView);
					TouchImageView.dragBy(touchView, 0f, 0f);
					// Zeroing the time makes a third quick tap start a new pair and not count as
					// another double tap.
					touchView.lastClickTime = 0;
				} else {
					// First tap: the time is recorded and ZoomTimerTask is scheduled 300 ms later.
					// A second tap inside the window cancels it.
					touchView.lastClickTime = curTime;
					TouchImageView.setTimer(touchView, new Timer());
					TouchImageView.getTimer(touchView).schedule(
                            new ZoomTimerTask(touchView), 300);
				}

				if (touchView.currentScale == touchView.minScale) {
					TouchImageView.centerImage(touchView);
				}
			}

			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			touchView.tapOnly = false;
			// Zoom mode starts only if the two fingers are more than 10 px apart.
			touchView.oldDistance = TouchImageView.spacing(touchView, wrapper);
			if (touchView.oldDistance > 10f) {
				touchView.savedMatrix.set(touchView.matrix);
				TouchImageView.setMidPoint(touchView, touchView.midPoint, wrapper);
				touchView.mode = 2; // zoom
			}
			break;

		case MotionEvent.ACTION_POINTER_UP:
			touchView.tapOnly = false;
			// Lifting one finger ends the zoom. Mode 0 keeps the remaining finger from dragging
			// until a new ACTION_DOWN.
			touchView.mode = 0; // none
			touchView.velocity = 0;
			touchView.savedMatrix.set(touchView.matrix);
			touchView.oldDistance = TouchImageView.spacing(touchView, wrapper);
			break;

		case MotionEvent.ACTION_MOVE:
			touchView.tapOnly = false;
			touchView.released = false;
			if (touchView.mode == 1) {
				float deltaX = curr.x - touchView.lastPoint.x;
				float deltaY = curr.y - touchView.lastPoint.y;
				long curTime = System.currentTimeMillis();
				// Speed in px per ms, damped by 0.9. For example, 20 px over 10 ms gives 1.8.
				touchView.velocity = (float) TouchImageView.distance(touchView, curr, touchView.lastPoint)
						/ (curTime - touchView.lastMoveTime) * 0.9f;
				touchView.lastMoveTime = curTime;

				TouchImageView.dragBy(touchView, deltaX, deltaY);
				touchView.lastDelta.set(deltaX, deltaY);
				touchView.lastPoint.set(curr.x, curr.y);
			} else if (TouchImageView.getScaleDetector(touchView) == null
					&& touchView.mode == 2) {
				float newDistance = TouchImageView.spacing(touchView, wrapper);
				// A spacing change under 10 px is ignored as jitter, and one over 50 px is ignored
				// as a jump. Because oldDistance is updated only on accepted steps, small changes
				// add up until they pass 10 px. For example, going from 200 to 215 gives a factor
				// of 1.075.
				if (event.getPointerCount() >= 2
						&& !(10 > Math.abs(touchView.oldDistance - newDistance))
						&& !(Math.abs(touchView.oldDistance - newDistance) > 50f)) {
					float mScaleFactor = (newDistance / touchView.oldDistance);
					touchView.oldDistance = newDistance;
					float lastScale = touchView.currentScale;
					touchView.currentScale *= mScaleFactor;
					// Clamping the total scale and recomputing the factor keeps the matrix at
					// minScale..maxScale.
					if (touchView.currentScale > touchView.maxScale) {
						touchView.currentScale = touchView.maxScale;
						mScaleFactor = touchView.maxScale / lastScale;
					} else if (touchView.currentScale < touchView.minScale) {
						touchView.currentScale = touchView.minScale;
						mScaleFactor = touchView.minScale / lastScale;
					}
					TouchImageView.updateTranslateBounds(touchView);
					// If the image fits the view in either dimension, it scales about the view
					// centre and recentres on a shrink. Otherwise it scales about the fingers'
					// midpoint.
					if (touchView.imageWidth * touchView.currentScale <= touchView.viewWidth
							|| touchView.imageHeight * touchView.currentScale <= touchView.viewHeight) {
						touchView.matrix.postScale(mScaleFactor, mScaleFactor,
								touchView.viewWidth / 2.0f, touchView.viewHeight / 2.0f);
						if (mScaleFactor < 1.0f) {
							TouchImageView.updateMatrixValues(touchView);
							if (mScaleFactor < 1.0f) {
								TouchImageView.centerImage(touchView);
							}
						}
					} else {

						PointF mid = TouchImageView.computeMidPoint(touchView, wrapper);
						touchView.matrix.postScale(mScaleFactor, mScaleFactor, mid.x,
								mid.y);
						TouchImageView.updateMatrixValues(touchView);
						if (mScaleFactor < 1) {
							// After a shrink, the translation is clamped back into
							// -maxTranslate..0 on each axis.
							if (touchView.translateX < -touchView.maxTranslateX) {
								touchView.matrix.postTranslate(-(touchView.translateX + touchView.maxTranslateX), 0);

							} else if (touchView.translateX > 0) {
								touchView.matrix.postTranslate(-touchView.translateX, 0);
							}
							if (touchView.translateY < -touchView.maxTranslateY) {
								touchView.matrix.postTranslate(0, -(touchView.translateY + touchView.maxTranslateY));
							} else if (touchView.translateY > 0) {
								touchView.matrix.postTranslate(0, -touchView.translateY);
							}
						}
					}
					TouchImageView.applyScaleChange(touchView);
				}
			}
			break;
		}
		
		// Applied after every event, including ones that left the matrix unchanged.
		touchView.setImageMatrix(touchView.matrix);
		touchView.invalidate();
		// Returning false leaves the event unconsumed by this listener.
		return false;
	}
}
