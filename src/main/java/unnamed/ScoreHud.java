/*
 * Shows a score heading, the current score and, below them, a row of three stars, 0 to 3 of which
 * are lit by score thresholds. setScore turns the score into starCount and updates the text. draw
 * paints earned stars with no paint and the rest through the filtered starPaint. starBitmap is
 * static, so each new ScoreHud reloads it at its own size for every instance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;

public class ScoreHud {
	
	private RectF bounds;
	private int starCount = 0;
	private Paint scorePaint;
	private TextLabel titleLabel;
	private TextLabel scoreLabel;
	private PointF starPos;
	private static Bitmap starBitmap;
	private Paint starPaint;
	
	public ScoreHud(GameView game, RectF newBounds, float startScore){
		bounds = newBounds;
		scorePaint = new Paint();
		scorePaint.setColor(Color.RED);	
		// The heading takes the top 20% of the bounds, and the score label takes the next 20%
		// below it.
		RectF labelBounds = new RectF(newBounds.left, newBounds.top, newBounds.right, newBounds.top + ((newBounds.height() / 100) * 20));
		titleLabel = new TextLabel(game.context.getResources().getString(R.string.SCORE), labelBounds, 0.0f, null, Color.WHITE, 0);
		labelBounds = new RectF(labelBounds.left, labelBounds.bottom, labelBounds.right, labelBounds.bottom + ((newBounds.height() / 100) * 20));
		scoreLabel = new TextLabel(AppUtils.formatWhole(startScore), labelBounds, 0.0f, null, Color.WHITE, 0);
		// Each star's side is one third of the label width, so three stars side by side fill the
		// label's width.
		starBitmap = AppUtils.loadBitmapSquare("star", labelBounds.width() / 3, 1);
		// The stars start one label height below the score label's bottom, which leaves a gap as
		// tall as the label.
		starPos = new PointF(scoreLabel.getBounds().left, scoreLabel.getBounds().bottom + (scoreLabel.getBounds().height()));
		// darkens the stars that have not been earned
		LightingColorFilter filter = new LightingColorFilter(0xFF000000, 1);
		starPaint = new Paint();
		starPaint.setColorFilter(filter);
	}
	
	public RectF getBounds(){
		return bounds;
	}
	
	public void setScore(float newScore){
		// Examples: 999 gives 0 stars, 1000 and 19999 give 1, 20000 gives 2, and 40000 or more
		// gives 3. A NaN score fails every comparison and keeps the previous count, though the
		// text still updates.
		if(newScore < 1000){
			starCount = 0;
		}
		else if(newScore < 20000){
			starCount = 1;
		}
		else if(newScore < 40000){
			starCount = 2;
		}
		else if(newScore >= 40000){
			starCount = 3;
		}
		scoreLabel.setText(AppUtils.formatWhole(newScore));
	}	
	
	public void draw(Canvas canvas){
		titleLabel.draw(canvas);
		scoreLabel.draw(canvas);
		// Star i is at x offset i times the star width. It is drawn plain when i is below
		// starCount and through starPaint otherwise.
		if(starCount == 0){
			canvas.drawBitmap(starBitmap, starPos.x, starPos.y, starPaint);
			canvas.drawBitmap(starBitmap, starPos.x + starBitmap.getWidth(), starPos.y, starPaint);
			canvas.drawBitmap(starBitmap, starPos.x + (starBitmap.getWidth() * 2), starPos.y, starPaint);
		}
		else if(starCount == 1){
			canvas.drawBitmap(starBitmap, starPos.x, starPos.y, null);
			canvas.drawBitmap(starBitmap, starPos.x + starBitmap.getWidth(), starPos.y, starPaint);
			canvas.drawBitmap(starBitmap, starPos.x + (starBitmap.getWidth() * 2), starPos.y, starPaint);
		}
		else if(starCount == 2){
			canvas.drawBitmap(starBitmap, starPos.x, starPos.y, null);
			canvas.drawBitmap(starBitmap, starPos.x + starBitmap.getWidth(), starPos.y, null);
			canvas.drawBitmap(starBitmap, starPos.x + (starBitmap.getWidth() * 2), starPos.y, starPaint);
		}
		else if(starCount == 3){
			canvas.drawBitmap(starBitmap, starPos.x, starPos.y, null);
			canvas.drawBitmap(starBitmap, starPos.x + starBitmap.getWidth(), starPos.y, null);
			canvas.drawBitmap(starBitmap, starPos.x + (starBitmap.getWidth() * 2), starPos.y, null);
		}
	}
}
