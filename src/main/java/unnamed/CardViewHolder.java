/*
 * Caches the five text and image views of one card row. bind looks each one up once by id, and the
 * static getters hand them back when the row is filled.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CardViewHolder
{
	private TextView nameText;
	private ImageView imageView;
	private TextView priceText;
	private TextView countText;
	private TextView titleText;
	
	private CardViewHolder()
	{	
	}
	
	
	public static TextView getNameText(CardViewHolder holder)
	{
		return holder.nameText;
	}
	
	public static ImageView getImageView(CardViewHolder holder)
	{
		return holder.imageView;
	}
	public static TextView getTitleText(CardViewHolder holder)
	{
		return holder.titleText;
	}
	public static TextView getPriceText(CardViewHolder holder)
	{
		return holder.priceText;
	}
	public static TextView getCountText(CardViewHolder holder)
	{
		return holder.countText;
	}



	
	public static CardViewHolder bind(View view)
	{
	    CardViewHolder holder = new CardViewHolder();
	    
		// Field names and ids are crossed: nameText holds the view with id title and titleText
		// holds the view with id name. Code that fills the row must go through the getters, not
		// the id names.
		holder.nameText = (TextView) view.findViewById(R.id.title);
		holder.imageView = (ImageView) view.findViewById(R.id.image_view);
		holder.priceText = (TextView) view.findViewById(R.id.price);
		holder.titleText = (TextView) view.findViewById(R.id.name);
		holder.countText = (TextView) view.findViewById(R.id.item_count);
		return holder;
	}
	
}
