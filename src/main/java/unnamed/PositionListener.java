package unnamed;

/**
 * Receives each new image position, such as the ones TimedPanAnimation interpolates frame by
 * frame.
 */
public interface PositionListener {
	void onPositionChanged(float positionX, float positionY);
}
