package unnamed;

/**
 * Told by TimesSpinner which time slot the user chose.
 */
public abstract interface TimeSpinnerListener {
	public abstract void onTimeSelected(int position);
}
