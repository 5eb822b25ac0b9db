package unnamed;

/**
 * Told by CustomerSpinner which date the user chose.
 */
public abstract interface DateSpinnerListener {
	public abstract void onDateSelected(int position);
}
