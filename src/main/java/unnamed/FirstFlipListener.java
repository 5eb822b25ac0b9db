/*
 * Chains the first view's flip-out to its flip-in.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Attached by playFlip to the first out-animator, the head of the chain; when that animator ends,
 * it starts the first in-animator.
 */
class FirstFlipListener extends AnimatorListenerAdapter
{
  final FlipAnimator flipAnimator;
  private final ObjectAnimator nextAnimator;

  FirstFlipListener(FlipAnimator flipAnimator, ObjectAnimator nextAnimator)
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
}
