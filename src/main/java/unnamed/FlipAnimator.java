/*
 * Builds a chain of six rotationX animations over three views, each flipping out and then back in,
 * and reports progress to a FlipCallback. playFlip links the animators through listener classes so
 * that each one starts the next when it ends. The callback is read when the in-animations run, so
 * setCallback has to be called before playback reaches them. The whole chain takes 6 × 150 = 900
 * ms.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class FlipAnimator {
  /**
   * One interpolator instance is shared by every animator this object creates.
   */
  private Interpolator interpolator = new AccelerateInterpolator();
  FlipCallback callback;

  /** 返回 [翻出动画, 翻入动画] */
  private ArrayList createFlipAnimators(View view)
  {
    // Index 0 is the out-animation, rotating from 0 to -90 degrees, and index 1 is the
    // in-animation, rotating from 90 to 0 degrees. The view therefore turns away edge-on and comes
    // back from the opposite side.
    ArrayList list = new ArrayList();
    float[] inValues = new float[2];
    inValues[0] = 90F;
    inValues[1] = 0F;
    ObjectAnimator item = ObjectAnimator.ofFloat(view, "rotationX", inValues);
    float f = -90F;
    float[] outValues = new float[2];
    outValues[0] = 0F;
    outValues[1] = f;
    ObjectAnimator flipOut = ObjectAnimator.ofFloat(view, "rotationX", outValues);
    flipOut.setDuration(150L);
    flipOut.setInterpolator(this.interpolator);
    item.setDuration(150L);
    item.setInterpolator(this.interpolator);
    list.add(flipOut);
    list.add(item);
    return list;
  }

  public FlipAnimator setCallback(FlipCallback flipCallback)
  {
    this.callback = flipCallback;
    return this;
  }

  public ObjectAnimator playFlip(View firstView, View secondView, View thirdView)
  {
    ArrayList firstList = createFlipAnimators(firstView);
    ArrayList secondList = createFlipAnimators(secondView);
    ArrayList thirdList = createFlipAnimators(thirdView);
    ObjectAnimator firstOut = (ObjectAnimator)firstList.get(0);
    ObjectAnimator firstIn = (ObjectAnimator)firstList.get(1);
    ObjectAnimator secondOut = (ObjectAnimator)secondList.get(0);
    ObjectAnimator secondIn = (ObjectAnimator)secondList.get(1);
    ObjectAnimator thirdOut = (ObjectAnimator)thirdList.get(0);
    ObjectAnimator thirdIn = (ObjectAnimator)thirdList.get(1);
    // The order runs firstOut → firstIn → secondOut → secondIn → thirdOut → thirdIn. The
    // in-listeners fire onFirstFlipIn, onSecondFlipIn and onThirdFlipIn as their animators start.
    firstOut.addListener(new FirstFlipListener(this, firstIn));
    firstIn.addListener(new SecondFlipListener(this, secondOut));
    secondOut.addListener(new ThirdFlipListener(this, secondIn));
    secondIn.addListener(new FourthFlipListener(this, thirdOut));
    thirdOut.addListener(new FifthFlipListener(this, thirdIn));
    thirdIn.addListener(new FinalFlipListener(this));
    // Only the head of the chain is returned, and it is not started; the caller must call start on
    // it.
    return firstOut;
  }
}
