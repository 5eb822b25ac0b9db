package unnamed;

/**
 * Told by CirclePageIndicator which page's dot is now selected.
 */
public abstract interface IndicatorSelectionListener {
	public abstract void onIndicatorSelected(int whichIsSelected);
}
