package com.example.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.example.piccclub.R;
import com.example.server.AppDriver;
import com.example.server.DiscoverMessages;
import com.example.view.GestureImageView;
import com.example.view.TouchImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FlingAnimator;
import unnamed.FlingListener;
import unnamed.ImageJsBridge;
import unnamed.ZoomAnimation;
import unnamed.ZoomAnimationListener2;

@RunWith(RobolectricTestRunner.class)
public class ImageViewersTest {
	private long time;

	@Before
	public void setUp() throws Exception {
		AppDriver.freshStart();
	}

	/** Discover tab → packages by brand, until they show. */
	private static BrandInfoActivity packages() throws Exception {
		BrandInfoActivity brands = AppDriver.open(StoresTest.tab("discover"), R.id.img3, BrandInfoActivity.class);
		AppDriver.idleUntil("packages", () -> AppDriver.texts(brands).contains("精洗套餐"));
		return brands;
	}

	/** A package of the brand list's row (0: 车主权益包, 1: 精洗套餐), its screen, then its picture-and-text detail. */
	private static ImageDetailsActivity openDetail(BrandInfoActivity brands, int row) {
		ListView list = brands.findViewById(R.id.agency_listView);
		list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list).findViewById(R.id.content_main).performClick();
		return AppDriver.open(AppDriver.next(brands, CouponItemActivity.class), R.id.coupon_item_detail, ImageDetailsActivity.class);
	}

	private static String page(ImageDetailsActivity detail) {
		WebView web = detail.findViewById(R.id.webView);
		AppDriver.idleUntil("the detail page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertEquals(View.VISIBLE, web.getVisibility());
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void contentDetailShowsItsPicturesOrTheEmptyPage() throws Exception {
		BrandInfoActivity brands = packages();
		ImageDetailsActivity detail = openDetail(brands, 1);
		assertTrue(AppDriver.texts(detail).contains("精洗套餐"));
		String html = page(detail);
		assertTrue(html.startsWith("<style>"));
		assertTrue(html.contains("http://www.gateway.example/images/content/K5002-2.png"));

		// 车主权益包 has an empty detail, then none at all
		assertTrue(page(openDetail(brands, 0)).contains("暂无图文信息"));
		AppDriver.server().part(DiscoverMessages.class).contents.remove("K1003");
		assertTrue(page(openDetail(brands, 0)).contains("暂无图文信息"));
	}

	/** A touch of one or more fingers, each given as x, y; events 20 ms apart. */
	private MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		time += 20;
		return MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	private void doubleTap(View view, float x, float y) {
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
		time += 60;
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
	}

	/** Two fingers on a vertical line at x, moved from the first spacing to the last. */
	private void pinch(View view, float x, float... spacings) {
		float cy = view.getHeight() / 2f;
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, cy - spacings[0] / 2));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				x, cy - spacings[0] / 2, x, cy + spacings[0] / 2));
		float last = spacings[0];
		for (float spacing : spacings) {
			view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, cy - spacing / 2, x, cy + spacing / 2));
			last = spacing;
		}
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				x, cy - last / 2, x, cy + last / 2));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, cy - last / 2));
	}

	private static float matrixScale(TouchImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void tappedPictureOpensInAViewerThatZoomsAndClosesOnALoneTap() throws Exception {
		ImageDetailsActivity detail = openDetail(packages(), 1);
		page(detail);
		// the page's script hands every picture and the tapped one to the bridge
		ImageJsBridge bridge = (ImageJsBridge) shadowOf((WebView) detail.findViewById(R.id.webView)).getJavascriptInterface("imagelistner");
		String first = "http://www.gateway.example/images/content/K5002-1.png";
		String second = "http://www.gateway.example/images/content/K5002-2.png";
		bridge.openImage(first + "," + second + ",", second);
		ImageShowActivity show = AppDriver.next(detail, ImageShowActivity.class);
		assertEquals(1, show.getIntent().getIntExtra("TAG", -1));
		TouchImageView image = show.findViewById(R.id.imgView);
		AppDriver.idleUntil("the picture", () -> image.getVisibility() == View.VISIBLE && image.getWidth() > 0);
		assertEquals(View.GONE, show.findViewById(R.id.loading_view).getVisibility());
		float fit = matrixScale(image);

		doubleTap(image, 100, 100);
		assertEquals(image.maxScale, image.currentScale, 0f);
		assertEquals(fit * image.maxScale, matrixScale(image), 0.01f);

		pinch(image, image.getWidth() / 2f, 300, 280, 260, 240);
		assertTrue(image.currentScale < image.maxScale && image.currentScale > 1f);
		assertEquals(fit * image.currentScale, matrixScale(image), 0.01f);
		assertFalse(show.isFinishing());

		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
		AppDriver.idleUntil("a lone tap to close the viewer", show::isFinishing);
	}

	@Test
	public void draggedPictureKeepsItsEdgesOutsideTheViewAndCentresAnAxisThatFits() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		TouchImageView image = new TouchImageView(host, null);
		host.setContentView(image);
		image.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		AppDriver.idleUntil("the layout", () -> image.getWidth() > 0);
		doubleTap(image, 160, 200);
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 200));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1160, -800));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1160, -800));
		TouchImageView.updateMatrixValues(image);
		assertEquals(0f, image.translateX, 0.01f);
		assertEquals(image.viewHeight - image.imageHeight * image.maxScale, image.translateY, 0.01f);

		doubleTap(image, 160, 200);
		TouchImageView.updateMatrixValues(image);
		assertEquals(0f, image.translateX, 0.01f);
		assertEquals((image.viewHeight - image.imageHeight) / 2, image.translateY, 0.01f);
	}

	@Test
	public void flingSlowsByFrictionEachFrameAndEndsOnceBothAxesAreSlow() {
		final List<float[]> moves = new ArrayList<>();
		final int[] ends = new int[1];
		FlingAnimator fling = new FlingAnimator();
		fling.setListener(new FlingListener() {
			public void onFlingEnd() {
				ends[0]++;
			}

			public void onFlingMove(float panX, float panY) {
				moves.add(new float[] { panX, panY });
			}
		});
		fling.setVelocityX(1000);
		fling.setVelocityY(-1000);
		int frames = 1;
		while (fling.onFrame(null, 16)) {
			frames++;
		}
		assertEquals(90, frames);
		assertEquals(1, ends[0]);
		assertArrayEquals(new float[] { 16, -16 }, moves.get(0), 0.001f);
		assertArrayEquals(new float[] { 15.2f, -15.2f }, moves.get(1), 0.001f);

		fling.setVelocityX(1000);
		fling.setVelocityY(0);
		frames = 1;
		while (fling.onFrame(null, 16)) {
			frames++;
		}
		assertEquals(90, frames);
		assertEquals(2, ends[0]);
	}

	@Test
	public void zoomMovesThePictureFromThePivotByTheFactorAndBackToTheOriginOnZoomOut() {
		GestureImageView view = new GestureImageView(RuntimeEnvironment.getApplication(), null);
		view.setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		view.setPosition(10, 0);
		final List<float[]> steps = new ArrayList<>();
		ZoomAnimation zoom = new ZoomAnimation();
		zoom.setListener(new ZoomAnimationListener2() {
			public void onStep(float zoom, float x, float y) {
				steps.add(new float[] { zoom, x, y });
			}

			public void onEnd() {
				steps.add(null);
			}
		});
		zoom.setPivotX(0);
		zoom.setPivotY(0);
		zoom.setScaleFactor(2);
		assertTrue(zoom.onFrame(view, 100));
		assertFalse(zoom.onFrame(view, 150));
		assertArrayEquals(new float[] { 1.5f, 15, 0 }, steps.get(0), 0.001f);
		assertArrayEquals(new float[] { 2, 20, 0 }, steps.get(1), 0.001f);
		assertEquals(null, steps.get(2));

		// before its layout the view's origin is 0, 0
		view.setScale(2);
		view.setPosition(20, 10);
		zoom.reset();
		zoom.setScaleFactor(0.5f);
		assertTrue(zoom.onFrame(view, 100));
		assertArrayEquals(new float[] { 1.5f, 10, 5 }, steps.get(3), 0.001f);
	}

	private static boolean drawn(View view, Canvas screen) {
		view.draw(screen);
		return true;
	}

	@Test
	public void gesturePictureZoomsOnPinchAndDoubleTapAndMovesOnFling() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		GestureImageView view = new GestureImageView(host, null);
		host.setContentView(view);
		view.setImageBitmap(Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888));
		AppDriver.idleUntil("the layout", () -> view.getWidth() > 0 && GestureImageView.getGestureHandler(view) != null);
		float fitWidth = view.getWidth() / 200f;
		float fitHeight = view.getHeight() / 120f;
		assertEquals(fitWidth, view.getScale(), 0.001f);

		pinch(view, view.getWidth() / 2f, 100, 150, 200);
		assertEquals(fitWidth * 2, view.getScale(), 0.001f);

		// Robolectric draws no frames: the test draws them, as the screen would, for the animations
		Canvas screen = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		// a wide picture shown lower than the view is zoomed to fill its height
		doubleTap(view, 100, 100);
		AppDriver.idleUntil("the zoom to fill the height", () -> drawn(view, screen) && Math.abs(view.getScale() - fitHeight) < 0.001f);

		float x = view.getImageX();
		float y = view.getImageY();
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 140, 240));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 180, 280));
		// read before the lift: the fling it starts runs on the view's own animation thread
		float dragged = view.getImageX();
		assertEquals(80, dragged - x, 0.001f);
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 200, 300));
		AppDriver.idleUntil("the fling to move on", () -> drawn(view, screen) && view.getImageX() > dragged);
		assertEquals("only the overflowing axis moves", y, view.getImageY(), 0.001f);
	}
}
