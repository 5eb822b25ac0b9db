/*
 * A RelativeLayout that, when built from XML attributes, adds its own progress view and records
 * every other child in extraViews. The progress view carries a string tag, and the addView
 * override checks that tag to keep the progress view out of the list.
 */
package com.example.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.piccclub.R;

import java.util.ArrayList;
import java.util.List;

public class ProgressLayout extends RelativeLayout {

	private View progressView;
	/**
	 * This is initialised at declaration, which runs after the RelativeLayout constructor and
	 * before initProgress, so the list exists when initProgress's own addView reaches the
	 * override.
	 */
	private List extraViews = new ArrayList();

	public ProgressLayout(Context context) {
		super(context);
	}

	public ProgressLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initProgress(attributeSet);
	}

	public ProgressLayout(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);
		initProgress(attributeSet);
	}

	private void initProgress(AttributeSet attributeSet) {
		TypedArray typedarray = getContext().obtainStyledAttributes(
				attributeSet, R.styleable.ProgressLayout);

		int color = 0;
		// Attribute indexes 0, 1 and 2 are the overlay colour, the initial visibility and the
		// progress style; by default the colour is 0 and the view starts hidden.
		color = typedarray.getColor(0, 0x00);
		boolean visible = typedarray.getBoolean(1, false);
		// defaults to the app's own progress style resource
		int progressStyle = typedarray.getResourceId(2, R.style.ProgressLayoutStyle);

		typedarray.recycle();
		RelativeLayout.LayoutParams params = null;

		// A colour of 0 gives a bare progress bar with its own background, centred in the layout.
		// Any other colour gives a full-size layout filled with that colour, holding a centred bar
		// in the chosen style.
		if (color == 0) {
			progressView = new ProgressBar(getContext(), null, R.style.ProgressLayoutStyle);

			Log.e("1111", "11");
			progressView.setBackgroundResource(R.drawable.progressbar3);
			
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
		} else {
			LinearLayout linearlayout = new LinearLayout(getContext());
			linearlayout.setGravity(Gravity.CENTER);
			linearlayout.setBackgroundColor(color);
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			linearlayout.addView(new ProgressBar(getContext(), null,
					progressStyle));
			progressView = linearlayout;
		}
		progressView.setTag("ProgressLayout.TAG_PROGRESS");
		if (visible == false)
			progressView.setVisibility(View.GONE);
		// addView with params goes through the three-argument addView below, where the tag keeps
		// this view out of extraViews.
		addView(progressView, params);
	}

	@Override
	public void addView(View view, int i, ViewGroup.LayoutParams layoutparams) {
		super.addView(view, i, layoutparams);
		if (view.getTag() == null
				|| !view.getTag().equals("ProgressLayout.TAG_PROGRESS"))
			extraViews.add(view);
	}
}
