/*
 * Shows one planet as a tappable sphere in the level grid, with a lock, earned stars and a skull
 * overlay. The constructor loads this level's bitmaps and, only on first use, the static icons and
 * paints every button shares, sized from that first button's bounds. It also turns the score into
 * a star count and takes an index from a static counter. On touch, a press inside selects the
 * button and loads its details into GameView.overlay.worldScreen. A second press within 250 ms, or
 * a release more than 250 ms after the press, opens the difficulty screen, or shows an alert if
 * the level is locked.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;

public class LevelButton
{
	/**
	 * Static, so the star size comes from the bounds of the first button constructed.
	 */
	private static Bitmap		starIcon;
	private static Paint		starPaint;
	private static Paint		normalPaint;
	private static Paint		grayPaint;

	String						levelName;
	String						description;
	float						score;
	float						requiredScore;
	float						playerScore;
	private boolean				selected	= false;
	private int					starCount	= 0;
	private PointF				starOrigin	= new PointF();

	public Bitmap				miniMap;
	public int					index;
	/**
	 * Counts buttons across all instances; the constructor resets it when PLANET_NAMES[1] is
	 * built.
	 */
	private static int			nodeCount	= 0;

	private static Bitmap		lockIcon	= null;
	private static Bitmap		skullIcon	= null;
	private static Paint		lockPaint	= null;
	private static Paint		skullPaint	= null;
	private boolean				completed	= false;
	GameView					screen;
	Bitmap						sphereIcon;
	RectF						bounds;
	/**
	 * Time in milliseconds of the last press inside the bounds; set to 0 by a press outside.
	 */
	private long				lastTapTime	= 0;

	public LevelButton(GameView screen, RectF buttonBounds, String levelName,
			String description, float score, float requiredScore,
			float playerScore, boolean completed)
	{
		this.screen = screen;
		this.levelName = levelName;
		this.description = description;
		this.score = score;
		this.requiredScore = requiredScore;
		this.playerScore = playerScore;
		this.bounds = buttonBounds;
		this.completed = completed;
		this.miniMap = AppUtils.loadBitmapSquare(levelName + "_map_mini",
				GameView.screenSize.x * 0.2f, 1);
		if (skullPaint == null)
		{
			skullPaint = new Paint();
			skullPaint.setAlpha(160);
		}
		if (lockPaint == null)
		{
			lockPaint = new Paint();
			lockPaint.setAlpha(220);
		}
		if (skullIcon == null)
		{
			skullIcon = AppUtils.loadBitmapScaled("skull", this.bounds.width(),
					this.bounds.height());
		}
		if (lockIcon == null)
		{
			lockIcon = AppUtils.loadBitmapScaled("lock", this.bounds.width(),
					this.bounds.height());
		}
		if (starIcon == null)
		{
			starIcon = AppUtils.loadBitmapSquare("star",
					this.bounds.width() / 3, 1);
		}
		// Stars start at the left edge, halfway down; each is a third of the button width, so
		// three fill the width.
		starOrigin.set(this.bounds.left, this.bounds.top
				+ this.bounds.height() / 2);
		// Stars earned: under 1000 none, under 20000 one, under 40000 two, from 40000 three.
		if (score < 1000)
		{
			starCount = 0;
		}
		else if (score < 20000)
		{
			starCount = 1;
		}
		else if (score < 40000)
		{
			starCount = 2;
		}
		else if (score >= 40000)
		{
			starCount = 3;
		}
		if (starPaint == null)
		{
			// LightingColorFilter ignores alpha and multiplies RGB by zero before adding the small
			// value 1, so unearned stars draw as near-black silhouettes.
			LightingColorFilter darkFilter = new LightingColorFilter(0xFF000000,
					1);
			starPaint = new Paint();
			starPaint.setColorFilter(darkFilter);
		}
		if (normalPaint == null || grayPaint == null)
		{
			normalPaint = new Paint();
			normalPaint.setAntiAlias(true);

			grayPaint = new Paint();
			// Saturation 0 turns the sphere grayscale for buttons that are not selected.
			ColorMatrix grayColor = new ColorMatrix();
			grayColor.setSaturation(0);
			ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(
					grayColor);
			grayPaint.setColorFilter(grayFilter);
			grayPaint.setAntiAlias(true);
		}
		if (levelName.equals(PlanetScreen.PLANET_NAMES[1]))
		{
			nodeCount = 0;
		}
		// Index follows construction order, except that building PLANET_NAMES[1] restarts the
		// count at 0.
		index = nodeCount;
		nodeCount++;
		sphereIcon = AppUtils.loadBitmapScaled("sphere_" + levelName,
				this.bounds.width(), this.bounds.height());
	}

	public void select()
	{
		this.selected = true;
	}

	public void draw(Canvas canvas)
	{
		if (this.selected)
		{
			canvas.drawBitmap(sphereIcon, null, bounds, normalPaint);
		}
		else
		{
			canvas.drawBitmap(sphereIcon, null, bounds, grayPaint);
		}

		// playerScore is the total across all planets, so a level stays locked until that total
		// reaches requiredScore.
		if (requiredScore > playerScore)
		{
			canvas.drawBitmap(lockIcon, null, bounds, lockPaint);
		}
		else
		{
			// The first starCount stars draw in full colour with a null paint and the rest with
			// the dark filter; with two stars, positions 0 and 1 are coloured and position 2 is
			// dark.
			if (starCount == 0)
			{
				canvas.drawBitmap(starIcon, starOrigin.x, starOrigin.y,
						starPaint);
				canvas.drawBitmap(starIcon, starOrigin.x + starIcon.getWidth(),
						starOrigin.y, starPaint);
				canvas.drawBitmap(starIcon, starOrigin.x
						+ starIcon.getWidth() * 2, starOrigin.y, starPaint);
			}
			else if (starCount == 1)
			{
				canvas.drawBitmap(starIcon, starOrigin.x, starOrigin.y, null);
				canvas.drawBitmap(starIcon, starOrigin.x + starIcon.getWidth(),
						starOrigin.y, starPaint);
				canvas.drawBitmap(starIcon, starOrigin.x
						+ starIcon.getWidth() * 2, starOrigin.y, starPaint);
			}
			else if (starCount == 2)
			{
				canvas.drawBitmap(starIcon, starOrigin.x, starOrigin.y, null);
				canvas.drawBitmap(starIcon, starOrigin.x + starIcon.getWidth(),
						starOrigin.y, null);
				canvas.drawBitmap(starIcon, starOrigin.x
						+ starIcon.getWidth() * 2, starOrigin.y, starPaint);
			}
			else if (starCount == 3)
			{
				canvas.drawBitmap(starIcon, starOrigin.x, starOrigin.y, null);
				canvas.drawBitmap(starIcon, starOrigin.x + starIcon.getWidth(),
						starOrigin.y, null);
				canvas.drawBitmap(starIcon, starOrigin.x
						+ starIcon.getWidth() * 2, starOrigin.y, null);
			}
		}
		// The skull draws last, over both the lock and the stars.
		if (completed)
		{
			canvas.drawBitmap(skullIcon, null, bounds, skullPaint);
		}
	}

	/**
	 * Every button gets every event, so a press anywhere reaches them all.
	 */
	public void onTouch(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& AppUtils.isTouchInside(event, bounds))
		{
			selected = true;
			GameView.overlay.worldScreen.setPlanetImage(miniMap);
			GameView.overlay.worldScreen.slider.setScore(score);
			screen.currentPlanet = levelName;
			if (requiredScore > playerScore)
			{
				GameView.overlay.worldScreen.setDescription(
						AppUtils.capitalize(levelName) + " *NL* " + description
								+ " *NL* *NL* "
								+ screen.context.getResources().getString(
										R.string.total_score_needed) + " "
								+ AppUtils.formatGrouped(requiredScore));
				GameView.overlay.worldScreen.locked = true;
			}
			else
			{
				GameView.overlay.worldScreen.setDescription(AppUtils
						.capitalize(levelName) + " *NL* " + description);
				GameView.overlay.worldScreen.locked = false;
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Clearing lastTapTime means a double press counts only when both presses land on this
			// same button.
			selected = false;
			lastTapTime = 0;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& AppUtils.isTouchInside(event, bounds))
		{
			// A press inside within 250 ms of the previous press inside counts as a double tap.
			if (lastTapTime + 250 > System.currentTimeMillis())
			{
				if (requiredScore > playerScore)
				{
					GameView.inputHandler.show(screen.context.getResources()
							.getString(R.string.level_is_locked_alert), 250);
				}
				else
				{
					screen.currentPlanet = levelName;
					GameView.overlay.setScreen(ScreenManager.STATE_DIFFICULTY_SCREEN);
				}
			}
			// Set after the check above, so the check compares against the previous press, not
			// this one.
			lastTapTime = System.currentTimeMillis();
		}
		if (event.getAction() == MotionEvent.ACTION_UP
				&& AppUtils.isTouchInside(event, bounds))
		{
			// A quick press-and-release within 250 ms only selects. A release inside after a press
			// outside also passes, because that press set lastTapTime to 0.
			if (lastTapTime + 250 < System.currentTimeMillis())
			{
				if (requiredScore > playerScore)
				{
					// If level is locked, show alert message
					GameView.inputHandler.show(screen.context.getResources()
							.getString(R.string.level_is_locked_alert), 250);
				}
				else
				{
					screen.currentPlanet = levelName;
					GameView.overlay.setScreen(ScreenManager.STATE_DIFFICULTY_SCREEN);
				}
			}
		}

	}

	/**
	 * Sets the current planet without changing the selection highlight.
	 */
	public void focusCurrent()
	{
		screen.currentPlanet = levelName;
	}
}
