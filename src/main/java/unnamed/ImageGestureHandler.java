package unnamed;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.example.view.GestureImageView;

/**
 * Used as touch event callback for GestureImageView, it translates panning and
 * zooming gestures into position and scale updates of the view.
 */
public class ImageGestureHandler implements View.OnTouchListener
{
	// view size
	private int viewWidth;
	private int viewHeight;
	// image size
	private int imageWidth;
	private int imageHeight;

	// touch support
	private GestureDetector flingDetector; // fling event detector
	private GestureDetector tapDetector; // tap event detector

	// Animations
	// These animations handle pan and zoom movements over time.
	private FlingAnimator flingAnimator;
	private ZoomAnimation zoomAnimator;
	private TimedPanAnimation scrollAnimator;
	private FlingVelocityTracker flingListener;

	// track pan gesture
	final PointF currentPoint = new PointF(); // current (x,y)
	private final PointF lastPoint = new PointF(); // last (x,y)
	/**
	 * This is the position given to the view; clampTranslation keeps it within minX..maxX and
	 * minY..maxY.
	 */
	private final PointF translation = new PointF(); // image position

	// track pinch gesture
	private final PointF midPoint = new PointF();
	private float startDistance; // initial distance
	/**
	 * pinchBase runs from the pinch midpoint to translation, with its length stored at scale 1
	 * (divided by baseScale).
	 */
	private final PinchPoints pinchBase = new PinchPoints();
	private final PinchPoints pinchCurrent = new PinchPoints();

	// track whether pan gesture is active (won't be during pinch)
	private boolean pressed = false;

	// limit view movement during animations
	boolean animating = false;

	// apply user control to image scale
	private float baseScale = 1.0f; // previous scale
	private float currentScale = 1.0f; // current scale
	/**
	 * Pinches beyond maxZoom are dropped; zoomTo clamps any scale outside minZoom..maxZoom.
	 */
	float maxZoom = 5.0f;
	float minZoom = 0.25f;

	// apply user control to image position
	private float maxX = 0.0f; // right limit
	private float maxY = 0.0f; // bottom limit
	private float minY = 0.0f; // top limit
	/**
	 * Bounds start as 0..view size, and updateBounds replaces them only for axes that can scroll.
	 */
	private float minX = 0.0f; // left limit
	private float centerX = 0.0f; // center horizontally
	private float centerY = 0.0f; // center vertically
	// allow scaling and panning in limited cases
	private boolean canScrollX = false;
	private boolean canScrollY = false;
	private boolean scaling = false;
	// edge values compared with the view's edges on double tap
	private int horizontalEdge = 0;
	/**
	 * Set through setHorizontalEdge/setVerticalEdge and compared with the view's current edge on
	 * double tap.
	 */
	private int verticalEdge = 0;

	View.OnClickListener clickListener;
	private GestureImageView view;
	private ZoomListener zoomListener;
	private float fitWidthScale = 1.0f;
	private float fitHeightScale = 1.0f;
	private float initialScale = 0.0f;

	/**
	 * Translate image when the user scrolls
	 * 
	 * @param x
	 *            x-coordinate of pan gesture
	 * @param y
	 *            y-coordinate of pan gesture
	 */
	protected boolean scrollBy(float x, float y)
	{
		currentPoint.x = x;
		currentPoint.y = y;

		// amount to pan
		float diffX = currentPoint.x - lastPoint.x;
		// Movement is measured from lastPoint, which advances only when the point actually
		// changed.
		float diffY = currentPoint.y - lastPoint.y;

		if( diffX != 0.0f || diffY != 0.0f )
		{
			if (canScrollX)
				translation.x += diffX;
			if (canScrollY)
				translation.y += diffY;

			// Clamping also applies to a non-scrollable axis, using whatever bounds were set
			// earlier.
			clampTranslation();

			lastPoint.x = currentPoint.x;
			lastPoint.y = currentPoint.y;

			if (canScrollX || canScrollY)
			{
				// scrolling is allowed
				view.setPosition(translation.x, translation.y);
				if (zoomListener != null)
				{
					zoomListener.onDragMove(translation.x, translation.y);
				}
				// Returns true only when the point moved and at least one axis may scroll, so
				// callers redraw only then.
				return true;
			}
		}
		return false;
	}

