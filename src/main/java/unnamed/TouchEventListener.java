/*
 * Single-method callback that receives a MotionEvent and answers with a boolean.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchEventListener {
    boolean handleTouch(MotionEvent motionEvent);
}
