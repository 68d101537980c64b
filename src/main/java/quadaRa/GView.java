/*
 * SurfaceView that draws only when asked, with no loop of its own: updateView locks the surface,
 * lets the GCanvas paint through a reused Graphics object and posts the frame. Drawing happens
 * only while the surface exists, the view is attached and the game is not paused, and the
 * callbacks keep the first two flags current. When the design size differs from the screen size,
 * frames are painted into an RGB_565 bitmap of design size and then scaled onto the whole screen.
 */
package quadaRa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** 安卓引擎渲染层，负责处理SurfaceView的渲染 */
public class GView extends SurfaceView implements SurfaceHolder.Callback {
	private GCanvas gCanvas;

	private boolean surfaceCreated;
	private boolean isAttached;

	private Bitmap surfaceImage = null;
	private Paint surfacePaint;

	private Canvas surfaceCanvas = null;
	private Canvas bufferCanvas = null;

	private SurfaceHolder surfaceHolder;
	private Graphics g;

	public GView(Context context, GCanvas gCanvas) {

		super(context);
		this.g = null;
		this.surfacePaint = new Paint();
		this.gCanvas = gCanvas;
		this.surfaceHolder = getHolder();

		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setLongClickable(true);
		// Tries the hardware type first, then GPU, then normal, moving on each time setting the
		// type throws.
		try {
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
		} catch (Exception localException) {
			try {
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
			} catch (Exception innerException) {
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
			}

		}

		// 如果开发分辨率和机型分辨率不同
		if ((GUtil.DevelopW != GUtil.DeviceW)
				|| (GUtil.DevelopH != GUtil.DeviceH)) {
			// The buffer is made once here, so the GUtil sizes must be set before this view is
			// built; with 800x480 on a 1280x720 screen each frame is drawn at 800x480 and then
			// stretched.
			surfaceImage = Bitmap.createBitmap(GUtil.DevelopW, GUtil.DevelopH,
					Bitmap.Config.RGB_565);

			bufferCanvas = new Canvas(surfaceImage);
		}

		surfacePaint.setAntiAlias(true);
		surfacePaint.setFilterBitmap(true);
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The callback is registered on attach, so surfaceCreated can arrive after this first
		// updateView, which then draws nothing.
		surfaceHolder.addCallback(this);
		isAttached = true;
		updateView();
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		surfaceHolder.removeCallback(this);
		isAttached = false;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
		this.updateView();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		surfaceCreated = true;
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceCreated = false;
	}

	public void updateView() {
		if ((surfaceCreated) && (isAttached) && (!GUtil.isGamePause())) {
			// Locking on the holder keeps two threads from drawing into the surface at once.
			synchronized (surfaceHolder) {
				surfaceCanvas = surfaceHolder.lockCanvas(null);
				// lockCanvas can return null when the surface cannot be drawn, and the frame is
				// then skipped.
				if (surfaceCanvas != null) {
					// One Graphics is reused for every frame and pointed at the target canvas with
					// setGraphics.
					if (g == null) {
						g = new Graphics();
					}

					if ((GUtil.DevelopW == GUtil.DeviceW)
							&& (GUtil.DevelopH == GUtil.DeviceH)) {
						g.setGraphics(surfaceCanvas, surfacePaint);
						gCanvas.paint(g);
					} else {
						// 先画到开发分辨率的缓冲，再缩放到屏幕
						g.setGraphics(this.bufferCanvas, surfacePaint);
						gCanvas.paint(g);
						// A null source rect takes the whole buffer, and DeviceRect stretches it
						// over the full screen.
						surfaceCanvas.drawBitmap(surfaceImage, null,
								GUtil.DeviceRect, surfacePaint);
					}

					surfaceHolder.unlockCanvasAndPost(surfaceCanvas);
				}
			}
		}
	}
}
