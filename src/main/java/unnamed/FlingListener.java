/*
 * Receives the pan distance of each fling frame, and the end of the fling.
 */
package unnamed;

public  interface FlingListener
{
	void onFlingEnd();
	void onFlingMove(float panX, float panY);
}
