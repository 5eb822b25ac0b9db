package unnamed;

/**
 * Told by CustomerSpinner which item the user chose.
 */
public abstract interface SpinnerSelectListener {
	public abstract void onItemSelected(int position);
}
