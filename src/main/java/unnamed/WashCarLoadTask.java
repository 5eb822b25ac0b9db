/*
 * Builds the date list (argument 3) and the time slots and stores both on the activity, then posts
 * code 3 to its handler. The stores come first so that the handler's case 3 reads filled arrays.
 */
package unnamed;

import com.example.activity.NewWashCarActivity;

public class WashCarLoadTask implements Runnable {
	
    final NewWashCarActivity activity;

	public WashCarLoadTask(NewWashCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		NewWashCarActivity
				.setDates(activity, NewWashCarActivity.getDateList(activity, 3));
		NewWashCarActivity
				.setTimeSlots(activity, NewWashCarActivity
						.buildTimeSlotsFor(activity));
		NewWashCarActivity.getHandler(activity).sendEmptyMessage(3);

	}

}
