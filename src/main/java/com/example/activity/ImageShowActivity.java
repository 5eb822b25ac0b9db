/*
 * Shows one image, full screen, chosen from a list of image URLs passed in the intent. A loader
 * set to report back to this activity draws the image into a zoomable view. On success only the
 * loading view is hidden. On failure the toolbar is shown as well, and from then on any touch-down
 * closes the screen. When the screen is destroyed, the displayed bitmap is recycled.
 */
package com.example.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.example.cache.ImageLoader;
import com.example.view.TouchImageView;

import java.util.ArrayList;

import unnamed.ImageListener;

public class ImageShowActivity extends Activity implements ImageListener
{
	private ImageLoader imageLoader;
	private TouchImageView touchImageView;
	private View loadingView,toolbarView;
	private ArrayList imageInfos;
	private int currentIndex;
	
	
	private void initImageView()
	{
		// The "infos" string list and the "TAG" index, which defaults to 0, must both be present
		// and the index must be within the list, or the get call below fails.
		imageInfos = (ArrayList) getIntent().getStringArrayListExtra("infos");
		currentIndex = getIntent().getIntExtra("TAG", 0);
		touchImageView = (TouchImageView) findViewById(R.id.imgView);
		imageLoader = new ImageLoader(this);
		imageLoader.setThreshold(600);
		imageLoader.setListener(this);
		// Loading may finish after onCreate returns, so the loading and toolbar views are looked
		// up before any listener callback can use them.
		imageLoader.display((String)imageInfos.get(currentIndex), touchImageView, false, false, false);
		loadingView = findViewById(R.id.loading_view);
		toolbarView = findViewById(R.id.toolbar_layout);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_show);
		initImageView();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Drawable destroy = touchImageView.getDrawable();
		// Only a bitmap drawable on a view that is not gone is recycled. After recycle, the bitmap
		// can no longer be drawn.
		if(touchImageView.getVisibility() != View.GONE && destroy instanceof BitmapDrawable){
			BitmapDrawable bd = (BitmapDrawable) destroy;
			Bitmap bitmap = bd.getBitmap();
			bitmap.recycle();
			touchImageView.destroyDrawingCache();
		}
		touchImageView = null;
	}
	
	PointF lastPoint = new PointF();
	Matrix savedMatrix = new Matrix();
	Matrix matrix = new Matrix();
	int mode = 0;
	final int MODE_NONE = 1;
	final int MODE_ZOOM = 2;
	float oldDist = 0f;

	@Override
	public void onImageDisplayed()
	{
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onImageFailed()
	{
		loadingView.setVisibility(View.GONE);
		toolbarView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
			// The toolbar becomes visible only in onImageFailed, so tapping closes the screen only
			// after a load has failed.
			if(toolbarView.getVisibility() == View.VISIBLE){
				this.finish();
			}
			break;
		}
		return super.onTouchEvent(event);
	}
}
