/*
 * Pinch-zoom callback for a TouchImageView that edits the view's public matrix, scale and
 * translate bounds directly. Each callback limits the step, clamps the total scale to
 * minScale..maxScale and recomputes the translate limits. It then scales around the view centre
 * while the image fits the view in one dimension, and around the gesture focus otherwise. On a
 * shrink it pulls the translation back inside the limits.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

import com.example.view.TouchImageView;

@SuppressLint("NewApi")
public class ImageScaleListener extends
		ScaleGestureDetector.SimpleOnScaleGestureListener {
	final TouchImageView touchView;

	private ImageScaleListener(TouchImageView touchView) {
		this.touchView = touchView;
	}

	public ImageScaleListener(TouchImageView touchView,
			ImageScaleListener imageScaleListener) {
		this(touchView);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Caps each step to 0.95..1.05, so one callback changes the scale by at most 5%. For
		// example, a detector factor of 1.2 becomes 1.05.
		float scaleFactor = (float) Math.min(
				Math.max(0.95f, detector.getScaleFactor()), 1.05);
		float lastScale = touchView.currentScale;
		touchView.currentScale *= scaleFactor;
		// Recomputing the factor keeps the matrix in step with the clamped scale. For example,
		// with a current scale of 2.9, a factor of 1.05 and a max of 3, the scale becomes 3 and
		// the factor becomes 3/2.9, about 1.034.
		if (touchView.currentScale > touchView.maxScale) {
			touchView.currentScale = touchView.maxScale;
			scaleFactor = touchView.maxScale / lastScale;
		} else if (touchView.currentScale < touchView.minScale) {
			touchView.currentScale = touchView.minScale;
			scaleFactor = touchView.minScale / lastScale;
		}
		// Allowed shift range: the view's growth minus the scaled margins on both sides. Valid
		// translations lie in -maxTranslateX..0 and -maxTranslateY..0.
		touchView.maxTranslateX = touchView.viewWidth * touchView.currentScale - touchView.viewWidth - (2 * touchView.marginX)
				* touchView.currentScale;
		touchView.maxTranslateY = touchView.viewHeight * touchView.currentScale - touchView.viewHeight
				- (2 * touchView.marginY) * touchView.currentScale;
		// True when the scaled image is no larger than the view in width or in height.
		if (touchView.imageWidth * touchView.currentScale <= touchView.viewWidth || touchView.imageHeight * touchView.currentScale <= touchView.viewHeight) {
			touchView.matrix.postScale(scaleFactor, scaleFactor,
					touchView.viewWidth / 2.0f, touchView.viewHeight / 2.0f);
			if (scaleFactor < 1.0f) {
				touchView.matrix.getValues(touchView.matrixValues);
				float x = touchView.matrixValues[Matrix.MTRANS_X];
				float y = touchView.matrixValues[Matrix.MTRANS_Y];
				if (scaleFactor < 1.0f) {
					// Only one axis is corrected here. If the image is narrower than the view, Y
					// is corrected; otherwise X is corrected.
					if (Math.round(touchView.imageWidth * touchView.currentScale) < touchView.viewWidth) {
						if (y < -touchView.maxTranslateY)
							touchView.matrix.postTranslate(0, -(y + touchView.maxTranslateY));
						else if (y > 0)
							touchView.matrix.postTranslate(0, -y);
					} else {
						if (x < -touchView.maxTranslateX) {
							touchView.matrix.postTranslate(-(x + touchView.maxTranslateX), 0);
						} else if (x > 0) {
							touchView.matrix.postTranslate(-x, 0);
						}
					}
				}
			}
		} else {
			touchView.matrix.postScale(scaleFactor, scaleFactor,
					detector.getFocusX(), detector.getFocusY());
			touchView.matrix.getValues(touchView.matrixValues);
			float x = touchView.matrixValues[Matrix.MTRANS_X];
			float y = touchView.matrixValues[Matrix.MTRANS_Y];
			// With the image larger than the view both ways, both axes are pulled back into range
			// after a shrink.
			if (scaleFactor < 1.0f) {
				if (x < -touchView.maxTranslateX) {
					touchView.matrix.postTranslate(-(x + touchView.maxTranslateX), 0);
				} else if (x > 0) {
					touchView.matrix.postTranslate(-x, 0);
				}
				if (y < -touchView.maxTranslateY) {
					touchView.matrix.postTranslate(0, -(y + touchView.maxTranslateY));
				} else if (y > 0) {
					touchView.matrix.postTranslate(0, -y);
				}
			}
		}

		// Returning true tells the detector the event was handled, so the next factor is measured
		// from this point and not accumulated.
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Mode 2 is the zoom mode that TouchImageListener also uses.
		touchView.mode = 2; // zoom
		return true;
	}

}
