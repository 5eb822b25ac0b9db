/*
 * Caches the image, title, subtitle, label and divider views of one coupon row, so the adapter can
 * fill the row through the static getters without repeating id lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CouponItemHolder
{
	private ImageView image;
	private TextView title;
	private TextView subtitle;
	private TextView label;
	private View divider;
	
	private CouponItemHolder()
	{	
	}
	
	
	public static ImageView getImage(CouponItemHolder holder)
	{
		return holder.image;
	}
	public static TextView getTitle(CouponItemHolder holder)
	{
		return holder.title;
	}
	public static TextView getSubtitle(CouponItemHolder holder)
	{
		return holder.subtitle;
	}
	public static TextView getLabel(CouponItemHolder holder)
	{
		return holder.label;
	}
	public static View getDivider(CouponItemHolder holder)
	{
		return holder.divider;
	}


	public static CouponItemHolder bind(View view)
	{
	    CouponItemHolder holder = new CouponItemHolder();
	    
		
	    holder.image = (ImageView) view.findViewById(R.id.image);
		// The label field is bound to the view with id count, so a maintainer searching for a
		// label id will not find it.
		holder.label = (TextView) view.findViewById(R.id.count);
		holder.title = (TextView) view.findViewById(R.id.coupon_title);
		holder.subtitle = (TextView) view.findViewById(R.id.coupon_sub_title);
		// The divider is kept as a plain View, so no cast is done and any view type with this id
		// is accepted.
		holder.divider = view.findViewById(R.id.divider);
	
		return holder;
	}
	
}
