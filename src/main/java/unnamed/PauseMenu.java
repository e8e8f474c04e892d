/*
 * In-game pause menu. A Menu button in the stats panel is always drawn and opens a panel of five
 * text buttons and four toggle icons; a gradient strip is drawn separately along the screen
 * bottom. Opening requires level input to be enabled and then disables it, so the level ignores
 * touches while the panel is up, and the cross closes it and re-enables input. handleTouch acts on
 * releases, and its else-if chain runs at most one action per event, with the button list index
 * deciding which.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

import java.util.ArrayList;

public class PauseMenu 
{
	private RectF backgroundRect;
	private Paint gradientPaint = new Paint();
	private RectF panelRect;
	private float cornerRadius;
	private Paint dimPaint;
	private RectF soundRect,musicRect,dayNightRect,cloudRect;
	private Bitmap musicOnIcon,musicOffIcon,soundOnIcon,soundOffIcon;
	private Bitmap dayIcon,nightIcon,dayNightIcon;
	private Bitmap cloudIcon,cloudOnIcon,cloudOffIcon;
	private ArrayList<MenuButton> menuButtons;
	private GameView game;
	private Paint overlayPaint;

	AlertBox menuButton;
	public boolean open = false;
	
	public PauseMenu(GameView game, GameScreen2 level)
	{
		this.game = game;
		// The button covers the middle half of reaperArea's width and the bottom fifth of its
		// height.
		menuButton = new AlertBox(new RectF(level.statsPanel.reaperArea.left+(level.statsPanel.reaperArea.width())*0.25f, level.statsPanel.reaperArea.top+(level.statsPanel.reaperArea.height())*(0.8f), level.statsPanel.reaperArea.left+level.statsPanel.reaperArea.width()*0.75f, level.statsPanel.reaperArea.top+(level.statsPanel.reaperArea.height())*(1f)), "Menu");
		
		// The strip runs from 80% of screen height plus half the traits tab height down to the
		// bottom. Its gradient goes from dark grey to black over the strip's height.
		backgroundRect = new RectF(0,GameView.screenSize.y*0.8f+level.traitsAbilitiesPanel.traitsTab.outerRect.height()/2f, GameView.screenSize.x,GameView.screenSize.y);
		gradientPaint.setShader(new LinearGradient(0, 0, 0, backgroundRect.height(), Color.rgb(30, 30, 30), Color.BLACK, Shader.TileMode.MIRROR));

		// The panel spans 33% to 67% of screen width and 20% to 67% of height. Spacing is 5% of
		// its width and buttons are 6% of screen height tall.
		panelRect = new RectF(GameView.screenSize.x/100*33, GameView.screenSize.y/100*20, GameView.screenSize.x/100*67, GameView.screenSize.y/100*67);
		cornerRadius = GameView.screenSize.y/100*5;
		
		dimPaint = new Paint();
		dimPaint.setColor(Color.BLACK);
		dimPaint.setAlpha(200);
		
		float spacing = panelRect.width()*0.05f;
		float buttonHeight = GameView.screenSize.y/100*6;
		
		// Buttons stack down from the panel top, and their order fixes the indexes handleTouch
		// checks: 0 restart, 1 main menu, 2 tutorial, 3 reset tooltips, 4 remove ads.
		RectF buttonRect = new RectF(panelRect.left+spacing,panelRect.top+spacing, panelRect.right-spacing, panelRect.top+spacing+buttonHeight);
		menuButtons = new ArrayList<>();
		menuButtons.add(new MenuButton(game, this.game.context.getResources().getString(R.string.gameMenu_restart), buttonRect));
		
		buttonRect.top = buttonRect.bottom + spacing;
		buttonRect.bottom = buttonRect.top + buttonHeight;
		menuButtons.add(new MenuButton(game, this.game.context.getResources().getString(R.string.gameMenu_Main_Menu), buttonRect));
		
		buttonRect.top = buttonRect.bottom + spacing;
		buttonRect.bottom = buttonRect.top + buttonHeight;
		menuButtons.add(new MenuButton(game, this.game.context.getResources().getString(R.string.gameMenu_tutorial), buttonRect));
		
		buttonRect.top = buttonRect.bottom + spacing;
		buttonRect.bottom = buttonRect.top + buttonHeight;
		menuButtons.add(new MenuButton(game, this.game.context.getResources().getString(R.string.gameMenu_ResetTooltips), buttonRect));
		
		buttonRect.top = buttonRect.bottom + spacing;
		buttonRect.bottom = buttonRect.top + buttonHeight;
		menuButtons.add(new MenuButton(game, this.game.context.getResources().getString(R.string.gameMenu_RemoveAds), buttonRect));
	
		// Four icon squares follow the last button, each one icon wide with a one-icon gap. For a
		// 400-wide panel the icons are 48 wide with spacing 20, so they sit at offsets 20, 116,
		// 212 and 308.
		float iconSize = panelRect.width()*0.12f;
		
		RectF iconRect = new RectF(panelRect.left+spacing,buttonRect.bottom + spacing, panelRect.left+spacing+iconSize, buttonRect.bottom + spacing + iconSize);
		
		soundRect = new RectF(iconRect);
		soundOnIcon = AppUtils.loadBitmapSquare("sound_icon_on",iconRect.width(), 1);
		soundOffIcon = AppUtils.loadBitmapSquare("sound_icon_off",iconRect.width(), 1);

		iconRect.left = iconRect.right + iconSize;
		iconRect.right = iconRect.left + iconSize;

		musicRect = new RectF(iconRect);
		musicOnIcon = AppUtils.loadBitmapSquare("music_icon",iconRect.width(), 1);
		musicOffIcon = AppUtils.loadBitmapSquare("music_icon_disabled",iconRect.width(), 1);

		iconRect.left = iconRect.right + iconSize;
		iconRect.right = iconRect.left + iconSize;

		dayNightRect = new RectF(iconRect);
		dayIcon = AppUtils.loadBitmapSquare("daynight_icon_on",iconRect.width(), 1);
		nightIcon = AppUtils.loadBitmapSquare("daynight_icon_off",iconRect.width(), 1);
		
		// A false lightday preference shows dayIcon, and a false clouds preference below shows
		// cloudOnIcon.
		dayNightIcon = !PrefsManager.getBoolean("lightday") ? dayIcon : nightIcon;
		
		iconRect.left = iconRect.right + iconSize;
		iconRect.right = iconRect.left + iconSize;

		cloudRect = new RectF(iconRect);
		cloudOnIcon = AppUtils.loadBitmapSquare("cloud_button",iconRect.width(), 1);
		cloudOffIcon = AppUtils.loadBitmapSquare("cloud_button_off",iconRect.width(), 1);
		
		cloudIcon = !PrefsManager.getBoolean("clouds") ? cloudOnIcon : cloudOffIcon;
				
		overlayPaint = new Paint();
		overlayPaint.setColor(Color.BLACK);
		overlayPaint.setAlpha(100);
	}

	public void openMenu()
	{
		if(GameView.level.inputEnabled)
		{
			open = true;
			GameView.level.inputEnabled = false;
		}
	}
	
	public void drawBackground(Canvas canvas)
	{
		canvas.drawRect(backgroundRect, gradientPaint);
	}
	
	public void handleTouch(MotionEvent event)
	{
		// isTapped runs on every event, open or not, so the button's pressed highlight follows the
		// finger; it returns true only on a release inside it.
		if(menuButton.isTapped(event))
		{
			if(GameView.level.inputEnabled)
			{
				open = true;
				GameView.level.inputEnabled = false;
			}
		}
		
		if(open)
		{
			// The cross and icon hits are tested before the text buttons, so a release on them
			// never reaches any button's onTouch.
			if(AppUtils.isTouchInside(event, GameView.crossBounds) && event.getAction() == MotionEvent.ACTION_UP)
			{
				open = false;
				GameView.level.inputEnabled = true;
			}
			
			else if(AppUtils.isTouchInside(event, musicRect) && event.getAction() == MotionEvent.ACTION_UP)
			{
				PrefsManager.toggleMusic();
			}	
			
			else if(AppUtils.isTouchInside(event, soundRect) && event.getAction() == MotionEvent.ACTION_UP)
			{
				SoundManager.toggleSoundEffects();
			}
			
			else if(AppUtils.isTouchInside(event, dayNightRect) && event.getAction() == MotionEvent.ACTION_UP)
			{
				// The toggle's result picks the cached icon, with true showing dayIcon. The sound
				// and music icons instead read their flags at draw time.
				dayNightIcon = GameView.level.overlay.toggleDayNight() ? dayIcon: nightIcon;
			}
			
			else if(AppUtils.isTouchInside(event, cloudRect) && event.getAction() == MotionEvent.ACTION_UP)
			{
				cloudIcon = Clouds.toggleClouds() ? cloudOnIcon: cloudOffIcon;
			}		
			
			else if(menuButtons.get(0).onTouch(event) && event.getAction() == MotionEvent.ACTION_UP)
			{
				// Income is computed before the state is reset, and also before leaving for the menu below.
				GameView.level.computeIncome(false);
				GameView.level.resetState();
			}
			
			else if(menuButtons.get(1).onTouch(event) && event.getAction() == MotionEvent.ACTION_UP)
			{		
				// A failed save is only logged, so leaving for the menu still happens.
				try {
					game.saveManager.saveLevel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				GameView.level.computeIncome(false);
				game.restartLevel();
			}
			
			else if(menuButtons.get(2).onTouch(event) && event.getAction() == MotionEvent.ACTION_UP)
			{			
				// Closes the panel without turning level input back on, then queues the tutorial.
				open = false;
				GameView.level.tutorial.queueTutorial();
			}
			
			else if(menuButtons.get(3).onTouch(event) && event.getAction() == MotionEvent.ACTION_UP)
			{			
				GameView.level.tutorial.resetTooltips();
				GameView.inputHandler.show(game.context.getResources().getString(R.string.alertbox_tooltips_reset), 250L);
			}
			
			else if(menuButtons.get(4).onTouch(event) && event.getAction() == MotionEvent.ACTION_UP)
			{			
				FullVersionDialog.show();
			}
		}
	}
	
	public void draw(Canvas canvas)
	{
		// The Menu button is drawn whether or not the panel is open; everything else is drawn only
		// while open.
		menuButton.draw(canvas);
		
		if(open)
		{
			canvas.drawPaint(overlayPaint);
			canvas.drawBitmap(GameView.crossBitmap, GameView.crossBounds.left, GameView.crossBounds.top, null);
			canvas.drawRoundRect(panelRect, cornerRadius, cornerRadius, dimPaint);
			
			for (MenuButton button : menuButtons) 
			{
				button.draw(canvas);
			}
	
			if(SoundManager.soundEffectsEnabled)
			{
				canvas.drawBitmap(soundOnIcon, soundRect.left, soundRect.top, null);	
			}
			else
			{
				canvas.drawBitmap(soundOffIcon, soundRect.left, soundRect.top, null);
			}
			
			if(PrefsManager.musicOn)
			{
				canvas.drawBitmap(musicOnIcon, musicRect.left,musicRect.top, null);
			}
			else
			{
				canvas.drawBitmap(musicOffIcon, musicRect.left, musicRect.top, null);
			}		
			
			canvas.drawBitmap(dayNightIcon, dayNightRect.left, dayNightRect.top, null);
			
			canvas.drawBitmap(cloudIcon, cloudRect.left, cloudRect.top, null);
		}
	}
}
