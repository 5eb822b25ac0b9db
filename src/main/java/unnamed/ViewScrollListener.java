/*
 * Moves the image view to each position reported by a pan animation and redraws it at once; the
 * position is applied without the handler's bounds clamping.
 */
package unnamed;

import com.example.view.GestureImageView;

class ViewScrollListener implements
		PositionListener 
{
	final ImageGestureHandler owner;
	private final GestureImageView view;

	ViewScrollListener(ImageGestureHandler owner,GestureImageView view)
	{
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onPositionChanged(float x, float y) 
	{
		view.setPosition(x, y);
		view.redraw();
	}
};
