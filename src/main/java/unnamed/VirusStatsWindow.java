/*
 * Read-only overlay listing virus modifiers on the left and world statistics on the right, split
 * by a vertical line. updateStats rebuilds both text blocks from game.virus, game.level.statsPanel
 * and game.level.rates; until its first call, both blocks read Stats not loaded. draw shows them
 * only while visible, and a release on the left block opens the virus stats tooltip.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

public class VirusStatsWindow
{
	private GameView game;
	private Paint titlePaint;
	private Paint linePaint;
	private TextBlock leftText;
	private TextBlock rightText;
	public boolean visible=false;
	private RectF divider;
	/**
	 * Last result of countActive; it is recomputed from zero on every call, so counts never
	 * accumulate.
	 */
	private int activeCount=0;
	public VirusStatsWindow(GameView gameView)
	{
		game=gameView;
		titlePaint=new Paint();
		titlePaint.setColor(Color.WHITE);
		// Text size is 7% of the screen height, centre-aligned; the same paint is passed to both
		// text blocks.
		titlePaint.setTextSize(GameView.screenSize.y*0.07f);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		
		// Each block takes half the screen width, starting 4% of the screen height below the cross
		// and ending at 98% of it.
		leftText=new TextBlock("Stats not loaded.",
				new RectF(0,GameView.crossBounds.bottom+GameView.screenSize.y*.04f,
						GameView.screenSize.x*0.5f,
						GameView.screenSize.y*0.98f),
						titlePaint);
		
		rightText=new TextBlock("Stats not loaded.",
				new RectF(GameView.screenSize.x*0.5f,GameView.crossBounds.bottom+GameView.screenSize.y*.04f,
						GameView.screenSize.x,
						GameView.screenSize.y*0.98f),
						titlePaint);
		
		// Zero-width rectangle used only for its two end points: a vertical line at mid-width from
		// 10% of the screen height to the bottom.
		divider=new RectF(GameView.screenSize.x*0.5f,
				GameView.screenSize.y*0.1f,
				GameView.screenSize.x*0.5f,
				GameView.screenSize.y
				);
		
		linePaint=new Paint();
		linePaint.setColor(Color.WHITE);
		linePaint.setStrokeWidth(GameView.screenSize.x*0.005f);
		linePaint.setAlpha(155);
		
	}
	/**
	 * Counts countries whose isInfected is true; it is called while the right-hand text is being
	 * built.
	 */
	private int countActive()
	{
		activeCount=0;
		for (Country c:game.level.countries)
		{
			if (c.isInfected) activeCount++;
		}
		
		return activeCount;
	}
	/**
	 * The dead share is derived as 100 minus the alive percent, e.g. 97.5 alive gives 2.5, and the
	 * last line reads the infected count out of the total number of countries.
	 */
	public void updateStats()
	{	
		// Spread speed is shown offset by 1, so a multiplier of 1.25 is passed as 0.25 and 1.0 as
		// zero; the other five stats are passed unchanged. Each *NL* marker separates one line
		// from the next.
		leftText.setText(
				game.context.getResources().getString(R.string.virusStats_title)+" *NL* "+
				
				game.context.getResources().getString(R.string.virusStats_SpreadSpeed)+" "+AppUtils.formatPercent(game.virus.mSpreadSpeed-1)+" *NL* "+
				game.context.getResources().getString(R.string.virusStats_Deadliness)+" "+AppUtils.formatPercent(game.virus.mDeadlyness)+" *NL* "+
				game.context.getResources().getString(R.string.virusStats_Noise)+" "+AppUtils.formatPercent(game.virus.mNoise)+" *NL* "+
				game.context.getResources().getString(R.string.virusStats_Cold)+" "+AppUtils.formatPercent(game.virus.mCold)+" *NL* "+
				game.context.getResources().getString(R.string.virusStats_Heat)+"  "+AppUtils.formatPercent(game.virus.mHeat)+" *NL* "+
				game.context.getResources().getString(R.string.virusStats_Resistance)+" "+AppUtils.formatPercent(game.virus.mResistance)+" *NL* "
				
				);

		//NL = new line....	
		rightText.setText(
				game.context.getResources().getString(R.string.virusStats_WorldStatsTitle)+" *NL* "+
				game.context.getResources().getString(R.string.virusStats_Total_Infected)+" "+AppUtils.formatWhole(game.level.statsPanel.getInfected())+" ("+AppUtils.formatDecimal(game.level.statsPanel.getInfectedPercent())+"%) *NL* "+
				game.context.getResources().getString(R.string.virusStats_TotalDead)+" "+AppUtils.formatWhole(game.level.statsPanel.getDead())+" ("+AppUtils.formatDecimal(100.0-game.level.statsPanel.getAlivePercent())+"%) *NL* "+
				game.context.getResources().getString(R.string.virusStats_Infection_Per_Day)+" "+AppUtils.formatDecimal(game.level.rates.lastSpread)+" *NL* "+
				game.context.getResources().getString(R.string.virusStats_deathsPerDay)+" "+AppUtils.formatDecimal(game.level.rates.lastDamage)+" *NL* "+
				game.context.getResources().getString(R.string.virusStats_VirusPoints_Per_day)+" "+AppUtils.formatDecimal(game.level.rates.lastMoney)+" *NL* "+
				game.context.getResources().getString(R.string.virusStats_total_virus_points)+" "+AppUtils.formatWhole(game.level.rates.totalMoney)+" *NL* "+
				game.context.getResources().getString(R.string.virusStats_current_score_per_day)+" "+AppUtils.formatDecimal(game.level.rates.lastScore)+" *NL* "+
				game.context.getResources().getString(R.string.virusStats_countries_infected)+" "+countActive()+" out of "+game.level.countries.size());
				
	}
	/**
	 * No separate title is drawn; each block's first line is its title string.
	 */
	public void draw(Canvas canvas)
	{
		if (visible)
		{
			leftText.draw(canvas);
			rightText.draw(canvas);
			canvas.drawLine(divider.left, divider.top, divider.right, divider.bottom, linePaint);
		}
		
	}
	public void onTouch(MotionEvent event) {
		if (visible)
		{
			// Only a release inside the left block counts, and the tooltip is skipped when the
			// level has no tutorial.
			if (MotionEvent.ACTION_UP==event.getAction()&&AppUtils.isTouchInside(event, leftText.getBounds()))
			{
				if (game.level.tutorial!=null)
				{
					game.level.tutorial.showTooltipFlagged(game.context.getResources().getString(R.string.virus_stats_information),null,false);
				}
			}
		}
		
	}
}
