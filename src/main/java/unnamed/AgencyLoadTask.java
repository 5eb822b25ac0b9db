/*
 * Runnable that resets the agency activity's back-press counter to zero when it runs.
 */
package unnamed;

import com.example.activity.AgencyActivity;

public class AgencyLoadTask implements Runnable {
    final AgencyActivity activity;

    public AgencyLoadTask(AgencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AgencyActivity.setBackPressCount(this.activity, 0);
    }
}
