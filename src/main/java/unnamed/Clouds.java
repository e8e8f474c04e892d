/*
 * Holds seven cloud layers for the background and advances and draws them only while the shared
 * static flag is on. The flag is the inverse of the saved "clouds" preference, and every instance
 * shares it.
 */
package unnamed;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * Controller class for clouds effect background
 */
public class Clouds
{

    private ArrayList<CloudLayer> puffs = new ArrayList<>();

    private int count = 7;

    private static boolean enabled;


    public Clouds(GameView app)
    {

        for(int i = 0; i < count; i++)
        {
            puffs.add(new CloudLayer(app));
        }

        // Clouds show when the "clouds" preference is false, so a false or unset value leaves them
        // on.
        enabled = !PrefsManager.getBoolean("clouds");

        // Each layer is advanced once by one time unit at construction, even when clouds are
        // disabled.
        for(CloudLayer p : puffs)
        {
            p.update(1.0);
        }

    }

    /** toggle clouds and update saved preference **/
    public static boolean toggleClouds()
    {
        PrefsManager.toggleSetting("clouds");
        enabled = !PrefsManager.getBoolean("clouds");
        return enabled;
    }

    /** update animation and interpolators **/
    public void update(double delta)
    {
        if(enabled) for(CloudLayer p : puffs) p.update(delta);
    }

    public void draw(Canvas c)
    {
        if(enabled) for(CloudLayer p : puffs) p.draw(c);
    }




}
