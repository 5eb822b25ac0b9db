/*
 * Draws a two-state switch from four bitmaps: a slice of thumbOn, thumbOff, a frame, and a DST_IN
 * mask that limits everything to the frame's shape. A tap toggles checked. A drag slides the slice
 * by offset, and on release it either snaps back or toggles; both toggle paths notify the
 * listener. offset is reset to 0 right after each toggle's invalidate, so the next draw shows the
 * new resting state.
 */
package com.example.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.R;

import unnamed.SwitchCheckListener;
import unnamed.SwitchTouchListener;

/**
 * 磁性切换开关
 */
public class SwitchButton extends View implements View.OnClickListener {

	private float moveX = 0;
	private boolean checked = true;
	private float downX = 0;

	private Bitmap thumbOn ; // 开关打开时的背景图片
	private Bitmap thumbOff ; // 开关关闭时的背景图片
	private Bitmap mask ;
	private Bitmap frame ;
	// 控制在画布上绘制时的起止位置
	private Rect frameRect = null; // 控件矩形范围
	private Rect clipRect = null; // 画布剪裁区域矩形

	private int offset = 0;
	private int maxOffset ;
	// 开关的画笔
	private Paint maskPaint = null;
	private SwitchCheckListener listener = null;
	private boolean dragged = false;

	public SwitchButton(Context context) {
		this(context, null);
	}

	public void setListener(SwitchCheckListener listener) {
		this.listener = listener;
	}
	
	public void setChecked(boolean flag){
		checked = flag;
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public void initView() {
		//加载必要的图片内容
		thumbOn = BitmapFactory.decodeResource(getResources(),
				R.drawable.mask);
		thumbOff = BitmapFactory.decodeResource(getResources(),
				R.drawable.rd);
		frame = BitmapFactory.decodeResource(getResources(),
				R.drawable.frame);
		mask = BitmapFactory.decodeResource(getResources(),
				R.drawable.reno);
		setOnClickListener(this);
		this.setOnTouchListener(new SwitchTouchListener(this));
		//滑动最大范围
		maxOffset = thumbOn.getWidth() - frame.getWidth();
		//控件的矩形区域大小
		frameRect = new Rect(0, 0, frame.getWidth(), frame.getHeight());
		//剪切画布最大区域
		clipRect = new Rect();
		//抗锯齿,避免拖动时的闪烁
		maskPaint = new Paint();
		maskPaint.setAntiAlias(true);
		//背景不透明度
		maskPaint.setAlpha(0xff);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	@Override
	public void onClick(View v) {
		//开启滑动
		offset = checked ? maxOffset : -maxOffset;
		checked = !checked;
		if (listener != null)
			listener.onCheckedChanged(this, checked);
		invalidate();
		offset = 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The checked state rests on the right end of the strip, and a rightward drag moves the
		// window left. The unchecked state rests at 0, and a leftward drag moves the window right.
		if ((offset > 0) || ((offset == 0) && checked)) {
			if (clipRect != null)
				clipRect.set(maxOffset - offset, 0, thumbOn.getWidth()
						- offset, frame.getHeight());
		} else if ((offset < 0) || ((offset == 0) && !checked)) {
			if (clipRect != null)
				clipRect.set(-offset, 0, frame.getWidth() - offset,
						frame.getHeight());
		}
		// 图层问题,创建新层，防止多次绘制会有重叠的排斥效果
		int sc = canvas.saveLayer(new RectF(frameRect), null,
				Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
						| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
						| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
						| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		//buttonOn
		canvas.drawBitmap(thumbOn, clipRect, frameRect, null);
		canvas.drawBitmap(thumbOff, clipRect, frameRect, null);
		canvas.drawBitmap(frame, 0, 0, null); // 绘制边框
		// DST_IN inside the layer from saveLayer keeps the layer's pixels only where the mask is
		// opaque, and leaves the rest of the canvas untouched.
		canvas.drawBitmap(mask, 0, 0, maskPaint); // 绘制遮罩层
		canvas.restoreToCount(sc);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.setMeasuredDimension(frame.getWidth(), frame.getHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;
		switch (event.getAction()) {
		// ACTION_DOWN has no break and falls into default, so a press also redraws and reaches the
		// base class, which handles click detection.
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			dragged = false;

		default:
			invalidate(); // 间接调用onDraw函数，绘制图形
			ret = super.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = event.getX();
			offset = (int) (moveX - downX);
			// A drag toward the side the switch already sits on is cancelled and marked as
			// dragged; other drags are capped at ±maxOffset.
			if ((checked && offset < 0) || (!checked && offset > 0)) {
				dragged = true;
				offset = 0;
			}
			// 控制开关滑块的绘制位移，防止拖动过度，开关滑块漂出按钮
			if (Math.abs(offset) > maxOffset) {
				offset = offset > 0 ? maxOffset : -maxOffset;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// With maxOffset 40, a release at |offset| 15 snaps back and a release at 25 toggles.
			// A cancelled drag is consumed here. Any other release, including exactly 20, goes to
			// the base class, where a plain tap reaches onClick.
			if (Math.abs(offset) > 0 && Math.abs(offset) < (maxOffset / 2)) {
				offset = 0;
				invalidate();
			} else if ((Math.abs(offset) > (maxOffset / 2))
					&& (Math.abs(offset) <= maxOffset)) {
				offset = offset > 0 ? maxOffset : -maxOffset;
				checked = !checked;
				if (listener != null)
					listener.onCheckedChanged(this, checked);
				invalidate(); // 间接调用onDraw函数，绘制图形
				offset = 0;
			} else if (offset == 0 && dragged) {
				offset = 0;
				dragged = false;
			} else {
				ret = super.onTouchEvent(event);
			}
			break;
		}
		return ret;
	}

}
