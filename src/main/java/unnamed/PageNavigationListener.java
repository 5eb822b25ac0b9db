/*
 * Callback for moving to the previous page or the next one.
 */
package unnamed;

public abstract interface PageNavigationListener 
{
	public abstract void onPrevious();
	
	public abstract void onNext();
}
