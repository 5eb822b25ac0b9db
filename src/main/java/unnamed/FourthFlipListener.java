/*
 * Links the second view's flip-in to the third view's flip-out.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Attached to the second in-animator. Its start fires onSecondFlipIn, and its end starts the third
 * out-animator, which keeps the chain going.
 */
class FourthFlipListener extends AnimatorListenerAdapter
{
  final FlipAnimator flipAnimator;
  private final ObjectAnimator nextAnimator;

  FourthFlipListener(FlipAnimator flipAnimator, ObjectAnimator nextAnimator)
  {
    this.flipAnimator = flipAnimator;
    this.nextAnimator = nextAnimator;
  }

  @Override
  public void onAnimationEnd(Animator animator)
  {
    super.onAnimationEnd(animator);
    this.nextAnimator.start();
  }

  @Override
  public void onAnimationStart(Animator animator)
  {
    super.onAnimationStart(animator);
    this.flipAnimator.callback.onSecondFlipIn();
  }
}
