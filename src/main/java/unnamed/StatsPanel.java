/*
 * A HUD panel in the lower middle of the screen. It shows three rounded bars with text for
 * infected, dead and alive counts over a rotating circle image flanked by two side images. It
 * shows either world totals, recomputed from GameView.level.countries by advanceTime, or the
 * figures of one country chosen through setSelected. refreshLabels rebuilds the three strings,
 * then updateTextLayout measures each one, squeezes it horizontally if wider than its box, centres
 * it and resizes the bars; draw only paints these cached results. The percentage getters map
 * infinite or NaN results to fixed fallbacks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;

public class StatsPanel {

	private GameView game;
	private Paint bitmapPaint = new Paint();
	private Matrix matrix = new Matrix();
    private PointF iconPosition = new PointF();

    /**
     * Set through setTotal; used as the denominator for the world dead and alive bars and for the
     * alive and dead percentages.
     */
    public double total = 1;
    /**
     * In world mode this is the sum of every country's current population, and the infected bar
     * and infected percentage divide by it.
     */
    private double alive = 1;
	private Bitmap grimLeft;
	private Bitmap grimRight;
	private float cornerRadius;
    private float iconSize;
    private Paint boxPaint = new Paint();
    public RectF infectedRect = new RectF();
    private RectF deadRect = new RectF();
    private RectF aliveRect = new RectF();
	private RectF infectedBar = new RectF();
	private Paint infectedBarPaint = new Paint();
	private RectF deadBar = new RectF();
    private Paint deadBarPaint = new Paint();
    private RectF aliveBar = new RectF();
    private Paint aliveBarPaint = new Paint();
    private String deadText = "0";
    private String infectedText = "0";
    private String aliveText = "0";
    private Paint infectedTextPaint = new Paint();
    private Paint deadTextPaint = new Paint();
    private Paint aliveTextPaint = new Paint();
    private float textOffset;
    public RectF reaperArea;
	private Bitmap deathCircle;
	/**
	 * In degrees; advanced by advanceTime and applied in draw.
	 */
	private float rotation;
	public Country selected = null;
	/**
	 * Seconds since the last recompute. Starting at 1.0 means the first advanceTime call
	 * recomputes at once whenever timeScale is above 0.5.
	 */
	private double elapsed = 1.0;

	/**
	 * Cached x positions and horizontal scales for the three strings, written by updateTextLayout
	 * and read by draw.
	 */
	private float infectedTextX = 0;
	private float infectedTextScale = 1;
	private float deadTextX = 0;
	private float deadTextScale = 1;
	private float aliveTextX = 0;
	private float aliveTextScale = 1;
	private Rect infectedTextBounds = new Rect();
	private Rect deadTextBounds = new Rect();
	private Rect aliveTextBounds = new Rect();

    public StatsPanel(final GameView game) {
		this.game = game;

		// The panel occupies the middle 35% of screen width and the bottom 30% of its height.
		reaperArea = new RectF(GameView.screenSize.x * 0.325f, GameView.screenSize.y * 0.7f,
				GameView.screenSize.x * 0.675f, GameView.screenSize.y);
		rotation = 0;
		grimRight = AppUtils.loadBitmapPercent("grim_right", 12.0, 35.0, 2);
		grimLeft = AppUtils.loadBitmapPercent("grim_left", 12.0, 35.0, 2);

		// The rotating circle is a square 65% of the area width.
		iconSize = reaperArea.width() * 0.65f;
		deathCircle = AppUtils.loadBitmapSquare("death_circle", iconSize, 1);
		// The stored position is the centre minus a full iconSize; draw translates by iconSize/2
		// more, so the bitmap's top-left lands at centre − iconSize/2 and the image is centred on
		// the area.
		iconPosition.set(reaperArea.centerX() - iconSize, reaperArea.centerY() - iconSize);

        this.bitmapPaint.setAlpha(140);
        this.boxPaint.setColor(Color.rgb(100, 100, 100));
        this.boxPaint.setAlpha(200);

		// The boxes are inset 20% of the area width on each side. The infected box starts 35% down
		// and is 15% tall, while the other two are 14% tall, with 1% gaps between them.
		float barHeight = reaperArea.height() * 0.14f;
		float barSpacing = reaperArea.height() * 0.01f;
        infectedRect.set(reaperArea.left + reaperArea.width() * 0.2f, reaperArea.top + reaperArea.height() *
		0.35f, reaperArea.right - reaperArea.width() * 0.2f, reaperArea.top + reaperArea.height() * 0.35f +
		reaperArea.height() * 0.15f);
        deadRect.set(infectedRect.left, infectedRect.bottom + barSpacing,
		infectedRect.right, infectedRect.bottom + barHeight + barSpacing);
        aliveRect.set(deadRect.left, deadRect.bottom + barSpacing,
		deadRect.right, deadRect.bottom + barHeight + barSpacing);

		// Bars start at full box size; updateTextLayout changes only their right edges.
		infectedBar.set(infectedRect.left, infectedRect.top, infectedRect.right, infectedRect.bottom);
        deadBar.set(deadRect.left, deadRect.top, deadRect.right, deadRect.bottom);
        aliveBar.set(aliveRect.left, aliveRect.top, aliveRect.right, aliveRect.bottom);

        infectedBarPaint.setColor(Color.rgb(135, 169, 107));
        infectedBarPaint.setAlpha(200);
        deadBarPaint.setColor(Color.rgb(244, 50, 50));
        deadBarPaint.setAlpha(200);
        aliveBarPaint.setColor(Color.rgb(25, 25, 112));
        aliveBarPaint.setAlpha(200);

		// All three text sizes come from the infected box height. With a 40 px box, textOffset is
		// 10, text size is 27.5, and draw puts the baseline 10 px above each box's bottom.
		textOffset = infectedRect.height() * 0.25f;
		infectedTextPaint.setAntiAlias(true);
		infectedTextPaint.setColor(Color.WHITE);
		infectedTextPaint.setTextScaleX(1);
		infectedTextPaint.setTextSize(infectedRect.height() - (textOffset * 1.25f));
		deadTextPaint.setAntiAlias(true);
		deadTextPaint.setColor(Color.WHITE);
		deadTextPaint.setTextScaleX(1);
		deadTextPaint.setTextSize(infectedRect.height() - (textOffset * 1.25f));
		aliveTextPaint.setAntiAlias(true);
		aliveTextPaint.setColor(Color.WHITE);
		aliveTextPaint.setTextScaleX(1);
		aliveTextPaint.setTextSize(infectedRect.height() - (textOffset * 1.25f));
		cornerRadius = infectedRect.height() * 0.25f;

		updateTextLayout();
    }

    /**
     * Text layout must run after any string or count change; its bar widths read infected, dead,
     * alive and total, or the selected country.
     */
    private void updateTextLayout() {
    	infectedTextPaint.setTextScaleX(1);
		infectedTextPaint.getTextBounds(infectedText, 0, infectedText.length(), infectedTextBounds);

		if (infectedTextBounds.width() > infectedRect.width()) {
			// The squeeze works out to 2 − (w + 0.1R)/R. For a 200 px box and 220 px text: (220 +
			// 20)/200 = 1.2, so the scale is 0.8 and the text becomes about 176 px.
			infectedTextScale = 1.0f - (((infectedTextBounds.width() + infectedRect.width() * 0.1f) / infectedRect.width()) - 1.0f);
		} else {
			infectedTextScale = 1.0f;
		}

		infectedTextPaint.setTextScaleX(infectedTextScale);
		// The string is measured again at the new scale so the centring uses the squeezed width.
		infectedTextPaint.getTextBounds(infectedText, 0, infectedText.length(), infectedTextBounds);
		infectedTextX = infectedRect.left + ((infectedRect.width() / 2.0f) - (infectedTextBounds.width() / 2.0f));

		deadTextPaint.setTextScaleX(1);
		deadTextPaint.getTextBounds(deadText, 0, deadText.length(), deadTextBounds);

		if (deadTextBounds.width() > deadRect.width()) {
			deadTextScale = 1.0f - (((deadTextBounds.width() + deadRect.width() * 0.1f) / deadRect.width()) - 1.0f);
		} else {
			deadTextScale = 1.0f;
		}

		deadTextPaint.setTextScaleX(deadTextScale);
		deadTextPaint.getTextBounds(deadText, 0, deadText.length(), deadTextBounds);
		deadTextX = deadRect.left + ((deadRect.width() / 2.0f) - (deadTextBounds.width() / 2.0f));

		aliveTextPaint.setTextScaleX(1);
		aliveTextPaint.getTextBounds(aliveText, 0, aliveText.length(), aliveTextBounds);

		if (aliveTextBounds.width() > aliveRect.width()) {
			aliveTextScale = 1.0f - (((aliveTextBounds.width() + aliveRect.width() * 0.1f) / aliveRect.width()) - 1.0f);
		} else {
			aliveTextScale = 1.0f;
		}

		aliveTextPaint.setTextScaleX(aliveTextScale);
		aliveTextPaint.getTextBounds(aliveText, 0, aliveText.length(), aliveTextBounds);
		aliveTextX = aliveRect.left + ((aliveRect.width() / 2.0f) - (aliveTextBounds.width() / 2.0f));

		// World mode: the infected bar is infected/alive and the dead bar is dead/total of the box
		// width, and the alive bar takes the rest. With total 1000 and dead 250, the dead bar is
		// 25% wide and the alive bar 75%.
		if (selected == null) {
			barWidth = infectedRect.width() * (infected / alive);
			infectedBar.right = (float) (infectedRect.left + barWidth);
			barWidth = infectedRect.width() * (dead / total);
			deadBar.right = (float) (infectedRect.left + barWidth);
			barWidth = infectedRect.width() * (1 - (dead / total));
			aliveBar.right = (float) (aliveBar.left + barWidth);
		} else {
			// Country mode uses infectedCount/population for the infected bar and population loss
			// over maxPopulation for the dead and alive bars.
			barWidth = infectedRect.width() * (selected.infectedCount / selected.population);
			infectedBar.right = (float) (infectedRect.left + barWidth);
			barWidth = infectedRect.width() * (selected.getPopulationLoss() / selected.maxPopulation);
			deadBar.right = (float) (infectedRect.left + barWidth);
			barWidth = infectedRect.width() * (1 - (selected.getPopulationLoss() / selected.maxPopulation));
			aliveBar.right = (float) (infectedRect.left + barWidth);
		}
	}

    /**
     * Scratch value reused for each bar in updateTextLayout.
     */
    private double barWidth = 1.0;

	/**
	 * Strings read "value label", for example a compact dead count followed by the localized Dead
	 * word. In country mode, alive is maxPopulation minus population loss.
	 */
	public void refreshLabels() {
		if (selected == null) {
			deadText = AppUtils.formatCompact(dead) + " " +
					game.context.getResources().getString(R.string.Dead);
			infectedText = AppUtils.formatCompact(infected) + " " +
					game.context.getResources().getString(R.string.Infected);
			aliveText = AppUtils.formatCompact(alive) + " " +
					game.context.getResources().getString(R.string.Alive);
		} else {
			deadText = AppUtils.formatCompact(selected.getPopulationLoss()) + " " +
					game.context.getResources().getString(R.string.Dead);
			infectedText = AppUtils.formatCompact(selected.infectedCount) + " " +
					game.context.getResources().getString(R.string.Infected);
			aliveText = AppUtils.formatCompact(selected.maxPopulation - selected.getPopulationLoss()) + " " +
					game.context.getResources().getString(R.string.Alive);
		}

		updateTextLayout();
	}

	public void advanceTime(double elapsed) {
		// Spins at 160 degrees per second. Once past 360 it restarts from this step's increment:
		// at 361 with elapsed 0.02 it becomes 3.2.
		rotation = (float) ((rotation > 360) ? (elapsed * 160) : (rotation + elapsed * 160));
		this.elapsed += elapsed;

		// Recompute the world totals from all countries at a fixed interval
		if (this.elapsed > 0.5 / GameView.timeScale) {
			// Resetting to zero rather than subtracting drops any overshoot past the interval.
			this.elapsed = 0;
			// Totals are rebuilt from scratch every interval by summing all countries.
			alive = dead = infected = 0;

			for (Country country : GameView.level.countries) {
				alive += country.population;
				dead += country.getPopulationLoss();
				infected += country.infectedCount;
			}

			this.refreshLabels();
		}
	}

	/**
	 * Passing null returns the panel, the world stats panel and the world label to the world
	 * view.
	 */
	public void setSelected(Country country) {
		// Labels and bars update at once instead of waiting for the next advanceTime interval.
		selected = country;
		this.refreshLabels();
		GameView.level.worldStatsPanel.setSelectedArea(country);

		if (country != null) {
			GameView.level.worldLabel.setText(country.name);
		} else {
			GameView.level.worldLabel.setText("World");
		}
	}

	private double infected;
	private double dead;

	/**
	 * Painting order: the rotating circle, then the grey boxes, the coloured bars, the two side
	 * images, and the text last so it sits on top.
	 */
	public void draw(Canvas canvas) {
        matrix.reset();
        matrix.postRotate(rotation, iconSize / 2.0f, iconSize / 2.0f);
        matrix.postTranslate(iconPosition.x + iconSize / 2.0f, iconPosition.y + iconSize / 2.0f);
        canvas.drawBitmap(deathCircle, matrix, bitmapPaint);
        canvas.drawRoundRect(infectedRect, cornerRadius, cornerRadius, boxPaint);
        canvas.drawRoundRect(deadRect, cornerRadius, cornerRadius, boxPaint);
        canvas.drawRoundRect(aliveRect, cornerRadius, cornerRadius, boxPaint);
		canvas.drawRoundRect(infectedBar, cornerRadius, cornerRadius, infectedBarPaint);
		canvas.drawRoundRect(deadBar, cornerRadius, cornerRadius, deadBarPaint);
		canvas.drawRoundRect(aliveBar, cornerRadius, cornerRadius, aliveBarPaint);
		canvas.drawBitmap(grimRight, reaperArea.right - grimRight.getWidth(), reaperArea.top, bitmapPaint);
		canvas.drawBitmap(grimLeft, reaperArea.left, reaperArea.top, bitmapPaint);
		canvas.drawText(infectedText, infectedTextX, infectedRect.top + infectedRect.height() - textOffset, infectedTextPaint);
		canvas.drawText(deadText, deadTextX, deadRect.top + deadRect.height() - textOffset, deadTextPaint);
		canvas.drawText(aliveText, aliveTextX, aliveRect.top + aliveRect.height() - textOffset, aliveTextPaint);
    }

    /**
     * Sets alive to total so dead becomes 0 and clears the selection. The dead and infected
     * strings use a "label: value" form until the next refreshLabels replaces them, and aliveText
     * is left as it was.
     */
    public void reset() {
		infected = 0.0;
		alive = this.total;
		dead = this.total - alive;
		deadText = game.context.getResources().getString(R.string.Dead) + ": " +
				AppUtils.formatCompact(dead);
		infectedText = game.context.getResources().getString(R.string.Infected) + ": " +
				AppUtils.formatCompact(infected);
		selected = null;
		updateTextLayout();
    }

    /**
     * Updates only the stored total; call it before reset for reset to use the new value.
     */
    public void setTotal(final double newTotal) {
        this.total = newTotal;
    }

	/**
	 * Scratch value shared by the three percentage getters.
	 */
	private double percent;

	public double getInfectedPercent() {
		// With alive at 0 the division yields infinity or NaN, and the getter returns 0.
		percent = (infected / alive) * 100;
        return (Double.isInfinite(percent) || Double.isNaN(percent)) ? 0.0 : percent;
    }

    public void setInfected(final double infected) {
        this.infected = infected;
    }

    public double getAlivePercent() {
		// If total is 0 the result is infinite or NaN and 100 is returned instead.
		percent = (alive / total) * 100;
        return (Double.isInfinite(percent) || Double.isNaN(percent)) ? 100.0 : percent;
    }

    public double getDeadPercent() {
		// Derived from alive and total rather than from dead: alive 750 of total 1000 gives 25.
		percent = (100.0 - (alive / total) * 100);
		return (Double.isInfinite(percent) || Double.isNaN(percent)) ? 0.0 : percent;
    }

    public double getAlive() {
        return alive;
    }

    public double getInfected() {
        return infected;
    }

    public double getDead() {
        return dead;
    }
}
