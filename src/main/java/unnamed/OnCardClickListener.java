/*
 * Receives the clicked card and its index in the card list.
 */
package unnamed;

import com.example.model.MyCardInfo;

public abstract interface OnCardClickListener 
{
	public abstract void onCardClick(MyCardInfo cardInfo,int position);
}
