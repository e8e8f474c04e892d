package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Test;

public class StartTest extends GameHarness {

    @Test
    public void startReachesTheMainMenuWithItsTrackPlaying() throws Exception {
        assertEquals(ScreenManager.STATE_START_SCREEN, GameView.overlay.currentScreen);
        assertTrue(((MediaPlayer) field(MusicPlayer.class, "player")).isPlaying());
    }
}
