/*
 * Turns a click into a card event: the clicked view's tag is used as an index into the shared card
 * list, and the card found there goes to the adapter's listener along with that index.
 */
package unnamed;

import android.view.View;

import com.example.model.MyCardInfo;
import com.example.view.CardPackAdapter;

import java.util.ArrayList;

public class CardClickListener implements
		View.OnClickListener 
{
	final CardPackAdapter adapter;
	private final ArrayList cards;

	public CardClickListener(CardPackAdapter adapter2, ArrayList cards)
	{
		this.adapter = adapter2;
		this.cards = cards;
	}

	@Override
	public void onClick(View v)
	{
		// The tag must hold an Integer within the list's range, or the unboxing or the get call
		// throws.
		Integer intTag = (Integer)v.getTag();
		MyCardInfo cardInfo = (MyCardInfo)cards.get(intTag.intValue());
		CardPackAdapter.getClickListener(adapter).onCardClick(cardInfo,intTag.intValue());
	}
}
