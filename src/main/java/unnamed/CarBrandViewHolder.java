/*
 * Holds the child views of one brand row, looked up once in bind so CarBrandAdapter can reuse them
 * when a row view is recycled.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CarBrandViewHolder {
	TextView letterView;
	TextView nameView;
	View rowView;// 行视图
	private ImageView logoView;

	private CarBrandViewHolder() {
	}

	public static CarBrandViewHolder bind(View itemView) {
		CarBrandViewHolder carbrandviewholder = new CarBrandViewHolder();
		carbrandviewholder.letterView = (TextView) itemView.findViewById(R.id.name_first_letter);
		carbrandviewholder.nameView = (TextView) itemView.findViewById(R.id.car_brand_name);
		// logoView is bound to the view with id divider and, being private, is reachable only
		// inside this class.
		carbrandviewholder.logoView = (ImageView) itemView.findViewById(R.id.divider);
		carbrandviewholder.rowView = itemView.findViewById(R.id.brand_row_view);
		return carbrandviewholder;
	}
}
