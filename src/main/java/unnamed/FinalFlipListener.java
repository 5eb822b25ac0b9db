/*
 * Reports the last two flip events to the FlipCallback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Attached to the third in-animator, the last link of the chain. Its start fires onThirdFlipIn and
 * its end fires onFlipFinished.
 */
class FinalFlipListener extends AnimatorListenerAdapter
{
  final FlipAnimator flipAnimator;

  FinalFlipListener(FlipAnimator flipAnimator)
  {
    this.flipAnimator = flipAnimator;
  }

  @Override
  public void onAnimationEnd(Animator animator)
  {
    super.onAnimationEnd(animator);
    this.flipAnimator.callback.onFlipFinished();
  }

  @Override
  public void onAnimationStart(Animator animator)
  {
    super.onAnimationStart(animator);
    this.flipAnimator.callback.onThirdFlipIn();
  }
}
