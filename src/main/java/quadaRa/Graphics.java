/*
 * Wraps an Android Canvas and one shared Paint behind integer drawing calls that take anchor bit
 * flags and eight region transforms. Each draw reads the current paint's color, alpha, stroke
 * width and font. Outline calls switch the paint to STROKE and back, so FILL is the style between
 * calls. Region drawing builds a matrix and an offset, saves the canvas, clips to the destination
 * rectangle, translates, draws and restores. Font settings live in fields and are re-applied by
 * upDateFont when setPaint swaps in a new Paint. The matrix, offset and size fields are scratch
 * values that every region draw overwrites.
 */
package quadaRa;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region.Op;
import android.graphics.Typeface;

public class Graphics
{

	/**
	 * Scratch transform, reset at the start of each drawImage overload that uses it.
	 */
	private Matrix matrix = new Matrix();

	/**
	 * clearCanvas switches clearPaint to CLEAR to wipe pixels, then back to SRC.
	 */
	private PorterDuffXfermode pdx_clear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

	private PorterDuffXfermode pdx_src = new PorterDuffXfermode(PorterDuff.Mode.SRC);

	private Paint clearPaint = new Paint();

	/**
	 * The caller's unanchored point, used as the pivot for rotation and scale.
	 */
	private int tempScaleX;
	private int tempScaleY;

	/**
	 * Stroke width saved across drawLine with a pen size.
	 */
	private int tempLineW;

	/**
	 * Font settings are kept here as well as in the paint, so upDateFont can copy them onto a
	 * replacement Paint.
	 */
	private Typeface fontTypeface = Typeface.create(Typeface.MONOSPACE,Typeface.NORMAL);
	private boolean fontUnderLine = false;
	private int fontSize = 20;

	/**
	 * Anchor flags are ORed together; 20 equals TOP | LEFT.
	 */
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	public static final int TRANS_NONE = 0;
	public static final int TRANS_ROT90 = 5;
	public static final int TRANS_ROT180 = 3;
	public static final int TRANS_ROT270 = 6;
	public static final int TRANS_MIRROR = 2;
	public static final int TRANS_MIRROR_ROT180 = 1;
	public static final int TRANS_MIRROR_ROT270 = 4;
	public static final int TRANS_MIRROR_ROT90 = 7;

	/**
	 * One-element buffer that lets charWidth measure a char without building a String.
	 */
	private char[] cHarr = new char[1];

	private Canvas canvas = new Canvas();
	// The save count that setClip's last save returned, 0 before any.
	private int clipSaveCount;
	private Paint paint = new Paint();
	/**
	 * Region-draw scratch: the offset that brings the transformed source region to the origin, and
	 * the region's on-screen size.
	 */
	private int offsetX, offsetY;
	private int tempWidth, tempHeight;
	/**
	 * Static, so every instance shares it; drawChar and drawChars empty it before appending.
	 */
	private static final StringBuffer sb = new StringBuffer();

	/**
	 * setPaint applies these same two flags to any replacement Paint.
	 */
	public Graphics()
	{
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	}

	public int charWidth(char ch)
	{
		cHarr[0] = ch;
		// measureText returns a float; the cast truncates, so 7.9 becomes 7.
		return (int)paint.measureText(cHarr, 0, 1);
	}

	public void clearCanvas()
	{
		clearPaint.setXfermode(pdx_clear);
		// drawPaint covers the whole current clip, so only the clipped area is cleared.
		canvas.drawPaint(clearPaint);
		clearPaint.setXfermode(pdx_src);
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
		paint.setStyle(Paint.Style.STROKE);
		RectF rect = new RectF(x, y, x + width, y + height);
		// Android measures angles clockwise, so the start angle and sweep are negated to make
		// positive angles run counter-clockwise.
		canvas.drawArc(rect, -startAngle, -arcAngle, false, paint);
		paint.setStyle(Paint.Style.FILL);
	}

	public void drawChar(char character, int x, int y, int anchor)
	{
		sb.delete(0, sb.length());
		sb.append(character);
		drawString(sb.toString(), x, y, anchor);
	}

	public void drawChars(char[] data, int offset, int length, int x, int y, int anchor)
	{
		sb.delete(0, sb.length());
		sb.append(data, offset, length);
		drawString(sb.toString(), x, y, anchor);
	}

