/*
 * Holder for rows that have no child views; create does not use its view argument.
 */
package unnamed;

import android.view.View;

public class EmptyHolder
{
	private EmptyHolder()
	{

	}

	
	public static EmptyHolder create(View view)
	{
		EmptyHolder holder = new EmptyHolder();

		return holder;
	}

}
