/*
 * Connects the zoom animation to the gesture handler. Each step applies a scale only if it lies
 * within the zoom limits. The end clears the animating flag that blocks touch handling, then
 * settles the image.
 */
package unnamed;

class ZoomAnimationListener implements ZoomAnimationListener2
{

	final ImageGestureHandler owner;

	ZoomAnimationListener(ImageGestureHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public void onEnd()
	{
		owner.animating = false;
		owner.finishGesture();
	}

	@Override
	public void onStep(float scale,float pivotX, float pivotY)
	{
		if( scale <= owner.maxZoom && scale >= owner.minZoom )
		{
			owner.zoomTo(scale,pivotX,pivotY);
		}
	}

};
