/*
 * Checks a fresh start of the app from end to end. After close and open, the overlay first shows
 * the intro screen, and the centre pixel of its logo is on the display at 640, 360. Once the
 * loader task has finished, the overlay moves to the start screen and the music player plays. It
 * then walks the main looper's pending message chain, through its private mMessages and next
 * fields, to prove that the game's loop runnable is queued exactly once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Message;

import com.telvorio.pandemic.HostDisplay;

import org.junit.Test;

public class StartTest extends GameHarness {

    @Test
    public void startShowsTheIntroWhileLoadingThenTheMainMenuWithItsTrackOnOneFrameLoop() throws Exception {
        close();
        open();
        waitUntil(() -> GameView.overlay != null);
        frames(1);
        assertEquals("still loading", ScreenManager.STATE_INTRO_SCREEN, GameView.overlay.currentScreen);
        Bitmap logo = (Bitmap) field(GameView.overlay, "logo");
        assertEquals("the logo is on screen", logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2),
                HostDisplay.shown(screen).getPixel(640, 360));

        waitUntil(() -> game.loaderTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(ScreenManager.STATE_START_SCREEN, GameView.overlay.currentScreen);
        assertTrue(((MediaPlayer) field(MusicPlayer.class, "player")).isPlaying());
        assertEquals("both fresh starts counted", 2, PrefsManager.getInt("pref_apprater"));
        int loops = 0;
        for (Message m = (Message) field(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = (Message) field(m, "next"))
            if (m.getCallback() == field(game, "loopRunnable"))
                loops++;
        assertEquals("one frame loop", 1, loops);
    }
}
