/*
 * Turns fling frames into scrolls of the gesture handler; the end of a fling triggers nothing.
 */
package unnamed;

class PanFlingListener implements FlingListener {

	final ImageGestureHandler owner;

	PanFlingListener(ImageGestureHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onFlingEnd() {

	}

	@Override
	public void onFlingMove(float panX, float panY) {
		// Adds the frame's movement to the handler's current point, so scrollBy pans by that
		// amount.
		owner.scrollBy(owner.currentPoint.x + panX, owner.currentPoint.y + panY);

	}

};
