/*
 * A ProgressBar that draws its progress as a whole-number percentage in white text, centred over
 * the bar. setProgress refreshes the text and onDraw paints it.
 */
package com.example.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar {
	private Paint paint;
	private String text;

	public MyProgressBar(Context context) {
		super(context);
		this.initPaint();
	}

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaint();
	}

	public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPaint();
	}

	private void initPaint() {
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setColor(Color.WHITE);
	}

	private void updateText(int progress) {
		// The value is truncated, not rounded: progress 37 of a max of 200 gives 18.5, which is
		// shown as "18%".
		this.text = (int) (progress * 1.0f / getMax() * 100) + "%";
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Rect rect = new Rect();

		this.paint.getTextBounds(this.text, 0, this.text.length(), rect);

		// getTextBounds measures from the baseline origin, so subtracting the bounds' centre from
		// the view's centre puts the middle of the glyphs at the middle of the view. centerY is
		// negative for text that sits above the baseline.
		int x = getWidth() / 2 - rect.centerX();
		int y = getHeight() / 2 - rect.centerY();
		canvas.drawText(this.text, x, y, this.paint);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		updateText(progress);
	}

}
