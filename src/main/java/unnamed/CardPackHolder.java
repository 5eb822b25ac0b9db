/*
 * Holds the header, title and container views of one card pack row. bind finds each view once by
 * id, and the static getters hand them back, so later code need not search the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CardPackHolder
{
	private View headerView;
	private TextView label;
	private LinearLayout container;
	
	private CardPackHolder()
	{	
	}
	
	
	public static View getHeaderView(CardPackHolder holder)
	{
		return holder.headerView;
	}
	public static TextView getLabel(CardPackHolder holder)
	{
		return holder.label;
	}
	public static LinearLayout getContainer(CardPackHolder holder)
	{
		return holder.container;
	}

	
	/**
	 * findViewById returns null for an id missing from this layout, and that null is stored
	 * without complaint; a found view of another type fails its cast.
	 */
	public static CardPackHolder bind(View view)
	{
	    CardPackHolder holder = new CardPackHolder();
	    
	    
		holder.headerView = view.findViewById(R.id.header);
		holder.container = (LinearLayout) view.findViewById(R.id.card_pack_container);
		holder.label = (TextView) view.findViewById(R.id.pack_title);
		return holder;
	}
	
}
