/*
 * On a tap on a spec row, highlights the row, records the tapped spec's type name and id on the
 * activity, and reveals the confirm view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.example.activity.CarSpecSelectActivity;
import com.example.model.CarInformation;

public class CarSpecSelectItemClickListener implements AdapterView.OnItemClickListener {
    final CarSpecSelectActivity activity;

    public CarSpecSelectItemClickListener(CarSpecSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CarSpecSelectActivity.getAdapter(this.activity).setSelectedPosition(position);
        CarSpecSelectActivity.getAdapter(this.activity).notifyDataSetInvalidated();
        CarSpecSelectActivity.setSelectedName(this.activity, ((CarInformation) CarSpecSelectActivity.getSpecList(this.activity).get(position)).getCar_type());
        // The numeric car id is stored as a string. Position indexes straight into the activity's
        // spec list, so that list must still match the rows the adapter shows.
        CarSpecSelectActivity.setSelectedSpecId(this.activity, String.valueOf(((CarInformation) CarSpecSelectActivity.getSpecList(this.activity).get(position)).getCar_id()));
        CarSpecSelectActivity.getConfirmView(this.activity).setVisibility(View.VISIBLE);
    }
}
