/*
 * Shows a red death count with a skull that rises and fades over a country's centre. A random
 * delay counts down in scaled time. When it runs out, startRise compares the population with the
 * level recorded at the last popup and rises only if more than 1% of the maximum population has
 * died since. During a rise, update moves the label up and fades it. Once it has climbed riseSpeed
 * above the centre, it snaps back and waits a new delay of 20 to 40.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

public class DeathPopup 
{
	private static Bitmap skullIcon;
	private float popupAlpha;
	private double pendingDeaths = 0;
	private Paint textPaint = new Paint();
	private double delay = 0;
	private Random random = new Random();
	private RectF startRect = new RectF();
	private RectF originRect = new RectF();
	private float riseSpeed;
	private boolean rising = false;
	private Country country;
	private TextLabel label;

	public DeathPopup(Country country)
	{
		this.country = country;
		
		// Starting at the maximum makes the first popup count every death so far.
		pendingDeaths = country.maxPopulation;
		delay = random.nextDouble() * 30 + 10;

		if(skullIcon == null)
			skullIcon = AppUtils.loadBitmapFit("skull_icon", GameView.screenSize.y*0.05f, 2);
		
		riseSpeed = GameView.screenSize.y*0.20f;
		
		float width = GameView.screenSize.x*0.07f;
		float height = GameView.screenSize.y*0.05f;
		
		startRect.set(country.bounds.centerX()-width/2,
					country.bounds.centerY()-height/2,
					width/2+country.bounds.centerX(),
					height/2+country.bounds.centerY());
		originRect.set(startRect);
		
		label = new TextLabel("", startRect, null, 0);
		
		textPaint.setTextSize(GameView.screenSize.y*0.05f);
		textPaint.setColor(Color.RED);
		textPaint.setShadowLayer(1f, 0f, 0f, Color.BLACK);
		label.setTextPaint(textPaint);
	}

	
	private void startRise()
	{
		// With a maximum of 1,000,000 the threshold is 10,000, so pending 1,000,000 against
		// population 985,000 shows 15,000. If the test fails, delay stays at or below zero and
		// update retries every frame.
		if(pendingDeaths > country.population + country.maxPopulation*0.01)
		{//don't start unless more than 1% of the total population died since the last popup
			delay = -1;
			rising = true;
			label.setText(AppUtils.formatCompact(pendingDeaths-country.population));
			pendingDeaths = country.population;
			startRect.bottom = country.bounds.centerY()+startRect.height();
			startRect.top = country.bounds.centerY();
			label.setBounds(startRect);
			popupAlpha = 255;
		}
	}
	
	public void tryStartRise()
	{
		if(!rising)
			startRise();
	}
	
	public void update(double deltaTime)
	{
		if(!country.isDead && !country.isCureDeveloped )
		{
			if(delay > 0 && !rising)
				delay-=deltaTime/GameView.timeScale;
			
			if(delay <= 0 && !rising)
				startRise();
			
			if(rising)
			{
				startRect.top -=(float)(riseSpeed*(deltaTime/GameView.timeScale))*0.6f;
				startRect.bottom -=(float)(riseSpeed*(deltaTime/GameView.timeScale))*0.6f;
				
				label.setBaselineY(startRect.top);
				
				// The text climbs 0.6 times riseSpeed and alpha drops 153 per scaled second, so a
				// climb of riseSpeed lasts about 1.67 scaled seconds and the alpha reaches roughly
				// zero as it ends.
				popupAlpha -= (255 * (deltaTime/GameView.timeScale))*0.6f;
				textPaint.setAlpha((int)popupAlpha);
				if(startRect.top < country.bounds.centerY()-riseSpeed)
				{
					startRect.set(originRect);
					delay = random.nextDouble() * 20 + 20;
					rising = false;
				}
			}
		}
	}
	
	public void draw(Canvas canvas)
	{
		if(rising && !country.isDead && !country.isCureDeveloped )
		{
			label.setTextPaint(textPaint);
			label.draw(canvas);
			canvas.drawBitmap(skullIcon, startRect.left, label.baselineY - startRect.height()*0.9f, textPaint);
		}
	}
	
	public void reset()
	{
		pendingDeaths = country.maxPopulation;
		rising = false;
		delay = random.nextDouble() * 30 + 10;
	}
}
