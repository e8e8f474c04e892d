/*
 * Keeps a running game time that wraps every CYCLE units and turns it into the alpha of a dark
 * blue paint laid over the whole canvas. The lightday preference turns the drawing off without
 * stopping the clock, so switching it back on shows the current time of day.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Day and night over the map: a translucent dark shade that fades in and out as game time passes.
 */
public class OverlayLayer
{

    /** game time of one day and night cycle **/
    private static final double CYCLE = 8.0;

    /** shade opacity at midnight **/
    private static final int NIGHT_ALPHA = 110;

    private Paint shadePaint = new Paint();

    private double time;

    /**
     * The stored "lightday" setting means always day, so enabled is its inverse.
     */
    private boolean enabled;


    public OverlayLayer(String planetName)
    {
        shadePaint.setColor(Color.rgb(0, 0, 40));

        enabled = !PrefsManager.getBoolean("lightday");

        reset();
    }

    /** toggle day and night and update saved preference **/
    public boolean toggleDayNight()
    {
        PrefsManager.toggleSetting("lightday");
        enabled = !PrefsManager.getBoolean("lightday");
        return enabled;
    }

    /** advance the cycle: the first half is day, the second half night **/
    public void update(double delta)
    {
        time += delta;
        // Subtracting, rather than setting to 0, keeps the overshoot, so the cycle stays in step
        // with the total game time.
        if(time >= CYCLE) time -= CYCLE;

        // Minus sine is negative over the first half of the cycle, giving alpha 0 (day), and
        // positive over the second half, peaking at NIGHT_ALPHA. With CYCLE 8, time 6 gives 1 and
        // alpha 110; time 7 gives about 0.71 and alpha 77.
        double night = -Math.sin(time / CYCLE * 2 * Math.PI);
        shadePaint.setAlpha(night > 0 ? (int) (night * NIGHT_ALPHA) : 0);
    }

    public void draw(Canvas c)
    {
        // At alpha 0 nothing is drawn, so daytime costs no fill.
        if(enabled && shadePaint.getAlpha() > 0) c.drawPaint(shadePaint);
    }

    /** back to the start of the day **/
    public void reset()
    {
        time = 0;
        shadePaint.setAlpha(0);
    }

}
