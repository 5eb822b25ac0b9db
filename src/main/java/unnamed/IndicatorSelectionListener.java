package unnamed;

/**
 * Told by the page indicator which page was chosen.
 */
public interface IndicatorSelectionListener {
	void onIndicatorSelected(int whichIsSelected);
}