	private void doubleTapZoom(MotionEvent event)
	{
		// Set before the zoom starts so onTouch ignores all touches until
		// ZoomAnimationListener.onEnd clears it.
		animating = true;
		zoomAnimator.reset();
		float scale = 1.0F;
		if (view.isLandscape())
		{
			if (view.getDeviceOrientation() == 1)
			{
				if (view.getVerticalEdge() < verticalEdge)
				{
					// fit/currentScale is the ratio from the current scale to the fit scale, e.g.
					// 0.5 / 2.0 = 0.25.
					scale = fitHeightScale / this.currentScale;
					zoomAnimator.setPivotX(event.getX());
					zoomAnimator.setPivotY(view.getCenterY());
				} else
				{
					scale = fitWidthScale / this.currentScale;
					zoomAnimator.setPivotX(view.getCenterX());
					zoomAnimator.setPivotY(view.getCenterY());
				}
			} else
			{
				int edge = view.getHorizontalEdge(); // what edge are we on
				if (edge == horizontalEdge)
				{
					scale = 4.0F * currentScale;
					zoomAnimator.setPivotX(event.getX());
					zoomAnimator.setPivotY(event.getY());
				} else if (edge < horizontalEdge)
				{
					scale = fitWidthScale / currentScale;
					zoomAnimator.setPivotX(view.getCenterX());
					zoomAnimator.setPivotY(event.getY());
				} else
				{
					scale = fitWidthScale / this.currentScale;
					zoomAnimator.setPivotX(view.getCenterX());
					zoomAnimator.setPivotY(view.getCenterY());
				}
			}
		} else
		{
			if (view.getDeviceOrientation() == 1)
			{
				int edge = view.getVerticalEdge(); // what edge are we on
				if (edge == this.verticalEdge)
				{
					scale = 4.0F * this.currentScale;
					zoomAnimator.setPivotX(event.getX());
					zoomAnimator.setPivotY(event.getY());
				} else if (edge < this.verticalEdge)
				{
					scale = fitHeightScale / this.currentScale;
					zoomAnimator.setPivotX(event.getX());
					zoomAnimator.setPivotY(view.getCenterY());
				} else
				{
					scale = fitHeightScale / this.currentScale;
					zoomAnimator.setPivotX(view.getCenterX());
					zoomAnimator.setPivotY(view.getCenterY());
				}
			} else
			{
				int edge = view.getHorizontalEdge(); // what edge are we on
				if (edge < horizontalEdge)
				{
					scale = fitWidthScale / currentScale;
					zoomAnimator.setPivotX(view.getCenterX());
					zoomAnimator.setPivotY(event.getY());
				} else
				{
					scale = fitHeightScale / currentScale;
					zoomAnimator.setPivotX(view.getCenterX());
					zoomAnimator.setPivotY(view.getCenterY());
				}
			}
		}
		// Replaces the default factor of 2.0 set in the constructor.
		zoomAnimator.setScaleFactor(scale);

		// run the zoom animation
		view.runAnimation(this.zoomAnimator);
	}

	// gives the tap gesture listener access to the double tap zoom
	static void handleDoubleTap(ImageGestureHandler handler, MotionEvent event)
	{
		handler.doubleTapZoom(event);
	}

	private void startFling()
	{
		// set initial velocity values from the fling
		flingAnimator.setVelocityX(flingListener.getVelocityX());
		flingAnimator.setVelocityY(flingListener.getVelocityY());
		// start fling animation
		view.runAnimation(this.flingAnimator);
	}

	private void cancelImageAnimation()
	{
		view.stopAnimation();
	}

	/**
	 * Handle the completion of a pan or pinch When a gesture is complete,
	 * translate or scale the image to the desired position
	 */
	protected void finishGesture()
	{

		scaling = false;
		startDistance = 0.0f;
		// The next pinch multiplies from this finished scale. startDistance 0 makes the next
		// two-finger move start a new pinch.
		baseScale = currentScale;

		// slide image to correct position
		if (!canScrollX)
			translation.x = centerX;
		if (!canScrollY)
			translation.y = centerY;

		// Non-scrollable axes are re-centred first, then clamped.
		clampTranslation();

		// reset image to full fill view
		if (!canScrollX && !canScrollY)
		{
			// With neither axis scrollable, the scale snaps to fitWidthScale in landscape and to
			// fitHeightScale otherwise.
			if (view.isLandscape())
			{
				currentScale = fitWidthScale;
				baseScale = fitWidthScale;
			} else
			{
				currentScale = fitHeightScale;
				baseScale = fitHeightScale;
			}
		}

		view.setScale(currentScale);
		view.setPosition(translation.x, translation.y);
		if (zoomListener != null)
		{
			zoomListener.onScale(currentScale);
			zoomListener.onDragMove(translation.x, translation.y);
		}
		view.redraw();
	}

