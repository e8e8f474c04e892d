/*
 * Draws one drifting cloud sprite with a random rotation and scale, faded through the public
 * opacity field. All clouds share one static bitmap, loaded by the first constructor call. update
 * moves the cloud by speed times delta and rebuilds the matrix that draw uses, so update must run
 * before draw; until then the matrix is the identity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.telvorio.pandemic.functions.PointF;

import java.util.Random;

public class Cloud
{
	private PointF		position	= new PointF();
	/**
	 * Sized from 10% of the screen width, and shared by every instance after the first load.
	 */
	private static Bitmap	cloudBitmap;
	public Paint		paint		= new Paint();
	private Matrix		matrix;
	private float		rotation	= 1.0f;
	private float		scale;
	private float		speed;
	private Random		random		= new Random();
	/**
	 * Copied into the paint on every update, so the alpha of 199 set in the constructor lasts only
	 * until the first update.
	 */
	public float		opacity		= 220f;

	public Cloud(GameView screen, PointF center, float dx, float dy, float speed)
	{
		if (cloudBitmap == null)
		{
			cloudBitmap = AppUtils.loadBitmapSquare("cloud", GameView.screenSize.x * 0.1f, 1);
		}

		matrix = new Matrix();
		// Offset by half the bitmap size, so position marks the cloud's middle; reset does not add
		// this offset, so its caller must.
		this.position.x = center.x + dx + cloudBitmap.getWidth() / 2.0f;
		this.position.y = center.y + dy + cloudBitmap.getHeight() / 2.0f;

		randomize();
		paint.setAlpha(199);
		this.speed = speed;
	}

	public float getWidth()
	{
		return cloudBitmap.getWidth();
	}

	public void update(double delta)
	{
		paint.setAlpha((int) opacity);
		position.set(position.x + (float) (speed * delta), position.y);
		// The scaled bitmap is shifted back by half its scaled size; rotation is pre-applied about
		// the bitmap's top-left corner, so only an unrotated cloud is exactly centred.
		matrix.setTranslate(position.x - (cloudBitmap.getWidth() / 2.0f) * scale, position.y
				- (cloudBitmap.getHeight() / 2.0f) * scale);
		matrix.preRotate(rotation);
		matrix.preScale(scale, scale);

	}

	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(cloudBitmap, matrix, paint);
	}

	public void reset(PointF center, float speed)
	{
		this.speed = speed;
		position.set(center.x, center.y);
	}

	public float getHeight()
	{
		return cloudBitmap.getHeight();
	}

	public void randomize()
	{
		// Rotation falls in 0 to 360 degrees and scale in 0.2 to 1.2.
		rotation = random.nextFloat();
		rotation *= 360;
		scale = random.nextFloat();
		scale += 0.2f;
	}

}
