/*
 * On a tap on a brand row, marks that row as selected and opens the car type screen with the
 * tapped car info, expecting a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.activity.CarBrandActivity;
import com.example.activity.CarTypeActivity;

import java.io.Serializable;

public class CarBrandItemClickListener implements AdapterView.OnItemClickListener {
    final CarBrandActivity activity;

    public CarBrandItemClickListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CarBrandActivity.getAdapter(this.activity).setSelectedPosition(position);
        // notifyDataSetInvalidated forces the list to redraw, so the selection highlight moves to
        // the new row.
        CarBrandActivity.getAdapter(this.activity).notifyDataSetInvalidated();
        Intent intent = new Intent(this.activity, CarTypeActivity.class);
        intent.putExtra("CarInformation", (Serializable) CarBrandActivity.getCarInfos(this.activity).get(position));
        // Request code 100 lets the activity match the result when it comes back.
        this.activity.startActivityForResult(intent, 100);
    }
}
