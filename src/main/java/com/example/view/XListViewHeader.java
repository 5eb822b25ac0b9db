package com.example.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh header of XListView and PullToRefreshExpandableListView. Its visible height
 * starts at 0 and follows the drag. State 0 asks to pull, 1 asks to release and 2 shows the
 * spinner while refreshing.
 */
public class XListViewHeader extends LinearLayout {

	private LinearLayout container;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView hintText;
	private int state = 0;

	private Animation rotateUpAnim;
	private Animation rotateDownAnim;

	public XListViewHeader(Context context) {
		super(context);
		// 初始高度为0，隐藏头部
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		addView(container, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 0));
		setGravity(Gravity.BOTTOM);

		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

		rotateUpAnim = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnim.setDuration(180);
		rotateUpAnim.setFillAfter(true);
		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnim.setDuration(180);
		rotateDownAnim.setFillAfter(true);
	}

	public void setState(int state) {
		if (state == this.state)
			return;
		if (state == 2) {
			// 显示进度
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			hintText.setText(R.string.refresh_refreshing);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			if (state == 1) {
				arrowImage.startAnimation(rotateUpAnim);
				hintText.setText(R.string.refresh_release_now);
			} else {
				// The arrow turns back only when leaving "release"; after a refresh it is already
				// down.
				if (this.state == 1) {
					arrowImage.startAnimation(rotateDownAnim);
				} else {
					arrowImage.clearAnimation();
				}
				hintText.setText(R.string.refresh_pull_now);
			}
		}
		this.state = state;
	}

	/**
	 * Negative heights are taken as 0.
	 */
	public void setVisibleHeight(int height) {
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container
				.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		return container.getLayoutParams().height;
	}

}