	/**
	 * Update zoom level in matrix Apply pivot (focus) point when scaling
	 * 
	 * @param scale
	 *            zoom value
	 * @param pivotX
	 *            focus x-coordinate
	 * @param pivotY
	 *            focus y-coordinate
	 */
	protected void zoomTo(float scale, float pivotX, float pivotY)
	{
		currentScale = scale;

		// clamp scale to max/min levels
		if( currentScale > maxZoom )
		{
			currentScale = maxZoom;
		}
		else if( currentScale < minZoom)
		{
			currentScale = minZoom;
		}
		else
		{
			//set the center of view to pivot point
			translation.x = pivotX;
			// The pivot becomes the new translation only when the scale is in range; a clamped
			// scale keeps the old position.
			translation.y = pivotY;
		}

		// Bounds follow the new scale before the position is applied.
		updateBounds();
		view.setScale(currentScale);
		view.setPosition(translation.x, translation.y);
		if (zoomListener != null)
		{
			zoomListener.onScale(currentScale);
			zoomListener.onDragMove(translation.x, translation.y);
		}
		view.redraw();
	}

	public ImageGestureHandler(GestureImageView imageView, int vw, int vh)
	{
		view = imageView;
		
		viewWidth = vw;
		viewHeight = vh;
		
		// Centre in view pixels: a 720×1280 view gives 360, 640.
		centerX = viewWidth / 2.0f;
		centerY = viewHeight / 2.0f;
		
		imageWidth = view.getImageWidth();
		imageHeight = view.getImageHeight();

		initialScale = view.getScale();
		currentScale = initialScale;
		baseScale = initialScale;

		maxX = viewWidth;
		maxY = viewHeight;
		minY = minX = 0;

		translation.x = view.getImageX();
		translation.y = view.getImageY();

		//Just use the fling velocity tracker listener
		flingListener = new FlingVelocityTracker();
		flingAnimator = new FlingAnimator();
		zoomAnimator = new ZoomAnimation();
		scrollAnimator = new TimedPanAnimation();

		// Fling frames pan through scrollBy, so a fling obeys the same axis locks and clamping as
		// a drag.
		flingAnimator.setListener( new PanFlingListener(this));

		// default zoom factor
		zoomAnimator.setScaleFactor(2.0f);
		zoomAnimator.setListener(new ZoomAnimationListener(this));

		scrollAnimator.setListener(new ViewScrollListener(this, view));

		// Called by the gesture detectors when a gesture is detected.
		tapDetector = new GestureDetector(view.getContext(),
				new GestureTapListener(this,view));
		flingDetector = new GestureDetector(view.getContext(), flingListener);

		// Get the users zoom listener from the view
		zoomListener = view.getZoomListener();
		// Must come after reading the image size and scale, since scrollability depends on both.
		updateBounds();
	}

	public void setClickListener(View.OnClickListener listener)
	{
		clickListener = listener;
	}

