/*
 * Draws a dimmed overlay with a "loading" label and three coloured dots orbiting the screen centre
 * at different speeds. The constructor fixes sizes from the screen dimensions. Switch turns the
 * overlay on or off. Update advances the dots' angles only while it is on, and Render draws them
 * only while it is on, so both should be called every frame.
 */
package com.telvorio.pandemic.engine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.displayfunctions.SingleLineTextBox;
import com.telvorio.pandemic.functions.PointF;

import unnamed.GameView;

public class LoadingScreen
{
	private PointF mCenterOfScreen = new PointF();
	private Paint mBlackBackground = new Paint();
    private Paint mCircleOne = new Paint();
    /**
     * Initial off-screen positions, overwritten at the end of the constructor.
     */
    private PointF mCircleOnePos = new PointF( -1000, -1000 );
    private Paint mCircleTwo = new Paint();
    private PointF mCircleTwoPos = new PointF( -1000, -1000 );
    private Paint mCircleThree = new Paint();
    private PointF mCircleThreePos = new PointF( -1000, -1000 );

    private float mCircleOffset;
    private float mCircleOneRadius;
    private float mCircleTwoRadius;
    private float mCircleThreeRadius;

    private float mCurrentDegreeOne;
    private float mCurrentDegreeTwo;
    private float mCurrentDegreeThree;

	private boolean SwitchStatus;
	private SingleLineTextBox mLoadingText;

	/**
	 * Constructor
	 */
	public LoadingScreen( GameView MainEngine )
	{
		RectF TextRect = new RectF( MainEngine.screenSize.x * 0.25f, MainEngine.screenSize.y * 0.4f, MainEngine.screenSize.x * 0.75f, MainEngine.screenSize.y * 0.6f );

		mLoadingText = new SingleLineTextBox( MainEngine.context.getResources().getString( R.string.loading ), TextRect, 0, MainEngine.font, Color.WHITE, 0 );

		SwitchStatus = false;

		mCenterOfScreen.set( MainEngine.screenSize.x * 0.5f, MainEngine.screenSize.y * 0.5f );
        // The orbit radius is a quarter of screen height. For example, a 1080 px tall screen gives
        // a centre y of 540 and an offset of 270.
        mCircleOffset = mCenterOfScreen.y / 2;
		
		mBlackBackground.setColor( Color.BLACK );
		// Alpha 80 of 255 darkens the scene behind the overlay without hiding it.
		mBlackBackground.setAlpha( 80 );

		mCircleOneRadius = MainEngine.screenSize.y * 0.07f;
        mCircleTwoRadius = MainEngine.screenSize.y * 0.05f;
        mCircleThreeRadius = MainEngine.screenSize.y * 0.03f;

		mCircleOne.setColor( Color.rgb( 255, 99, 71 ));
        mCircleTwo.setColor( Color.rgb( 255, 69, 0 ));
        mCircleThree.setColor( Color.rgb( 255, 0, 0 ));

        // Starting 90 degrees apart keeps the three dots spread around the orbit at first.
        mCurrentDegreeOne = 0;
        mCurrentDegreeTwo = 90;
        mCurrentDegreeThree = 180;

		// The dots sit at the top-left corner until the first Update while the overlay is switched
		// on.
		mCircleOnePos.set( 0, 0 );
		mCircleTwoPos.set( 0, 0 );
		mCircleThreePos.set( 0, 0 );
	}

	public void Switch( boolean OnOrOff )
	{
		SwitchStatus = OnOrOff;
	}

	public void Render( Canvas canvas )
	{
		if( SwitchStatus )
		{
			canvas.drawPaint( mBlackBackground );
			canvas.drawCircle( mCircleOnePos.x, mCircleOnePos.y, mCircleOneRadius, mCircleOne);
            canvas.drawCircle( mCircleTwoPos.x, mCircleTwoPos.y, mCircleTwoRadius, mCircleTwo);
            canvas.drawCircle( mCircleThreePos.x, mCircleThreePos.y, mCircleThreeRadius, mCircleThree);
			mLoadingText.Render( canvas );
		}
	}
	
	public void Update( double Delta )
	{
		if( SwitchStatus )
		{
			// The angular speeds are 160, 360 and 720 degrees per unit of Delta. With Delta 0.5,
			// the second dot moves 180 degrees, to the opposite side of the orbit.
			mCurrentDegreeOne += ( float ) ( 160 * Delta );
            mCurrentDegreeTwo += ( float ) ( 360 * Delta );
            mCurrentDegreeThree += ( float ) ( 720 * Delta );
			// Standard circle parametrisation: centre plus offset times cos and sin of the angle.
			// Because screen y grows downward, increasing angles move the dots clockwise on
			// screen.
			mCircleOnePos.set( ( float )( mCircleOffset * Math.cos( Math.toRadians( mCurrentDegreeOne )) + mCenterOfScreen.x ), ( float )( mCircleOffset * Math.sin( Math.toRadians( mCurrentDegreeOne) ))+ mCenterOfScreen.y );
            mCircleTwoPos.set( ( float )( mCircleOffset * Math.cos( Math.toRadians( mCurrentDegreeTwo )) + mCenterOfScreen.x ), ( float )( mCircleOffset * Math.sin( Math.toRadians( mCurrentDegreeTwo) ))+ mCenterOfScreen.y );
            mCircleThreePos.set( ( float )( mCircleOffset * Math.cos( Math.toRadians( mCurrentDegreeThree )) + mCenterOfScreen.x ), ( float )( mCircleOffset * Math.sin( Math.toRadians( mCurrentDegreeThree) ))+ mCenterOfScreen.y );
		}
	}
}
