/*
 * Builds and runs the planet selection menu. The constructor reads the saved per-planet scores and
 * adds them into a total. It then lays out the title, total score line, description box, score
 * panel, select button and lock icon as fractions of the screen size, and places ten planet
 * buttons on a five-by-two grid. onTouch passes each event to the close cross, the lock icon,
 * every planet button and the select button. Render draws the same pieces every frame, and
 * mCurrentWorldLocked decides whether the score panel and select button or the lock icon appear.
 * The shown map bitmap and the description change only through the two public setters.
 */
package com.telvorio.pandemic.mainmenu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.displayfunctions.DynamicTextBox;
import com.telvorio.pandemic.displayfunctions.SingleLineTextBox;
import com.telvorio.pandemic.functions.Functions;

import unnamed.GameView;
import unnamed.LevelButton;
import unnamed.MenuButton;
import unnamed.PrefsManager;
import unnamed.ScoreHud;
import unnamed.ScreenManager;

import java.util.ArrayList;

public class WorldSelectionScreen {

    /**
     * One LevelButton per entry of mPlanetNameList, in the same order, so a list index equals the
     * matching planet constant below.
     */
    public ArrayList<LevelButton> mWorlds;

    /**
     * Divider line paint, set up in the constructor and used once per frame in Render.
     */
    private Paint mLinePaint = new Paint();

    private Bitmap mCurrentBitmapDisplayed;
    private SingleLineTextBox mTitleTextBox, mTotalScoreText;
    public DynamicTextBox mWorldInformation;
    public ScoreHud mScoreBox;
    private MenuButton mSelectLevelButton;
    private ScreenManager mScreenManager;
    private Bitmap mLockIconBitmap;
    private RectF mLockIconRect;
    public double mSquareBitmapSize;
    /**
     * When true, Render swaps the score panel and select button for the lock icon, and onTouch
     * ignores the select button. Nothing in this class sets it to true.
     */
    public boolean mCurrentWorldLocked = false;
    /**
     * Saved scores indexed by planet constant; the constructor reads indexes 0 to 9, so a shorter
     * list throws IndexOutOfBoundsException.
     */
    public ArrayList<Float> mScoreList;
    private float mTotalScore;


    /**
     * These indexes tie together mPlanetNameList, planetDescriptions, maxScores, mScoreList and
     * the grid slot, so changing one order breaks the pairing.
     */
    public static final int HIHLOTECKIA =0;
    public static final int EARTH =1;
    public static final int FROHEATZ =2;
    public static final int MANIA =3;
    public static final int TRIAKIA =4;
    public static final int BARRY =5;
    public static final int TRILOPIA =6;
    public static final int HELL =7;
    public static final int TRAILS = 8;
    public static final int BLOB = 9;

    //order of planets for drawing algorithm (above)
    public static final String[] mPlanetNameList = new String[]
            {"hihloteckia","earth","froheatz","mania","triakia","barry","trilopia","hell","trails","blob"};



