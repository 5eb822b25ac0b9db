/*
 * Caches the views of one pack row, found once by id in bind. Only the title and subtitle are
 * handed out, through static getters that take the holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PackItemHolder
{
	private ImageView image;
	private TextView title;
	private TextView subtitle;
	
	private PackItemHolder()
	{	
	}
	
	
	public static TextView getTitle(PackItemHolder holder)
	{
		return holder.title;
	}
	public static TextView getSubtitle(PackItemHolder holder)
	{
		return holder.subtitle;
	}
	
	public static PackItemHolder bind(View view)
	{
	    PackItemHolder holder = new PackItemHolder();
	    
		
	    holder.image = (ImageView) view.findViewById(R.id.image);
		holder.title = (TextView) view.findViewById(R.id.item_title);
		holder.subtitle = (TextView) view.findViewById(R.id.sub_title);
	
		return holder;
	}
	
}
