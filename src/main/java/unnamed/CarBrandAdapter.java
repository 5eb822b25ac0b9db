/*
 * List adapter that shows car brands from a raw list of CarInformation items, grouping them under
 * first-letter headers and painting one selected row red. getView recycles rows through a
 * CarBrandViewHolder kept in each row's tag. setSelectedPosition only changes which index is
 * highlighted, so the change shows the next time getView runs for the affected rows.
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

public class CarBrandAdapter extends BaseAdapter{
	private Context context;
	
	/**
	 * Each element is cast to CarInformation in getView, so every item must be one, and the list
	 * must not be null because getCount reads its size.
	 */
	private ArrayList cars;
	
	/**
	 * -1 matches no position, so no row is highlighted until a selection is set.
	 */
	private int selectedPosition = -1;

	private boolean showHighlight = false;
	
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@SuppressWarnings("rawtypes")
	public CarBrandAdapter(Context context, ArrayList cars) {
		this.context = context;
		this.cars = cars;
	}
	@Override
	public int getCount() {
		return cars.size();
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
		CarBrandViewHolder viewHolder;
		if(cView == null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			cView = inflater.inflate(R.layout.item_car_brand, null);
			viewHolder = CarBrandViewHolder.bind(cView);
			cView.setTag(viewHolder);
		}else{
			viewHolder = (CarBrandViewHolder) cView.getTag();
		}
		CarInformation carInfo = (CarInformation) cars.get(p);
		// 处理 viewHolder
		if(p == 0){
			viewHolder.letterView.setVisibility(View.VISIBLE);
		}else{
			String s1 = carInfo.getName_first_letter();
			CarInformation carInfo2 = (CarInformation) cars.get(p-1);
			if(s1.equals(carInfo2.getName_first_letter())){
				viewHolder.letterView.setVisibility(View.GONE);
			}else{
				viewHolder.letterView.setVisibility(View.VISIBLE);
			}
		}
		viewHolder.letterView.setText(carInfo.getName_first_letter());
		viewHolder.nameView.setText(carInfo.getCar_brand_name());
		
		// Both branches set the background because a recycled row keeps the color from its
		// previous position.
		if (selectedPosition == p) {// 选中高亮
			viewHolder.rowView.setBackgroundColor(Color.RED);
		}else{
			viewHolder.rowView.setBackgroundColor(Color.TRANSPARENT);
		}
		return cView;
	}
}
