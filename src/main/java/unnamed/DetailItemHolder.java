/*
 * Caches the text views and the top and bottom dividers of one detail row. bind finds each once by
 * id, and the static getters return them when the row is filled.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class DetailItemHolder
{
	private TextView nameText;
	private TextView countText;
	private TextView titleText;
	private TextView descText;
	private View topDivider;
	private View bottomDivider;
	
	private DetailItemHolder()
	{	
	}
	
	public static TextView getNameText(DetailItemHolder holder)
	{
		return holder.nameText;
	}
	public static TextView getTitleText(DetailItemHolder holder)
	{
		return holder.titleText;
	}
	public static TextView getDescText(DetailItemHolder holder)
	{
		return holder.descText;
	}
	public static TextView getCountText(DetailItemHolder holder)
	{
		return holder.countText;
	}
	public static View getTopDivider(DetailItemHolder holder)
	{
		return holder.topDivider;
	}
	public static View getBottomDivider(DetailItemHolder holder)
	{
		return holder.bottomDivider;
	}
	
	public static DetailItemHolder bind(View view)
	{
	    DetailItemHolder holder = new DetailItemHolder();
	    
	    // Field and id names differ here: nameText holds detail_title, titleText holds name, and
	    // descText holds history.
	    holder.nameText = (TextView) view.findViewById(R.id.detail_title);
		holder.titleText = (TextView) view.findViewById(R.id.name);
		holder.descText = (TextView) view.findViewById(R.id.history);
		holder.countText = (TextView) view.findViewById(R.id.item_count);
		// The dividers are stored as plain Views, so no cast is done and any view type with these
		// ids is accepted.
		holder.topDivider = view.findViewById(R.id.divider_top);
		holder.bottomDivider = view.findViewById(R.id.divider_bottom);
	
		return holder;
	}
}
