package unnamed;

/**
 * onDragMove gets the image translation; onDragStart gets the raw touch point.
 */
public interface ZoomListener
{
	
	//called when the image position changes
	public void onDragMove(float x, float y);
	
	//called when the image begins moving
	public void onDragStart(float x, float y);
	
	//called when the image scale changes
	public void onScale(float scale);
}
