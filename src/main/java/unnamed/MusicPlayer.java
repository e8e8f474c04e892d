/*
 * A static music controller that keeps at most one MediaPlayer. playIntro plays the title track,
 * and startBackground switches to shuffled in-game tracks. update adds up delta and, after more
 * than 2 units with music on, replays the intro or picks a new random track when nothing is
 * playing. Each new track releases the previous player first, and recentTracks keeps the last
 * three picks so the shuffle avoids them.
 */
package unnamed;

import android.media.MediaPlayer;

import com.telvorio.pandemic.R;

import java.util.LinkedList;

public class MusicPlayer
{

    /** app context **/
    private static GameView app;

    public static boolean enabled = false;

    /**
     * Playback checks in update are skipped while this is true.
     */
    private static boolean locked = false;
    /** current track and media player **/
    private static MediaPlayer player;
    private static int currentTrack;
    private static boolean trackFound;
    /**
     * Chooses what update restarts: the intro when true, a random background track when false.
     */
    private static boolean titleTrack;
    /**  recently played tracks **/
    private static LinkedList<Integer> recentTracks;

    /**
     * Time accumulated since the last playback check. It is reset only when a check actually runs.
     */
    private static double elapsed = 0;

    /** menu/background soundtrack set **/
    private static final String[] trackNames = {"universe_pandemic", "the_art_of_murder", "dark_rain", "burning_worlds",
                                            "a_plague_is_rising", "heart_failure"};
    /** startup **/
    public static void init(GameView app)
    {
        MusicPlayer.app = app;
        recentTracks = new LinkedList<>();
        locked = false;
        releasePlayer();
        enabled = false;
    }

    /** play startup track **/
    public static void playIntro()
    {
        titleTrack = true;
        enabled = true;

        if(player != null) releasePlayer();
        player = MediaPlayer.create(app.context.getApplicationContext(), R.raw.universe_pandemic);
        if(PrefsManager.musicOn) player.start();

    }

    public static void startBackground()
    {
        titleTrack = false;
        enabled = true;
        playRandomTrack();
    }


    /** restart tracks on loop at intervals **/
    public static void update(double delta)
    {
        elapsed += delta;

        // While music is off, elapsed is not reset, so the check is reattempted on every later
        // call.
        if(elapsed > 2 && enabled)
        {
            if(PrefsManager.musicOn && !locked)
            {
                elapsed = 0;
                // A finished or missing track is replaced: another random track in game, or the
                // intro again on the title screen.
                if(player == null || !player.isPlaying())
                {
                        if (!titleTrack) playRandomTrack();
                        else playIntro();
                }
            }
        }
    }

    public static void releasePlayer()
    {
        if(player != null)
        {
            player.pause();
            player.reset();
            player.release();
        }
        else
        {
            player = new MediaPlayer();
            player.reset();
            player.release();
        }

        player = null;

    }

    public static void pausePlayer()
    {
        if(player != null)
        {
            player.pause();
        }
    }

    /**
     * With no player, elapsed is set to 2 and update(1) pushes it to 3, so a track starts at once
     * if music is enabled and on.
     */
    public static void resumePlayer()
    {
        if(player != null) player.start();
        else
        {
            releasePlayer();
            elapsed = 2;
            update(1);
        }
    }

    /** shuffle soundtrack **/
    public static void playRandomTrack()
    {
        releasePlayer();

        // The previous pick joins the history, which keeps the last three entries by dropping the
        // oldest.
        recentTracks.add(currentTrack);
        if(recentTracks.size() > 3) recentTracks.remove();

        trackFound = false;

        do
        {
            trackFound = true;
            // Draws 0 to 4, never 5. At most three values are excluded, so at least two remain and
            // the loop ends.
            currentTrack = AppUtils.random.nextInt(trackNames.length - 1);

            for(Integer i : recentTracks)
            {
                if (i == currentTrack) trackFound = false;
            }
        }
        while (!trackFound);

        // Index 0 maps to the_art_of_murder, and each index maps to the trackNames entry one
        // position later, so the title track is never picked here.
        switch(currentTrack)
        {
            case 0:
                player = MediaPlayer.create(app.context.getApplicationContext(), R.raw.the_art_of_murder);
                break;
            case 1:
                player = MediaPlayer.create(app.context.getApplicationContext(), R.raw.dark_rain);
                break;
            case 2:
                player = MediaPlayer.create(app.context.getApplicationContext(), R.raw.burning_worlds);
                break;
            case 3:
                player = MediaPlayer.create(app.context.getApplicationContext(), R.raw.a_plague_is_rising);
                break;
            case 4:
                player = MediaPlayer.create(app.context.getApplicationContext(), R.raw.heart_failure);
                break;
        }

        if(PrefsManager.musicOn) player.start();

    }


}
