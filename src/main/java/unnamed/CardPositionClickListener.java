/*
 * Click handler that reads an Integer position from the clicked view's tag and asks the adapter to
 * select that item.
 */
package unnamed;

import android.view.View;

import com.example.view.CardPackAdapter;

public class CardPositionClickListener implements
		View.OnClickListener 
{
	final CardPackAdapter adapter;

	public CardPositionClickListener(CardPackAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		Integer intTag = (Integer) v.getTag();
		CardPackAdapter.selectItem(adapter, intTag.intValue());
	}
}
