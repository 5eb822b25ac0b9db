/*
 * Maps a finger's position on the alphabet side bar to a letter, scrolls the brand list to that
 * letter's first row, and shows the letter in an overlay while the finger is down. It returns
 * false until the activity's letter-to-position map exists, and true otherwise.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.example.activity.CarBrandActivity;

public class CarBrandSideBarTouchListener implements View.OnTouchListener {
    final CarBrandActivity activity;

    public CarBrandSideBarTouchListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (CarBrandActivity.getLetterIndex(this.activity) == null) {
            return false;
        }
        // The index is the touch height divided by one letter's height, truncated toward zero.
        // With an item height of 40, a y of 130 gives index 3. Any index outside the letters array
        // skips scrolling.
        int currentIndex = (int) (event.getY() / CarBrandActivity.getItemHeight(this.activity));
        if (currentIndex > -1 && currentIndex < CarBrandActivity.getIndexLetters(this.activity).length) {
            String currentLetter = CarBrandActivity.getIndexLetters(this.activity)[currentIndex];
            if (CarBrandActivity.getLetterIndex(this.activity).containsKey(currentLetter)) {
                int firstPosition = ((Integer) CarBrandActivity.getLetterIndex(this.activity).get(currentLetter)).intValue();
                // Header rows sit before the data, so their count is added: two headers and a
                // first position of 5 select row 7.
                if (CarBrandActivity.getListView(this.activity).getHeaderViewsCount() > 0) {
                    CarBrandActivity.getListView(this.activity).setSelectionFromTop(CarBrandActivity.getListView(this.activity).getHeaderViewsCount() + firstPosition, 0);
                } else {
                    CarBrandActivity.getListView(this.activity).setSelectionFromTop(firstPosition, 0);
                }
                CarBrandActivity.getEmptyView(this.activity).setVisibility(View.VISIBLE);
                CarBrandActivity.getEmptyView(this.activity).setText(CarBrandActivity.getIndexLetters(this.activity)[currentIndex]);
            }
        }
        // Down (0) darkens the bar. Up (1) makes it transparent and hides the overlay. Other
        // actions leave both alone.
        switch (event.getAction()) {
            case 0:
                CarBrandActivity.getSideBar(this.activity).setBackgroundColor(Color.parseColor("#606060"));
                break;
            case 1:
                CarBrandActivity.getSideBar(this.activity).setBackgroundColor(Color.parseColor("#00ffffff"));
                CarBrandActivity.getEmptyView(this.activity).setVisibility(View.GONE);
                break;
        }
        return true;
    }
}
