/*
 * On a tap on a year row, highlights the row and opens the spec selection screen with the tapped
 * year item and the brand id, expecting a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.activity.CarSpecSelectActivity;
import com.example.activity.CarYearActivity;

import java.io.Serializable;

public class CarYearItemClickListener implements AdapterView.OnItemClickListener {
    final CarYearActivity activity;

    public CarYearItemClickListener(CarYearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CarYearActivity.getAdapter(this.activity).setSelectedPosition(position);
        CarYearActivity.getAdapter(this.activity).notifyDataSetInvalidated();
        Intent intent = new Intent(this.activity, CarSpecSelectActivity.class);
        intent.putExtra("CarYear", (Serializable) CarYearActivity.getYearList(this.activity).get(position));
        // Forwards the brand id this activity holds under the same carBrandId key the type screen
        // used, so every step of the brand, type, year and spec chain carries it.
        intent.putExtra("carBrandId", CarYearActivity.getBrandId(this.activity));
        this.activity.startActivityForResult(intent, 100);
    }
}
