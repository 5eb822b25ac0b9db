/*
 * Runs when an item's first animation ends and then collapses the item's height to zero, queueing
 * the item for removal by DismissCompleteListener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * 移走某项
 * 
 */
class DismissAnimationListener extends AnimatorListenerAdapter {
	final ListItemController host;
	private final View target;
	private final int startHeight;
	private final int position;
	private final ViewGroup.LayoutParams params;

	DismissAnimationListener(final ListItemController controller,
			final View view, final int height, final int position,
			final ViewGroup.LayoutParams layoutParams) {
		super();
		this.host = controller;
		this.target = view;
		this.startHeight = height;
		this.position = position;
		params = layoutParams;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		super.onAnimationEnd(animation);
		((ViewGroup) target).removeViewAt(0);
		Log.d("Selected view", target.getClass() + "..." + target.getId()
				+ host.dismissRefCount);
		Log.e("mDismissAnimationRefCount", host.dismissRefCount + "");
		// 移除动画
		final ValueAnimator dismissAnimator = ValueAnimator.ofInt(startHeight,
				0).setDuration(host.animationDuration);
		// When the collapse ends, the completion listener decrements the host's counter and
		// reports every queued position once that counter reaches zero.
		dismissAnimator.addListener(new DismissCompleteListener(this));

		dismissAnimator
				.addUpdateListener(new HeightUpdateListener(this, params,
						target));
		// 将要移除的
		host.pendingDismisses.add(new PendingDismiss(host, position, target));
		dismissAnimator.start();
	}
}
