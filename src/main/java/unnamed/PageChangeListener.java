/*
 * Page callbacks that all do nothing, so a subclass can override only the ones it needs.
 */
package unnamed;

public class PageChangeListener 
	{
		
		public void onPageSelected(int index)
		{
			
		}
		
		public void onPageScrolled(int index, float offset,int misc)
		{
			
		};
		
		public void onPageScrollStateChanged(int state)
		{
		
		}
	}