	/**
	 * RIGHT wins over HCENTER and BOTTOM over VCENTER. For example, a 40-wide image at x=100 with
	 * HCENTER is drawn from x=80.
	 */
	public void drawImage(Image img, int x, int y, int anchor)
	{
		if ((anchor & RIGHT) != 0)
		{
			x -= img.getWidth();
		} else if ((anchor & HCENTER) != 0)
		{
			x -= img.getWidth() / 2;
		}

		if ((anchor & BOTTOM) != 0)
		{
			y -= img.getHeight();
		} else if ((anchor & VCENTER) != 0)
		{
			y -= img.getHeight() / 2;
		}
		// Draws only when GUtil.crashAble returns true for the canvas rectangle and the image
		// rectangle.
		if (GUtil.crashAble(0, 0, getWidth(), getHeight(), x, y,
				img.getWidth(), img.getHeight()))
		{
			canvas.drawBitmap(img.getBitMap(), x, y, paint);
		}
		
	}

	public void drawImage(Image img, int x, int y, int anchor, float sxy, float angle){
		drawImage(img,x,y,anchor,sxy,sxy,angle);
	}
	
	/**
	 * No bounds check here. The matrix first translates to the anchored corner, then rotates and
	 * scales about the caller's original point. For example, a 40x20 image at (100,50) with
	 * HCENTER|VCENTER has its corner at (80,40) and turns about its own center.
	 */
	public void drawImage(Image img, int x, int y, int anchor, float sx, float sy, float angle){

		tempScaleX = x;
		tempScaleY = y;

		if ((anchor & RIGHT) != 0)
		{
			x -= img.getWidth();
		} else if ((anchor & HCENTER) != 0)
		{
			x -= img.getWidth() / 2;
		}

		if ((anchor & BOTTOM) != 0)
		{
			y -= img.getHeight();
		} else if ((anchor & VCENTER) != 0)
		{
			y -= img.getHeight() / 2;
		}

		matrix.reset();
		matrix.postTranslate(x, y);
		matrix.postRotate(angle, tempScaleX, tempScaleY);
		matrix.postScale(sx, sy, tempScaleX, tempScaleY);

		canvas.drawBitmap(img.getBitMap(), matrix, paint);

	}
	
	public void drawImage(Image img, int trans, int x, int y, int anchor)
	{
		drawImage(img, 0, 0, img.getWidth(), img.getHeight(), trans, x, y, anchor);
	}

	/**
	 * preRotate and preScale turn the bitmap about its origin, which moves the source region away
	 * from (0,0); offsetX and offsetY bring its corner back to (0,0), and width and height swap
	 * for quarter turns. For example, a 30x40 region at (10,20) with TRANS_ROT90 gives size 40x30
	 * and offset (60,-10); source point (10,20) rotates to (-20,10) and then lands at (40,0).
	 * Unknown trans values act like TRANS_NONE.
	 */
	public void drawImage(Image img, int x, int y, int w, int h, int trans, int tX, int tY, int anchor)
	{
		matrix.reset();

		tempWidth = w;
		tempHeight = h;
		offsetX = -x;
		offsetY = -y;

		// Set up the transform and the offset that moves the source region to the origin
		switch (trans)
		{
			case TRANS_NONE:
				tempWidth = w;
				tempHeight = h;
				offsetX = -x;
				offsetY = -y;
				break;

			case TRANS_ROT90:
				matrix.preRotate(90);
				tempWidth = h;
				tempHeight = w;
				offsetX = y + tempWidth;
				offsetY = -x;
				break;

			case TRANS_ROT180:
				matrix.preRotate(180);
				tempWidth = w;
				tempHeight = h;
				offsetX = x + tempWidth;
				offsetY = y + tempHeight;
				break;

			case TRANS_ROT270:
				matrix.preRotate(270);
				tempWidth = h;
				tempHeight = w;
				offsetX = -y;
				offsetY = x + tempHeight;
				break;

			case TRANS_MIRROR:
				matrix.preScale(-1, 1);
				tempWidth = w;
				tempHeight = h;
				offsetX = x + tempWidth;
				offsetY = -y;
				break;

			case TRANS_MIRROR_ROT180:
				matrix.preScale(-1, 1);
				matrix.preRotate(-180);
				tempWidth = w;
				tempHeight = h;
				offsetX = -x;
				offsetY = y + tempHeight;
				break;

			case TRANS_MIRROR_ROT270:
				matrix.preScale(-1, 1);
				matrix.preRotate(-270);
				tempWidth = h;
				tempHeight = w;
				offsetX = -y;
				offsetY = -x;
				break;

			case TRANS_MIRROR_ROT90:
				matrix.preScale(-1, 1);
				matrix.preRotate(-90);
				tempWidth = h;
				tempHeight = w;
				offsetX = y + tempWidth;
				offsetY = x + tempHeight;
				break;
		}

		if (anchor == 0 || anchor == 20)
		{
			anchor = TOP | LEFT;
		}

		// BOTTOM alone lifts by the full height, BOTTOM with VCENTER lifts nothing, and VCENTER
		// alone lifts (h-1)>>>1: 14 for a height of 30, 15 for 31.
		if ((anchor & BOTTOM) != 0)
		{
			if ((anchor & VCENTER) == 0)
				tY -= tempHeight;
		} else if ((anchor & VCENTER) != 0)
			tY -= (tempHeight - 1) >>> 1;
		// Same rule horizontally with RIGHT and HCENTER.
		if ((anchor & RIGHT) != 0)
		{
			if ((anchor & HCENTER) == 0)
				tX -= tempWidth;
		} else if ((anchor & HCENTER) != 0)
			tX -= (tempWidth - 1) >>> 1;

		if (GUtil.crashAble(0, 0, getWidth(), getHeight(), tX, tY, tempWidth, tempHeight))
		{
			canvas.save();
			// The clip hides bitmap pixels outside the region, and restore undoes both the clip
			// and the translate.
			canvas.clipRect(tX, tY, tempWidth + tX, tempHeight + tY, Op.INTERSECT);
			canvas.translate(offsetX + tX, offsetY + tY);
			canvas.drawBitmap(img.getBitMap(), matrix, paint);
			canvas.restore();
		}
	}

