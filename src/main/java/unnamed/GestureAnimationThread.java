/*
 * Thread that drives a frame callback against a GestureImageView: while active it calls onFrame
 * with the elapsed milliseconds, asks the view to redraw, and waits for the draw before the next
 * frame. When inactive it waits on its own monitor until activate or finish wakes it.
 */
package unnamed;

import com.example.view.GestureImageView;

public class GestureAnimationThread extends Thread{
	private GestureImageView view;
	private volatile FrameCallback callback;
	private volatile boolean running = false;
	private volatile boolean active = false;
	private long lastTime = -1L;

	public GestureAnimationThread(GestureImageView view, String name) {
		super(name);
		this.view = view;
	}

	public synchronized void finish() {
		running = false;
		active = false;
		this.notifyAll();
	}

	public void setFrameCallback(FrameCallback callback) {
		if (active)
			deactivate();
		this.callback = callback;
		activate();
	}

	public synchronized void activate() {
		lastTime = System.currentTimeMillis();
		active = true;
		notifyAll();
	}

	public void deactivate() {
		active = false;
	}

	@Override
	public void run() {
		running = true;
		long l = 0L;
		do {
			if (!running)
				break;
			while (active && callback != null) {
				l = System.currentTimeMillis();
				// The callback's return value decides whether another frame follows; a false
				// result ends the inner loop after this redraw.
				active = callback.onFrame(view, l - lastTime);
				view.redraw();
				lastTime = l;
				do {
					if (!active)
						break;
					
					try {
						// Waits up to 32 ms per try for the draw, retrying while still active; an
						// interrupt stops the animation.
						if (!view.waitForDraw(32L))
							continue;
						break;
					} catch (InterruptedException interruptedexception) {
						active = false;
						
					}
					
				} while (true);
			}
			synchronized (this) {
				// Checked under the same lock that activate and finish take before notifying, so a
				// wake-up between this check and wait is not lost.
				if (running && !(active && callback != null))
					try {
						wait();
					} catch (InterruptedException interruptedexception1) {
					}
				continue;
			}
		} while (true);
	}
}
