/*
 * Runs a group of four clouds that fade out, then jump together to a new random spot with a new
 * drift speed and fade back in. A countdown timer decides when to flip between fading in and out,
 * judged from the first cloud's opacity. Each update changes every cloud's opacity by the same
 * step, clamps it to 1–200, then moves the clouds; draw paints them in list order.
 */
package unnamed;

import android.graphics.Canvas;

import com.telvorio.pandemic.functions.PointF;

import java.util.ArrayList;
import java.util.Random;

public class CloudLayer
{
	private ArrayList<Cloud>	clouds		= new ArrayList<Cloud>();
	private int					cloudCount	= 4;
	public PointF				center		= new PointF();
	private PointF				target		= new PointF();
	/**
	 * Scratch offsets, reused for each cloud in the spawn and reposition loops.
	 */
	private float				dx, dy, drift;
	private PointF				tmpPoint	= new PointF();
	private Random				random		= new Random();
	private GameView			screen;
	public double				timer;

	/**
	 * Clouds start at opacity 220, so the first frames clamp them to 200 and fade them out.
	 */
	private float				direction	= -1.0f;

	public CloudLayer(GameView screen)
	{
		target.set(GameView.screenSize.x * random.nextFloat(), GameView.screenSize.y * random.nextFloat());

		this.screen = screen;
		// Drift is uniform in ±15% of the screen width: for a width of 1000, 300 × r − 150 gives
		// −150 up to 150.
		drift = GameView.screenSize.x * 0.3f;
		drift *= random.nextFloat();
		drift -= GameView.screenSize.x * 0.15f;
		// The first flip check comes after 0 to 5.5 units of delta; later waits are 1 to 3.
		timer = random.nextDouble() * 5.5;

		spawnClouds();
	}

	private void spawnClouds()
	{
		for (int i = 0; i < cloudCount; i++)
		{
			// Each cloud lands within ±2.5% of the screen width and ±1% of the height around the
			// target.
			dx = (random.nextFloat() - 0.5f) * ((GameView.screenSize.x / 100f) * 5);
			dy = (random.nextFloat() - 0.5f) * ((GameView.screenSize.y / 100f) * 2);
			clouds.add(new Cloud(screen, target, dx, dy, drift));
		}
	}

	private void repositionClouds()
	{
		target.set(GameView.screenSize.x * random.nextFloat(), GameView.screenSize.y * random.nextFloat());
		drift = GameView.screenSize.x * 0.3f;
		drift *= random.nextFloat();
		drift -= GameView.screenSize.x * 0.15f;

		for (int i = 0; i < cloudCount; i++)
		{
			dx = (random.nextFloat() - 0.5f) * ((GameView.screenSize.x / 100f) * 5);
			dy = (random.nextFloat() - 0.5f) * ((GameView.screenSize.y / 100f) * 2);
			// Adds the half size here because Cloud.reset, unlike the constructor, does not.
			dx += target.x + clouds.get(i).getWidth() / 2;
			dy += target.y + clouds.get(i).getHeight() / 2;
			tmpPoint.set(dx, dy);
			clouds.get(i).reset(tmpPoint, drift);
			clouds.get(i).randomize();
		}

	}

	public void update(double delta)
	{
		timer -= delta;
		if (timer < 0)
		{
			timer = random.nextDouble() * 2 + 1;
			
			// Checking only cloud 0 works because every cloud starts at the same opacity and gets
			// the same step and clamps, so they stay equal.
			if (clouds.get(0).opacity <= 2)
			{
				repositionClouds();
				direction = 1.0f;
			}
			
			if (clouds.get(0).opacity >= 200)
			{
				direction = -1.0f;
			}
		}

		for (Cloud c : clouds)
		{
			// With delta 0.016 the step is ±1.44.
			float dr = (float) (direction * 90 * delta);
			
			// Both branches add dr; the clamps below are what hold opacity between 1 and 200.
			if (c.opacity + dr > 1.0f)
			{
				c.opacity += dr;
			}
			else if (c.opacity + dr < 200.0f)
			{
				c.opacity += dr;
			}
			
			if (c.opacity < 1.0f)
			{
				c.opacity = 1.0f;
			}
			if (c.opacity > 200f)
			{
				c.opacity = 200f;
			}
		}
		
		// update
		for (Cloud c : clouds)
		{
			c.update(delta);
		}
	}

	public void draw(Canvas canvas)
	{
		// draw
		for (Cloud c : clouds)
		{
			c.draw(canvas);
		}
	}

}