	public void drawImage(Image img, int srcX, int srcY, int srcwidth, int srcheight, int x_dest, int y_dest, int _XFlip, int _YFlip, float _ScaleX,
			float _ScaleY, int scaleCenterX, int scaleCenterY, float _RotateAngle, int rotateCenterX, int rotateCenterY)
	{
		matrix.reset();
		tempWidth = srcwidth;
		tempHeight = srcheight;
		offsetX = -srcX;
		offsetY = -srcY;

		// Flipping both axes has the effect of a 180-degree turn; offsets follow the same scheme
		// as TRANS_MIRROR.
		if (_XFlip != 0 && _YFlip != 0)
		{
			matrix.preScale(-1, -1);
			tempWidth = srcwidth;
			tempHeight = srcheight;
			offsetX = srcX + tempWidth;
			offsetY = srcY + tempHeight;
		} else if (_XFlip != 0)
		{
			matrix.preScale(-1, 1);
			tempWidth = srcwidth;
			tempHeight = srcheight;
			offsetX = srcX + tempWidth;
			offsetY = -srcY;
		} else if (_YFlip != 0)
		{
			matrix.preScale(1, -1);
			tempWidth = srcwidth;
			tempHeight = srcheight;
			offsetX = -srcX;
			offsetY = srcY + tempHeight;
		}

		canvas.save();

		// Rotation and scale are applied to the canvas before the clip, so the clip rectangle is
		// rotated and scaled along with the image.
		if (_RotateAngle != 0f)
			canvas.rotate(_RotateAngle, rotateCenterX, rotateCenterY);
		if (_ScaleX != 1f || _ScaleY != 1f)
			canvas.scale(_ScaleX, _ScaleY, scaleCenterX, scaleCenterY);

		canvas.clipRect(x_dest, y_dest, tempWidth + x_dest, tempHeight + y_dest, Op.INTERSECT);

		canvas.translate(offsetX + x_dest, offsetY + y_dest);
		canvas.drawBitmap(img.getBitMap(), matrix, paint);
		canvas.restore();

	}

	public void drawLine(int x1, int y1, int x2, int y2)
	{
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2, int penSize)
	{
		// Saved as an int, so a width of 1.5 comes back as 1.
		tempLineW = (int)paint.getStrokeWidth();
		paint.setStrokeWidth(penSize);
		canvas.drawLine(x1, y1, x2, y2, paint);
		paint.setStrokeWidth(tempLineW);
	}

	public void drawRect(int x, int y, int width, int height)
	{
		paint.setStyle(Style.STROKE);
		canvas.drawRect(x, y, x + width, y + height, paint);
		paint.setStyle(Style.FILL);
	}