    //****************************//
    public WorldSelectionScreen(ScreenManager screenManager) {

        mScreenManager = screenManager;

        mWorlds = new ArrayList<LevelButton>();




        //get total score
        mScoreList = PrefsManager.getFloatValues();
        // Sum of all planet scores; for example, scores 1200.5 and 300 give 1500.5, which the
        // label below shows as 1,500 after Math.floor and comma formatting.
        mTotalScore = 0;
        for(float score:mScoreList){
            mTotalScore += score;
        }


        //title box
        mTitleTextBox = new SingleLineTextBox(mScreenManager.game.context.getResources().getString(R.string.select_planet_title_text),screenManager.startScreen.titleBounds,0,GameView.font, Color.WHITE,0);
        //total score
        RectF totalScorePosition = new RectF(screenManager.startScreen.titleBounds.left, screenManager.startScreen.titleBounds.bottom+screenManager.startScreen.titleBounds.height()*0.1f,
                screenManager.startScreen.titleBounds.right, screenManager.startScreen.titleBounds.bottom+screenManager.startScreen.titleBounds.height()*0.5f);
        mTotalScoreText = new SingleLineTextBox(mScreenManager.game.context.getResources().getString(R.string.total_score)+" " + Functions.formatCommas(Math.floor(mTotalScore)) ,totalScorePosition,0,GameView.font, Color.WHITE,0);


        //world information box

        float worldInfoBoxPaddingFromBottom=GameView.screenSize.y*0.2f*2.0f;
        // The box covers the middle half of the width, from 0.67 of the screen height to the
        // bottom: 1.0h - 0.4h + 0.07h. With a 1000-pixel height it spans 670 to 1000, so the text
        // size below is 33.
        RectF worldInformationBox = new RectF(GameView.screenSize.x*0.25f, GameView.screenSize.y-worldInfoBoxPaddingFromBottom+GameView.screenSize.y*0.07f,
                GameView.screenSize.x*0.75f, GameView.screenSize.y);

        Paint worldInformationPaint = new Paint();
        worldInformationPaint.setTextSize(worldInformationBox.height()*0.1f);
        worldInformationPaint.setColor(Color.WHITE);

        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStrokeWidth(GameView.screenSize.y*0.005f);
        // Alpha 130 out of 255 draws the divider about half transparent.
        mLinePaint.setAlpha(130);

        // Starts with the first planet's text, matching world 0, which the constructor selects
        // further down.
        mWorldInformation = new DynamicTextBox("Hihloteckia *NL* "+mScreenManager.game.context.getResources().getString(R.string.hihloteckia_description),worldInformationBox,worldInformationPaint);

        //score box
        mScoreBox = new ScoreHud(screenManager.game,new RectF(mWorldInformation.getRect().right + GameView.screenSize.x*0.05f,
                mWorldInformation.getRect().top, GameView.screenSize.x - GameView.screenSize.x*0.05f,
                mWorldInformation.getRect().bottom - mWorldInformation.getRect().height()/2),mScoreList.get(0));


        mScoreBox.setScore(mScoreList.get(0));

        // The select button sits under the score panel with a 5% height gap and is 6% of the
        // screen height tall, in the same column.
        RectF selectlevelRect = new RectF(mWorldInformation.getRect().right + GameView.screenSize.x*0.05f,
                mScoreBox.getBounds().bottom + GameView.screenSize.y*0.05f, GameView.screenSize.x - GameView.screenSize.x*0.05f, mScoreBox.getBounds().bottom + GameView.screenSize.y*0.05f + GameView.screenSize.y*0.06f);
        mSelectLevelButton = new MenuButton(screenManager.game, mScreenManager.game.context.getResources().getString(R.string.select),selectlevelRect);

        mSquareBitmapSize = GameView.screenSize.x*0.2f;



        //lock icon
        mLockIconRect = new RectF(mWorldInformation.getRect().right + GameView.screenSize.x*0.05f,
                mWorldInformation.getRect().top, GameView.screenSize.x - GameView.screenSize.x*0.05f,
                mWorldInformation.getRect().bottom - mWorldInformation.getRect().height()*0.05f);
        // The square lock bitmap is as wide as mLockIconRect and is later drawn from that rect's
        // top-left corner.
        mLockIconBitmap = Functions.getBitmapSquare("lock",mLockIconRect.width(),Functions.SQUARE_WIDTH);


        //========================//
        float squareSpaceBetween = GameView.screenSize.x*0.10f;

        //place 5 squares per row
        ArrayList<RectF> positionList = new ArrayList<RectF>();

        // Grid area, inset 10% of the width on each side, starting half a score-line height below
        // the total score and ending 0.6 of the screen height down.
        RectF screenRect = new RectF(squareSpaceBetween,
                totalScorePosition.bottom+(totalScorePosition.height()*0.5f),
                GameView.screenSize.x-squareSpaceBetween,
                GameView.screenSize.y-worldInfoBoxPaddingFromBottom);

        // Two tiles of 47.5% plus the 5% gap fill exactly 100% of the grid height.
        float worldBitmapSize = screenRect.height()*0.475f;

        //default paddings and lines for even spacing
        float ySpaceBetween=screenRect.height()*0.05f;


        float xLines[] = new float[5];

        // Column centres sit at 10, 30, 50, 70 and 90% of the grid width; subtracting half a tile
        // turns each centre into a left edge.
        xLines[0] = screenRect.left+(screenRect.width()*0.1f-(worldBitmapSize/2));
        xLines[1] = screenRect.left+(screenRect.width()*0.3f-(worldBitmapSize/2));
        xLines[2] = screenRect.left+(screenRect.width()*0.5f-(worldBitmapSize/2));
        xLines[3] = screenRect.left+(screenRect.width()*0.7f-(worldBitmapSize/2));
        xLines[4] = screenRect.left+(screenRect.width()*0.9f-(worldBitmapSize/2));


        float yLines[] = new float[2];
        yLines[0] = screenRect.top;
        yLines[1] =  screenRect.top+worldBitmapSize+ySpaceBetween;


        // The loop fills row-major order: slots 0 to 4 form the top row and 5 to 9 the bottom row.
        // HIHLOTECKIA therefore lands top-left and BLOB bottom-right.
        int rowCount = 2;

        //add rows of position lines


        for(int row = 0;row<rowCount;row++){
           for(int column =0;column<5;column++){
               positionList.add(new RectF(xLines[column],yLines[row],xLines[column]+worldBitmapSize,yLines[row]+worldBitmapSize));
           }
        }


        //======//
        //Add worlds


        //planet descriptions
        String[] planetDescriptions = new String[10];


        // Stored at the planet constants' indexes so planetDescriptions[i] pairs with
        // mPlanetNameList[i].
        planetDescriptions[HIHLOTECKIA] = mScreenManager.game.context.getResources().getString(R.string.hihloteckia_description);
        planetDescriptions[EARTH] = mScreenManager.game.context.getResources().getString(R.string.earth_description);
        planetDescriptions[FROHEATZ] = mScreenManager.game.context.getResources().getString(R.string.froheatz_description);
        planetDescriptions[MANIA] = mScreenManager.game.context.getResources().getString(R.string.mania_description);
        planetDescriptions[TRIAKIA] = mScreenManager.game.context.getResources().getString(R.string.triakia_description);
        planetDescriptions[BARRY] = mScreenManager.game.context.getResources().getString(R.string.barry_description);
        planetDescriptions[TRILOPIA] = mScreenManager.game.context.getResources().getString(R.string.trilopia_description);
        planetDescriptions[HELL] = mScreenManager.game.context.getResources().getString(R.string.hell_description);
        planetDescriptions[TRAILS] = mScreenManager.game.context.getResources().getString(R.string.trails_description);
        planetDescriptions[BLOB] = mScreenManager.game.context.getResources().getString(R.string.blob_description);





        //score value for each planet
        float[] maxScores = new float[10];


        // Values per planet, rising with the index, handed to each LevelButton together with the
        // overall total score.
        maxScores[HIHLOTECKIA]=0;
        maxScores[EARTH]=5000;
        maxScores[FROHEATZ]=20000;
        maxScores[MANIA]=40000;
        maxScores[TRIAKIA]=60000;
        maxScores[BARRY]=80000;
        maxScores[TRILOPIA]=100000;
        maxScores[HELL]=120666;
        maxScores[TRAILS]=140000;
        maxScores[BLOB]=160000;





        //add rows of worlds
        int planetIndex= 0;

        //create list of worlds
        for (String planetName: mPlanetNameList) {
            // positionList and the name list both hold ten entries, so planetIndex stays in range
            // for every array and list read here.
            mWorlds.add(new LevelButton(screenManager.game,positionList.get(planetIndex), planetName, planetDescriptions[planetIndex],mScoreList.get(planetIndex),maxScores[planetIndex],mTotalScore,PrefsManager.isDead(planetName)));
            planetIndex++;
        }
        //set current world
        mWorlds.get(0).focusCurrent();
        // The first planet starts focused and selected, in step with the initial description text
        // and the score passed to mScoreBox.
        mWorlds.get(0).select();

        //set current world square bitmap
        setCurrentBitmapSqaure(mWorlds.get(0).miniMap);
    }
    //**************************//

