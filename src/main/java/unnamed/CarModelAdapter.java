/*
 * List adapter that shows one text field per CarInformation item, chosen by the display mode given
 * at construction: model name, year or type. Items arrive later through setItems. getView recycles
 * rows through a CarModelViewHolder kept in the row tag and highlights the index passed to
 * setSelectedPosition.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.model.CarInformation;

import java.util.ArrayList;

public class CarModelAdapter extends BaseAdapter {

	private Context context;
	// 要显示的是：(int displayMode)
	// 2：显示汽车型号
	// 3：显示汽车年份
	// 4：显示规格
	private int displayMode = MODEL;
	
	/**
	 * Codes that displayMode is compared against in getView; any other value leaves the row text
	 * untouched.
	 */
	private static final int MODEL = 2, TIME = 3, STANDARD = 4;
	
	private ArrayList cars;
	
	private int selectedPosition = -1;
	
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
	
	public CarModelAdapter(Context context, int displayMode) {
		this.context = context;
		this.displayMode = displayMode;
	}
	public void setItems(ArrayList cars) {
		this.cars = cars;
	}
	@Override
	public int getCount() {
		// Before setItems runs the list is null, and the adapter then reports zero rows instead of
		// throwing.
		return cars == null ? 0 : cars.size();
	}

	@Override
	public Object getItem(int p) {
		return cars.get(p);
	}

	@Override
	public long getItemId(int p) {
		return p;
	}

	@Override
	public View getView(int p, View cView, ViewGroup pView) {
		CarModelViewHolder viewHolder;
		if(cView == null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			cView = inflater.inflate(R.layout.item_car_model, null);
			viewHolder = CarModelViewHolder.bind(cView);
			cView.setTag(viewHolder);
		}else{
			viewHolder = (CarModelViewHolder) cView.getTag();
		}
		
		CarInformation car = (CarInformation) cars.get(p);
		switch (displayMode) {
		case MODEL:
			viewHolder.textView.setText(car.getCar_model_name());
			break;
		case TIME:
			viewHolder.textView.setText(car.getCar_year());
			break;
		case STANDARD:
			viewHolder.textView.setText(car.getCar_type());
			// Only the type mode hides the divider; since displayMode is fixed per adapter, every
			// row of that adapter gets the same treatment.
			viewHolder.dividerView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
		// Set on both branches because a recycled row keeps the background of its previous
		// position.
		if (selectedPosition == p) {// 选中高亮
			cView.setBackgroundColor(Color.RED);
		}else{
			cView.setBackgroundColor(Color.TRANSPARENT);
		}
		return cView;
	}
}
