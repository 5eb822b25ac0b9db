/*
 * Callback receiving a SwitchButton and its new checked state.
 */
package unnamed;

import com.example.view.SwitchButton;

public interface SwitchCheckListener {
	public void onCheckedChanged(SwitchButton buttonView, boolean isChecked);
}
