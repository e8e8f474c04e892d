/*
 * Bridges the Android surface and the game. The constructor registers this view as its holder's
 * callback and attaches the GameView to that holder. surfaceChanged passes every new size on, and
 * resumes the game only the first time a size arrives. Every touch goes straight to
 * GameView.onTouch. Surface creation and destruction need no action here.
 */
package com.telvorio.pandemic;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import unnamed.GameView;

/**
 * The surface the game draws on: hands its holder, its size and the player's touches to GameView.
 */
public class GameScreen extends SurfaceView implements SurfaceHolder.Callback {

    public final GameView game = new GameView();

    public GameScreen(Context context) {
        super(context);
        getHolder().addCallback(this);
        setFocusable(true);
        // Built on the UI thread, so the game loop's Handler binds to the main looper.
        game.attach(context, getHolder(), this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Taken before setScreenSize is called, so only the first size after start triggers resume
        // here; a later size change does not.
        boolean firstSize = !game.sizeKnown;
        game.setScreenSize(new Point(width, height));
        // A fresh start's resume, left by MainActivity until the game is laid out
        if (firstSize)
            game.resume();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        game.onTouch(event);
        // Always consumed, so the view keeps getting the rest of the gesture, moves and release
        // included.
        return true;
    }
}
