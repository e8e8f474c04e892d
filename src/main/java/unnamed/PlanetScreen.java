/*
 * Builds the planet selection screen. Ten LevelButtons sit in a 2 × 5 grid above a panel that
 * holds the description, a score slider and a select button, or a lock icon. The constructor sums
 * the saved per-planet scores into a total that each button compares with its required score. It
 * sizes every region from the screen size and the start screen's title bounds, and starts with the
 * first planet selected. Button touches change the panel through GameView.overlay.worldScreen's
 * planet image, slider, description and locked flag; draw and onTouch read locked to show either
 * the slider and select button or the lock.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

import java.util.ArrayList;

public class PlanetScreen
{
	/**
	 * Order matters: entry i pairs with text[i], reqScores[i], scores.get(i) and grid cell i, and
	 * LevelButton resets its index counter on entry 1.
	 */
	public static final String[]	PLANET_NAMES	= { "hihloteckia", "earth",
			"froheatz", "mania", "triakia", "barry", "trilopia", "hell",
			"trails", "blob"	};
	private TextLabel				titleLabel;
	private TextLabel				scoreLabel;
	public TextBlock				description;
	public ScoreHud					slider;
	public boolean					locked			= false;
	private MenuButton				selectButton;

	private Bitmap					planetImage;

	private ScreenManager			owner;
	public ArrayList<LevelButton>	levels;
	private Paint					linePaint		= new Paint();
	/**
	 * Indexed like PLANET_NAMES; the constructor reads the first ten entries, so the list needs at
	 * least ten.
	 */
	public ArrayList<Float>			scores;
	private float					totalScore;
	/**
	 * Set to 20% of the width; the grid layout uses a local padding of 10% that hides this field.
	 */
	public double					padding;
	private RectF					lockRect;
	private Bitmap					lockIcon;

	public PlanetScreen(ScreenManager screen)
	{
		this.owner = screen;
		levels = new ArrayList<LevelButton>();
		scores = PrefsManager.getFloatValues();
		// Scores of 3000 and 2500 sum to 5500, which unlocks earth (5000) but not froheatz
		// (20000).
		totalScore = 0;
		for (float s : scores)
		{
			totalScore += s;
		}

		String title = owner.game.context.getResources().getString(
				R.string.select_planet_title_text);
		titleLabel = new TextLabel(title, owner.startScreen.titleBounds, 0,
				GameView.font, Color.WHITE, 0);

		// The score label fills the band from 10% to 50% of the title height below the title.
		RectF scoreBounds = new RectF(owner.startScreen.titleBounds.left,
				owner.startScreen.titleBounds.bottom + owner.startScreen.titleBounds.height()
						* 0.1f, owner.startScreen.titleBounds.right,
				owner.startScreen.titleBounds.bottom
						+ owner.startScreen.titleBounds.height() * 0.5f);
		scoreLabel = new TextLabel(owner.game.context.getResources().getString(
				R.string.total_score)
				+ " " + AppUtils.formatGrouped(Math.floor(totalScore)),
				scoreBounds, 0, GameView.font, Color.WHITE, 0);

		// The bottom 40% of the screen holds the info panel.
		float hudHeight = GameView.screenSize.y * 0.4f;

		// The description spans the middle half of the width, starting 7% of the screen height
		// below the panel top.
		RectF descriptionBounds = new RectF(GameView.screenSize.x * 0.25f,
				GameView.screenSize.y - hudHeight + GameView.screenSize.y
						* 0.07f, GameView.screenSize.x * 0.75f,
				GameView.screenSize.y);
		String descriptionText;

		Paint descriptionPaint = new Paint();
		descriptionPaint.setTextSize(descriptionBounds.height() * 0.1f);
		descriptionPaint.setColor(Color.WHITE);

		linePaint.setColor(Color.WHITE);
		linePaint.setStrokeWidth(GameView.screenSize.y * 0.005f);
		linePaint.setAlpha(130);

		// Matches the first planet, which the end of the constructor selects.
		descriptionText = "Hihloteckia *NL* "
				+ owner.game.context.getResources().getString(
						R.string.hihloteckia_description);
		description = new TextBlock(descriptionText, descriptionBounds, descriptionPaint);

		GameView game = owner.game;
		// The slider sits right of the description, across the top half of its height.
		RectF sliderBounds = new RectF(
				description.getBounds().right + GameView.screenSize.x * 0.05f,
				description.getBounds().top, GameView.screenSize.x
						- GameView.screenSize.x * 0.05f,
				description.getBounds().bottom - description.getBounds()
						.height() / 2);
		slider = new ScoreHud(game, sliderBounds, scores.get(0));
		slider.setScore(scores.get(0));

		// The select button sits 5% of the screen height below the slider and is 6% tall.
		RectF selBounds = new RectF(
				description.getBounds().right + GameView.screenSize.x * 0.05f,
				slider.getBounds().bottom + GameView.screenSize.y * 0.05f,
				GameView.screenSize.x - GameView.screenSize.x * 0.05f,
				slider.getBounds().bottom + GameView.screenSize.y * 0.05f
						+ GameView.screenSize.y * 0.06f);
		String buttonText = owner.game.context.getResources().getString(
				R.string.select);
		selectButton = new MenuButton(game, buttonText, selBounds);

		padding = GameView.screenSize.x * 0.2f;

		// Covers the slider's horizontal span down to 95% of the description height; the lock icon
		// is a square as wide as this rectangle, drawn from its top-left.
		lockRect = new RectF(
				description.getBounds().right + GameView.screenSize.x * 0.05f,
				description.getBounds().top, GameView.screenSize.x
						- GameView.screenSize.x * 0.05f,
				description.getBounds().bottom - description.getBounds()
						.height() * 0.05f);

		lockIcon = AppUtils.loadBitmapSquare("lock", lockRect.width(), 1);

		float padding = GameView.screenSize.x * 0.1f;
		ArrayList<RectF> buttonBounds = new ArrayList<RectF>();

		RectF listBounds = new RectF(padding, scoreBounds.height() * 0.5f
				+ scoreBounds.bottom, GameView.screenSize.x - padding,
				GameView.screenSize.y - hudHeight);

		// Two rows of 47.5% plus a 5% gap fill the list height exactly: 2 × 0.475 + 0.05 = 1.
		float buttonSize = listBounds.height() * .475f;
		float[] columnLefts = new float[5];
		float[] rowTops = new float[2];

		// Columns are centred at 10%, 30%, 50%, 70% and 90% of the list width; with left 100,
		// width 800 and size 200, column 0 starts at 100 + 80 − 100 = 80.
		columnLefts[0] = listBounds.left + listBounds.width() * 0.1f
				- buttonSize / 2;
		columnLefts[1] = listBounds.left + listBounds.width() * 0.3f
				- buttonSize / 2;
		columnLefts[2] = listBounds.left + listBounds.width() * 0.5f
				- buttonSize / 2;
		columnLefts[3] = listBounds.left + listBounds.width() * 0.7f
				- buttonSize / 2;
		columnLefts[4] = listBounds.left + listBounds.width() * 0.9f
				- buttonSize / 2;

		rowTops[0] = listBounds.top;
		rowTops[1] = listBounds.top + buttonSize
				+ listBounds.height() * 0.05f;

		// Row-major, so cells 0–4 form the top row and 5–9 the bottom.
		for (int i = 0; i < rowTops.length; i++)
		{
			for (int j = 0; j < columnLefts.length; j++)
			{
				RectF bounds = new RectF(columnLefts[j],
						rowTops[i], columnLefts[j] + buttonSize,
						rowTops[i] + buttonSize);

				buttonBounds.add(bounds);
			}
		}

		String[] text = {
				owner.game.context.getResources().getString(
						R.string.hihloteckia_description),
				owner.game.context.getResources().getString(
						R.string.earth_description),
				owner.game.context.getResources().getString(
						R.string.froheatz_description),
				owner.game.context.getResources().getString(
						R.string.mania_description),
				owner.game.context.getResources().getString(
						R.string.triakia_description),
				owner.game.context.getResources().getString(
						R.string.barry_description),
				owner.game.context.getResources().getString(
						R.string.trilopia_description),
				owner.game.context.getResources().getString(
						R.string.hell_description),
				owner.game.context.getResources().getString(
						R.string.trails_description),
				owner.game.context.getResources().getString(
						R.string.blob_description) };
		// Planet 0 needs 0, so it is never locked.
		float[] reqScores = new float[] { 0f, 5000f, 20000f, 40000f, 60000f,
				80000f, 100000f, 120666f, 140000f, 160000f	};

		int index = 0;
		for (String s : PLANET_NAMES)
		{
			levels.add(new LevelButton(game, buttonBounds.get(index), s,
					text[index], scores.get(index), reqScores[index], totalScore,
					PrefsManager.isDead(s)));
			index++;
		}

		// Gives planetImage its first value, which draw needs.
		levels.get(0).focusCurrent();
		levels.get(0).select();
		this.setPlanetImage(levels.get(0).miniMap);
	}

	public void setPlanetImage(Bitmap bitmap)
	{
		this.planetImage = bitmap;
	}

	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(GameView.crossBitmap, null, GameView.crossBounds, null);

		for (LevelButton level : levels)
		{
			level.draw(canvas);
		}
		titleLabel.draw(canvas);
		scoreLabel.draw(canvas);
		description.draw(canvas);
		canvas.drawLine(0, description.getBounds().top - GameView.screenSize.y
				* 0.03f, GameView.screenSize.x, description.getBounds().top
				- GameView.screenSize.y * 0.03f, linePaint);
		// The planet image sits at the left edge, centred vertically on the description.
		canvas.drawBitmap(planetImage, 0, description.getBounds().top
				+ description.getBounds().height() / 2 - planetImage.getHeight()
				/ 2.0f, null);

		if (!locked)
		{
			slider.draw(canvas);
			selectButton.draw(canvas);
		}
		else
		{
			canvas.drawBitmap(lockIcon, lockRect.left, lockRect.top, null);
		}
	}

	public void onTouch(MotionEvent event)
	{
		// Lock alerts and the close cross respond only on release.
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			if (locked && AppUtils.isTouchInside(event, lockRect))
			{
				GameView.inputHandler.show(owner.game.context.getResources()
						.getString(R.string.level_is_locked_alert), 250);
			}

			if (AppUtils.isTouchInside(event, GameView.crossBounds))
			{
				owner.setScreen(ScreenManager.STATE_START_SCREEN);
			}
		}

		// All buttons see the event, so each can deselect itself when the press lands elsewhere.
		for (LevelButton level : levels)
		{
			level.onTouch(event);
		}

		// Input reaches the select button only while it is drawn, that is, when the panel is
		// unlocked.
		if (!locked)
		{
			if (selectButton.onTouch(event))
			{
				owner.setScreen(ScreenManager.STATE_DIFFICULTY_SCREEN);
			}
		}

	}

	public void setDescription(String text)
	{
		description.setText(text);
	}
}
