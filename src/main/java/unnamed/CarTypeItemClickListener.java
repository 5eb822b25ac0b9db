/*
 * On a tap on a car type row, highlights the row and opens the year screen with the tapped type
 * and the brand id, expecting a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.activity.CarTypeActivity;
import com.example.activity.CarYearActivity;

import java.io.Serializable;

public class CarTypeItemClickListener implements AdapterView.OnItemClickListener {
    final CarTypeActivity activity;

    public CarTypeItemClickListener(CarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CarTypeActivity.getAdapter(this.activity).setSelectedPosition(position);
        CarTypeActivity.getAdapter(this.activity).notifyDataSetInvalidated();
        Intent intent = new Intent(this.activity, CarYearActivity.class);
        intent.putExtra("CarType", (Serializable) CarTypeActivity.getTypeList(this.activity).get(position));
        // The brand id is read from this screen's brand info, not from the tapped type, and passed
        // under the carBrandId key.
        intent.putExtra("carBrandId", CarTypeActivity.getBrandInfo(this.activity).getCar_brand_id());
        // Request code 100, the same as on the brand screen.
        this.activity.startActivityForResult(intent, 100);
    }
}