	@Override
	public boolean onTouch(View touchedView, MotionEvent event)
	{
		// While a zoom animation runs, or once the tap detector consumes the event, nothing below
		// sees it.
		if( animating || tapDetector.onTouchEvent(event) )
			return true;

		// Flings count only with one pointer. On the lifting event, finishGesture still runs after
		// startFling.
		if( 1 == event.getPointerCount() && flingDetector.onTouchEvent(event) )
		{
			//Get a bit of velocity set up
			startFling();
		}

		// getAction() keeps the pointer-index bits, so a second finger's down or up matches none
		// of these branches.
		int action = event.getAction();

		if( MotionEvent.ACTION_UP == action )
		{
			finishGesture();
		}
		else if( MotionEvent.ACTION_DOWN == action )
		{
			cancelImageAnimation();

			lastPoint.x = event.getX();
			lastPoint.y = event.getY();
			
			if(this.zoomListener != null)
			{
				zoomListener.onDragStart(lastPoint.x, lastPoint.y);
			}
			
			this.pressed = true;

		}
		else if( MotionEvent.ACTION_MOVE == action  )
		{
			// store frame gesture information

			if(event.getPointerCount() > 1)
			{
				scaling = true;
				if( startDistance > 0)
				{
					// get new pinch points
					pinchCurrent.setFromEvent(event);
					pinchCurrent.computeDistance();
					final float currentDistance = pinchCurrent.distance;

					if( startDistance != currentDistance )
					{
						// Fingers moving from 200 to 300 px apart at baseScale 1 give a ratio of
						// 1.5 and a scale of 1.5.
						float ratio = currentDistance / startDistance;
						float newScale = baseScale * ratio;
						
						if( newScale <= maxZoom)
						{
							// Scales the stored vector up to the new scale and takes its end as
							// the pivot. It then restores the scale-1 length for the next move.
							pinchBase.distance *= newScale;
							pinchBase.updateEndPoint();
							pinchBase.distance /= newScale;
							zoomTo(newScale,pinchBase.endPoint.x,pinchBase.endPoint.y);
						}
					}
				}
				else
				{
					// The first two-finger move only records the pinch start; the zoom begins on a
					// later move.
					startDistance = TouchGeometry.pointerSpacing(event);
					// set midpoint of gesture
					TouchGeometry.midpointFromEvent(event,midPoint);

					// set point where image was touched
					pinchBase.setStartPoint(midPoint);
					pinchBase.setEndPoint(translation);
					// store distance from base point
					pinchBase.computeDistance();
					pinchBase.computeAngle();
					pinchBase.distance /= this.baseScale;
				}
			}
			else if ( !pressed)
			{
				// start of pan gesture
					pressed = true;
					// A move with no preceding down starts the pan here, re-reading the image
					// position from the view.
					lastPoint.x = event.getX();
					lastPoint.y = event.getY();
					translation.x = view.getImageX();
					translation.y = view.getImageY();
			}
			else if( scaling == false)
			{

				final float currentX = event.getX();
				final float currentY = event.getY();
				// Once a second finger has appeared, panning stays off until finishGesture clears
				// scaling.
				if( scrollBy(currentX, currentY) )
				{
					view.redraw();
				}
			}
		}
		return true;
	}
	
	protected void updateBounds()
	{
		// An 800 px image at scale 1.5 is 1200 px. In a 720 px view the 480 px excess gives minX
		// 120 and maxX 600 around centerX 360.
		int calcImageWidth = Math.round(imageWidth * currentScale);
		int calcImageHeight = Math.round(imageHeight * currentScale);

		// An axis scrolls only when the scaled image is strictly larger than the view.
		canScrollX = calcImageWidth > viewWidth;
		canScrollY = calcImageHeight > viewHeight;

		if( canScrollX )
		{
			float emptyspace = calcImageWidth - viewWidth;
			minX = centerX - (emptyspace / 2.0f);
			maxX = centerX + (emptyspace / 2.0f);
		}
		
		if( canScrollY )
		{
			float emptyspace = calcImageHeight - viewHeight;
			minY = centerY - (emptyspace / 2.0f);
			maxY = centerY + (emptyspace / 2.0f);
		}
	}

	protected void clampTranslation() {
		if( translation.x < minX ) {
			translation.x = minX;
		}else if( translation.x > maxX ) {
			translation.x = maxX;
		}
		if( translation.y < minY ) {
			translation.y = minY;
		}else if( translation.y > maxY ) {
			translation.y = maxY;
		}
	}

	public void setHorizontalEdge(int horizontalEdge) {
		this.horizontalEdge = horizontalEdge;
		
	}

	public void setVerticalEdge(int verticalEdge) {
		this.verticalEdge = verticalEdge;
		
	}

	public void setFitHeightScale(float scale) {
		this.fitHeightScale = scale;
	}
	public void setFitWidthScale(float scale) {
		this.fitWidthScale = scale;
	}

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}
	public void setMinZoom(float minZoom) {
		this.minZoom = minZoom;
	}
}