	/**
	 * The destination is shifted by the transformed size so that (x,y) is where the source
	 * region's top-left corner lands. For example, TRANS_ROT90 puts that corner at the top right,
	 * so x moves left by h. Unknown trans values draw nothing.
	 */
	public void drawRegion(Image img, int xSrc, int ySrc, int w, int h, int trans, int x, int y)
	{
		switch (trans)
		{
			case TRANS_NONE:
				drawImage(img, xSrc, ySrc, w, h, trans, x, y, TOP | LEFT);
				break;
			case TRANS_ROT90:
				drawImage(img, xSrc, ySrc, w, h, trans, x - h, y, TOP | LEFT);
				break;
			case TRANS_ROT180:
				drawImage(img, xSrc, ySrc, w, h, trans, x - w, y - h, TOP | LEFT);
				break;
			case TRANS_ROT270:
				drawImage(img, xSrc, ySrc, w, h, trans, x, y - w, TOP | LEFT);
				break;
			case TRANS_MIRROR:
				drawImage(img, xSrc, ySrc, w, h, trans, x - w, y, TOP | LEFT);
				break;
			case TRANS_MIRROR_ROT180:
				drawImage(img, xSrc, ySrc, w, h, trans, x, y - h, TOP | LEFT);
				break;
			case TRANS_MIRROR_ROT270:
				drawImage(img, xSrc, ySrc, w, h, trans, x, y, TOP | LEFT);
				break;
			case TRANS_MIRROR_ROT90:
				drawImage(img, xSrc, ySrc, w, h, trans, x - h, y - w, TOP | LEFT);
				break;
		}
	}

	/**
	 * newWidth and newHeight are handed to Android as the x and y corner radii.
	 */
	public void drawRoundRect(int x, int y, int width, int height, int newWidth, int newHeight)
	{
		paint.setStyle(Style.STROKE);
		RectF re = new RectF(x, y, x + width, y + height);
		canvas.drawRoundRect(re, newWidth, newHeight, paint);
		paint.setStyle(Style.FILL);
	}

	/**
	 * Android draws text at its baseline, so y is moved from the anchor to the baseline. For
	 * example, with top -24, descent 6 and bottom 7 (font height 25), TOP at y=100 gives baseline
	 * 118, BOTTOM gives 93 and VCENTER gives 106. Without a vertical flag y stays the baseline.
	 * Without a horizontal flag the paint keeps its last alignment.
	 */
	public void drawString(String str, int x, int y, int anchor)
	{
		if (anchor == 0 || anchor == 20)
			anchor = TOP | LEFT;

		if ((anchor & TOP) != 0)
		{
			y = y - getFontMetricsInt().top - getFontMetricsInt().descent;
		} else if ((anchor & BOTTOM) != 0)
		{
			y = y - getFontMetricsInt().top - getFontMetricsInt().descent - getFontHeight();
		} else if ((anchor & VCENTER) != 0)
		{
			y = y - getFontMetricsInt().top - getFontMetricsInt().descent - getFontHeight() / 2;
		}

		if ((anchor & HCENTER) != 0)
		{
			paint.setTextAlign(Align.CENTER);
		} else if ((anchor & RIGHT) != 0)
		{
			paint.setTextAlign(Align.RIGHT);
		} else if ((anchor & LEFT) != 0)
		{
			paint.setTextAlign(Align.LEFT);
		}

		paint.setAntiAlias(true);
		canvas.drawText(str, x, y, paint);
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
		RectF rect = new RectF(x, y, x + width, y + height);
		// useCenter true fills a pie slice rather than a chord.
		canvas.drawArc(rect, -startAngle, -arcAngle, true, paint);
	}

