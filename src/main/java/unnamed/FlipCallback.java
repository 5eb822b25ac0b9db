/*
 * Events raised by FlipAnimator as each view flips back in and when the chain finishes.
 */
package unnamed;

public interface FlipCallback {
  public abstract void onFirstFlipIn();

  public abstract void onSecondFlipIn();

  public abstract void onThirdFlipIn();

  public abstract void onFlipFinished();
}