    public void resetScreen(){

    }
    //****************************//
    public void onTouch(MotionEvent event) {

        // The lock alert and the close cross react only on finger-up, so one tap triggers them
        // once.
        if(event.getAction() == MotionEvent.ACTION_UP) {

            if(mCurrentWorldLocked==true && Functions.touchRect(event,mLockIconRect)){
                GameView.inputHandler.show(mScreenManager.game.context.getResources().getString(R.string.level_is_locked_alert),250L);
            }

            // After the screen switch the event still reaches the planet buttons below in this
            // same call.
            if(Functions.touchRect(event,GameView.crossBounds)) {
                mScreenManager.setScreen(ScreenManager.STATE_START_SCREEN);
            }

        }

      // Every action (down, move, up) goes to all buttons; each button does its own hit testing.
      for(LevelButton world:mWorlds){
          world.onTouch(event);
      }

        // When the world is locked, the short-circuit stops mSelectLevelButton from receiving the
        // event at all.
        if (mCurrentWorldLocked==false && mSelectLevelButton.onTouch(event)) {
            mScreenManager.setScreen(ScreenManager.STATE_DIFFICULTY_SCREEN);
        }



    }

    //******************************//
    public void Render(Canvas canvas) {


        // The cross is drawn first, so planet tiles overlapping it are painted on top.
        canvas.drawBitmap(GameView.crossBitmap,null,GameView.crossBounds,null);

        //render all worlds
        for (LevelButton world: mWorlds) {
            world.draw(canvas);
        }

        //draw title element
        mTitleTextBox.Render(canvas);

        mTotalScoreText.Render(canvas);

        mWorldInformation.Render(canvas);

        // Full-width divider placed 3% of the screen height above the description box.
        canvas.drawLine(0,mWorldInformation.getRect().top-GameView.screenSize.y*0.03f,GameView.screenSize.x,mWorldInformation.getRect().top-GameView.screenSize.y*0.03f,mLinePaint);


        //draw bitmap
        canvas.drawBitmap(mCurrentBitmapDisplayed,0,mWorldInformation.getRect().top+mWorldInformation.getRect().height()/2-mCurrentBitmapDisplayed.getHeight()/2,null);


        // The map bitmap drawn just above sits at x = 0 and is vertically centred on the
        // description box. This branch picks which of the two right-hand panels shows, using the
        // same flag that onTouch checks.
        if(mCurrentWorldLocked==false) {
            mScoreBox.draw(canvas);
            mSelectLevelButton.draw(canvas);
        }else{
            //draw lock icon
            canvas.drawBitmap(mLockIconBitmap,mLockIconRect.left,mLockIconRect.top,null);

        }





    }

    //****************************//
    public void setCurrentBitmapSqaure(Bitmap bitmapToDisplay){
        // Render draws this bitmap every frame, so it must not be null; the constructor first sets
        // it to world 0's miniMap.
        mCurrentBitmapDisplayed = bitmapToDisplay;
    }

    //****************************//
    public void setWorldDesciption(String WorldDescription){
        // Replaces the text of the description box that Render draws below the divider.
        mWorldInformation.ChangeText(WorldDescription);
    }


}
