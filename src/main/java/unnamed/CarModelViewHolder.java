/*
 * Caches the text and divider views of one model row so CarModelAdapter can refill a recycled row
 * without repeating findViewById lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CarModelViewHolder {
	TextView textView;
	ImageView dividerView;
	private CarModelViewHolder() {
	}
	
	public static CarModelViewHolder bind(View itemView) {
		CarModelViewHolder carmodelviewholder = new CarModelViewHolder();
		carmodelviewholder.textView = (TextView) itemView.findViewById(R.id.car_model_text);
		carmodelviewholder.dividerView = (ImageView) itemView.findViewById(R.id.divider);
		return carmodelviewholder;
	}
}