	public void fillRect(int x, int y, int width, int height)
	{
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void fillRoundRect(int x, int y, int width, int height, int newWidth, int newHeight)
	{
		RectF re = new RectF(x, y, x + width, y + height);
		canvas.drawRoundRect(re, newWidth, newHeight, paint);
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3)
	{
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		// The lineTo back to the first point already closes the outline that drawPath fills.
		path.lineTo(x1, y1);
		canvas.drawPath(path, paint);
		path.close();
	}

	public int getAlpha()
	{
		return paint.getAlpha();
	}

	/**
	 * Colors are packed ARGB, so 0xFF336699 gives blue 0x99, green 0x66 and red 0x33.
	 */
	public int getBlueComponent()
	{
		return paint.getColor() & 0xff;
	}

	public Canvas getCanvas()
	{
		return canvas;
	}

	public int getColor()
	{
		return paint.getColor();
	}

	public int getFontHeight()
	{
		// With the metrics above, 7 - (-24) - 6 = 25.
		return getFontMetricsInt().bottom - getFontMetricsInt().top - getFontMetricsInt().descent;
	}

	public FontMetricsInt getFontMetricsInt()
	{
		return paint.getFontMetricsInt();
	}

	public int getFontSize()
	{
		return fontSize;
	}

	public Typeface getFontTypeFace()
	{
		return fontTypeface;
	}

	public boolean getFontUnderLine()
	{
		return fontUnderLine;
	}

	public int getGreenComponent()
	{
		return paint.getColor() >> 8 & 0xff;
	}

	public int getHeight()
	{
		return canvas.getHeight();
	}

	public Paint getPaint()
	{
		return paint;
	}

	public int getRedComponent()
	{
		return paint.getColor() >> 16 & 0xff;
	}

	public int getWidth()
	{
		return canvas.getWidth();
	}

	/**
	 * Clamps to 0..255, so -5 gives 0 and 300 gives 255. A later setColor replaces this alpha.
	 */
	public void setAlpha(int a)
	{
		if (a < 0)
		{
			paint.setAlpha(0);
		} else if (a > 255)
		{
			paint.setAlpha(255);
		}else{
			paint.setAlpha(a);
		}
	}

	public void setCanvas(Canvas canvas)
	{
		this.canvas = canvas;
	}

	public void setClip(int x, int y, int width, int height)
	{
		if (width < 0 || height < 0) return;
		// Platform level 28 and later reject REPLACE, so restoring the last setClip's save discards
		// its clip before the new one is set. Negative sizes leave the clip unchanged.
		if (clipSaveCount > 0)
			canvas.restoreToCount(clipSaveCount);
		clipSaveCount = canvas.save();
		canvas.clipRect(x, y, x + width, y + height, Op.INTERSECT);
	}

	public void setClipXorArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
		Path path = new Path();
		RectF re = new RectF(x, y, x + width, y + height);
		path.addArc(re, -startAngle, -arcAngle);
		// Platform level 28 and later reject XOR. DIFFERENCE takes the arc out of the clip, as XOR
		// does where the arc lies inside it.
		canvas.clipPath(path, Op.DIFFERENCE);
		path.close();
	}

	public void setColor(int RGB)
	{
		// A zero alpha byte is made opaque, so 0x00FF0000 becomes 0xFFFF0000; a nonzero alpha is
		// kept.
		if ((RGB & 0xff000000) != 0)
			paint.setColor(RGB);
		else
			paint.setColor(0xff000000 | RGB);
	}

	public void setColor(int red, int green, int blue)
	{
		setColor(Color.rgb(red, green, blue));
	}

	public void setFont(Typeface tf, int size, boolean underlined)
	{
		setFontTypeface(tf);
		setFontSize(size);
		setFontUnderLine(underlined);
	}

	public void setFontSize(int size)
	{
		fontSize = size;
		paint.setTextSize(fontSize);
	}

	/**
	 * A null typeface is stored, but the paint keeps its previous typeface.
	 */
	public void setFontTypeface(Typeface tf)
	{
		fontTypeface = tf;
		if (fontTypeface != null)
			paint.setTypeface(fontTypeface);
	}

	public void setFontUnderLine(boolean underlined)
	{
		fontUnderLine = underlined;
		paint.setUnderlineText(fontUnderLine);
	}

	public void setGraphics(Canvas canvas, Paint paint)
	{
		setCanvas(canvas);
		setPaint(paint);
	}

	/**
	 * The given Paint itself is changed: anti-aliasing and filtering are switched on and the
	 * stored font is applied.
	 */
	public void setPaint(Paint paint)
	{
		this.paint = paint;
		this.paint.setAntiAlias(true);
		this.paint.setFilterBitmap(true);
		upDateFont();
	}

	public int stringWidth(String str)
	{
		return (int)paint.measureText(str);
	}

	public int substringWidth(String str, int offset, int len)
	{
		// measureText's end index is exclusive, hence offset + len.
		return (int)paint.measureText(str, offset, offset + len);
	}

	public void upDateFont()
	{
		if (fontTypeface != null)
			paint.setTypeface(fontTypeface);
		paint.setTextSize(fontSize);
		paint.setUnderlineText(fontUnderLine);
	}
}
