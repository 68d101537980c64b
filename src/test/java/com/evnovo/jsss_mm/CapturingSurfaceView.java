package com.evnovo.jsss_mm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's screen: a SurfaceView shadow whose holder hands the game a Canvas on a real
 * 800x480 bitmap and keeps each posted frame (use with @GraphicsMode(NATIVE)).
 */
@Implements(SurfaceView.class)
public class CapturingSurfaceView extends ShadowSurfaceView {
	private final Screen holder = new Screen();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public static Screen screenOf(SurfaceView view) {
		CapturingSurfaceView s = Shadow.extract(view);
		return s.holder;
	}

	/** FakeSurfaceHolder (keeps the callbacks) whose canvas draws into a bitmap. */
	public static class Screen extends ShadowSurfaceView.FakeSurfaceHolder {
		private final Bitmap surface = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		private final int[] lastPosted = new int[800 * 480];
		public final AtomicInteger posted = new AtomicInteger();

		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return new Canvas(surface);
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			surface.getPixels(lastPosted, 0, 800, 0, 0, 800, 480); // no bitmap a frame: native memory the GC doesn't see
			posted.incrementAndGet();
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, 800, 480);
		}

		public synchronized Bitmap lastFrame() {
			return posted.get() == 0 ? null : Bitmap.createBitmap(lastPosted, 800, 480, Bitmap.Config.ARGB_8888);
		}

		/** What the system does when the window appears: created, then changed. */
		public void fireCreatedAndChanged() {
			for (Callback cb : getCallbacks()) {
				cb.surfaceCreated(this);
			}
			emitSurfaceChanged(PixelFormat.RGBA_8888, 800, 480);
		}
	}
}
