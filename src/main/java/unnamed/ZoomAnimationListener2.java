package unnamed;

/**
 * Provides hooks into a zoom animation.
 */
public interface ZoomAnimationListener2 {

	/**
	 * Called after each step of the animation.
	 * 
	 * @param zoom
	 *            Zoom factor in absolute scale.
	 * @param fix
	 *            X coordinate.
	 * @param fiy
	 *            Y coordinate.
	 */
	public void onStep(float zoom, float fix, float fiy);

	/**
	 * Called after the last step of the animation.
	 */
	public void onEnd();
}
