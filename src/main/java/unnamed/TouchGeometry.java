package unnamed;

import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;

public class TouchGeometry {
	/***
	 * Determine the space between the first two fingers
	 */
	
	static public float pointerSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/** Calculate the mid point of the first two fingers */
	static public void midpointFromEvent(MotionEvent event, PointF point) {
		computeMidpoint(event.getX(0), event.getY(0), event.getX(1), event.getY(1), point);
	}

	/** Calculate the mid point of two points */
	static public void computeMidpoint(float x1, float y1, float x2, float y2, PointF point) {
		float x = x1 + x2;
		float y = y1 + y2;
		point.set(x / 2, y / 2);
	}

	/** Calculate the angle (in radians) of the line between two points */
	static public float angleBetween(PointF point1, PointF point2) {
		return angleOf(point1.x, point1.y, point2.x, point2.y);
	}

	/** Calculate the angle (in radians) of a line between two pointer locations */
	static public float angleOf(float p1x, float p1y, float p2x, float p2y) {
		float x = p2x - p1x;
		float y = p2y - p1y;
		return (float) Math.atan2(y, x);
	}

	/** Calculate the distance between two points */
	static public float distanceBetween(PointF p1, PointF p2) {
		float x = p1.x - p2.x;
		float y = p1.y - p2.y;
		return FloatMath.sqrt(x * x + y * y);
	}

}
