/*
 * Holds one Android Bitmap and builds it through static factories: blank, cut from another image
 * through a matrix, decoded from a resource file or bytes, or made from ARGB ints. Graphics reads
 * the bitmap through getBitMap to draw it. After recycle the field is null, so the size, pixel and
 * canvas methods throw NullPointerException.
 */
package quadaRa;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.io.InputStream;

public class Image
{

	private Bitmap mBitmap;

	/**
	 * An ARGB_8888 bitmap that starts fully transparent and can be drawn on through getCanvas.
	 */
	public static Image createImage(int width, int height)
	{
		Image img = new Image();
		img.setBitMap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		return img;
	}

	/**
	 * The last argument turns on filtering when the matrix scales or rotates.
	 */
	public static Image createImage(Image image, int xOffset, int yOffset, int newWidth, int newHeigth, Matrix matrix)
	{
		Image img = new Image();
		img.setBitMap(Bitmap.createBitmap(image.getBitMap(), xOffset, yOffset, newWidth, newHeigth, matrix, true));
		return img;
	}

	/**
	 * RGB_565 has no alpha and uses two bytes a pixel. An iScale of 2 halves each side. On any
	 * exception the error is logged and the Image is still returned, possibly holding a null
	 * bitmap.
	 */
	public static Image createImage(String fileName, int iScale)
	{
		Image img = null;
		try
		{

			img = new Image();
			BitmapFactory.Options opts = new BitmapFactory.Options();

			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inSampleSize = iScale;

			InputStream is = GUtil.getResourceAsStream(fileName);
			img.setBitMap(BitmapFactory.decodeStream(is, null, opts));
			is.close();
		} catch (Exception e)
		{
			GUtil.LogErr(e.toString());
		}

		return img;
	}

	/**
	 * decodeByteArray gives null for data it cannot decode, leaving the Image without a bitmap.
	 */
	public static Image createImage(byte[] imageData, int imageOffset, int imageLength)
	{
		Image img = new Image();
		img.setBitMap(BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength));
		return img;
	}

	/**
	 * rgb holds width*height ARGB ints, row by row.
	 */
	public static Image createRGBImage(int[] rgb, int width, int height)
	{
		Image img = new Image();
		img.setBitMap(Bitmap.createBitmap(rgb, width, height, Bitmap.Config.ARGB_8888));
		return img;

	}

	public Bitmap getBitMap()
	{
		return mBitmap;
	}

	/**
	 * Builds a new Canvas on each call.
	 */
	public Canvas getCanvas()
	{
		return new Canvas(mBitmap);
	}

	public int getHeight()
	{
		return mBitmap.getHeight();

	}

	/**
	 * scanlength is the number of array entries between the starts of two rows.
	 */
	public void getRGB(int rgb[], int offset, int scanlength, int x, int y, int width, int height)
	{
		mBitmap.getPixels(rgb, offset, scanlength, x, y, width, height);
	}

	public int getWidth()
	{
		return mBitmap.getWidth();
	}

	public boolean isMutable()
	{
		return mBitmap.isMutable();
	}

	/**
	 * A second call finds the field null and only sets it to null again.
	 */
	public void recycle()
	{
		if (mBitmap != null && !mBitmap.isRecycled())
		{
			mBitmap.recycle();
		}
		mBitmap = null;
	}

	public void setBitMap(Bitmap bitmap)
	{
		mBitmap = bitmap;
	}

}
