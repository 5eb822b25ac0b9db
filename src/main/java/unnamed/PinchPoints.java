package unnamed;

import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;

/**
 * Represents the start and end point of a pinch gesture, and facilities for
 * computing distance and angle.
 */
public class PinchPoints {

	/***
	 * Start point of the current two-finger pinch gesture.
	 */
	public final PointF startPoint;

	/***
	 * End point of the current two-finger pinch gesture.
	 */
	public final PointF endPoint;

	/***
	 * Distance of the current two-finger pinch gesture.
	 */
	public float distance;

	/***
	 * Angle of the current two-finger pinch gesture.
	 */
	public float angle;

	/**
	 * Both points are created once. The setters copy coordinates and never keep the caller's
	 * PointF.
	 */
	public PinchPoints() {
		startPoint = new PointF();
		endPoint = new PointF();
	}

	/***
	 * Compute the angle of the pinch gesture.
	 * 
	 * @return angle of the pinch gesture.
	 */
	public float computeAngle() {
		// updateEndPoint passes this angle to cos and sin, so it is in radians.
		angle = TouchGeometry.angleBetween(startPoint, endPoint);
		return angle;
	}

	/***
	 * Compute the distance of the pinch gesture.
	 * 
	 * @return distance of the pinch gesture.
	 */
	public float computeDistance() {
		distance = TouchGeometry.distanceBetween(startPoint, endPoint);

		return distance;
	}

	/***
	 * Set the new end point of the pinch gesture.
	 * 
	 * @param point
	 *            new end point.
	 */
	public void setEndPoint(PointF point) {
		endPoint.x = point.x;
		endPoint.y = point.y;
	}

	/***
	 * Set the new start point of the pinch gesture.
	 * 
	 * @param point
	 *            new start point.
	 */
	public void setStartPoint(PointF point) {
		startPoint.x = point.x;
		startPoint.y = point.y;
	}

	/***
	 * Extract a pinch gesture's start and end points from a two-finger
	 * {@link MotionEvent}.
	 * 
	 * @param event
	 *            the motion event.
	 */
	public void setFromEvent(MotionEvent event) {
		// The event needs at least two pointers. Pointer 0 becomes the start point and pointer 1
		// the end point.
		startPoint.x = event.getX(0);
		startPoint.y = event.getY(0);

		endPoint.x = event.getX(1);
		endPoint.y = event.getY(1);
	}

	/***
	 * Given this points' distance and angle, compute the end point.
	 */
	public void updateEndPoint() {
		// Rebuilds the end point from distance and angle. Example: start (0,0), distance 10, angle
		// 0 gives end (10,0).
		endPoint.x = startPoint.x + distance * FloatMath.cos(angle);
		endPoint.y = startPoint.y + distance * FloatMath.sin(angle);
	}

}
