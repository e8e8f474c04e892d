/*
 * Robolectric shadow for every SurfaceView: getHolder returns a per-view BitmapHolder instead of
 * the real one. show allocates two bitmaps, the working frame and the last posted frame. It then
 * replays surfaceCreated and surfaceChanged to every registered callback, so the game learns its
 * size. The game draws into frame through lockCanvas, and unlockCanvasAndPost copies frame onto
 * shown, which tests read through shown.
 */
package com.telvorio.pandemic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's display under Robolectric, whose own SurfaceHolder gives no canvas: the game's
 * SurfaceView gets a holder that draws into a bitmap, and each posted frame is kept.
 */
@Implements(SurfaceView.class)
public class HostDisplay extends ShadowSurfaceView {

    /**
     * One holder per shadowed view, so the callbacks a view registers in its constructor are the
     * ones show later calls.
     */
    private final BitmapHolder holder = new BitmapHolder();

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** Creates the surface at the given size and tells the view's callbacks, as a device does. */
    public static void show(SurfaceView view, int width, int height) {
        BitmapHolder holder = (BitmapHolder) view.getHolder();
        holder.frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        holder.shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        }
    }

    /** The last frame the game posted. */
    public static Bitmap shown(SurfaceView view) {
        return ((BitmapHolder) view.getHolder()).shown;
    }

    static class BitmapHolder extends FakeSurfaceHolder {
        Bitmap frame, shown;

        @Override
        public Canvas lockCanvas() {
            // Before show there is no bitmap, so lockCanvas gives null, as a device does before
            // its surface exists; the draw loop has to allow for that.
            return frame == null ? null : new Canvas(frame);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // The dirty rectangle is ignored; every lock gives the whole frame.
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            // The screen keeps what was under a transparent frame: black
            new Canvas(shown).drawColor(0xFF000000);
            new Canvas(shown).drawBitmap(frame, 0, 0, null);
        }

        @Override
        public Rect getSurfaceFrame() {
            // An empty rectangle before show reports a surface that does not exist yet.
            return frame == null ? new Rect() : new Rect(0, 0, frame.getWidth(), frame.getHeight());
        }
    }
}
