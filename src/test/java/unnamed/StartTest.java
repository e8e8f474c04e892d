package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Test;

import java.lang.reflect.Field;

public class StartTest extends GameHarness {

    @Test
    public void startReachesTheMainMenuWithItsTrackPlaying() throws Exception {
        assertEquals(ScreenManager.STATE_START_SCREEN, GameView.overlay.currentScreen);
        Field player = MusicPlayer.class.getDeclaredField("player");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(null)).isPlaying());
    }
}
