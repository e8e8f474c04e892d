/*
 * Runs game setup on an AsyncTask. doInBackground forwards to initGame on the background thread,
 * which creates the shared ScreenManager and level only when they are absent, builds the screens
 * once, refreshes the world screen and selects the start screen. onPostExecute then forwards to
 * onInitialized on the main thread, which starts the intro music, sets the start flags and starts
 * the view loop.
 */
package unnamed;

import android.os.AsyncTask;

/** async task for view animation loop initialization **/
public class GameInitTask extends AsyncTask
{

    private GameView app;

    public GameInitTask(GameView app)
    {
        this.app = app;
    }

    /** create the screen manager and level, then set up the screens **/
    protected Boolean initGame(GameView... app)
    {

        if(GameView.overlay == null) GameView.overlay = new ScreenManager(this.app);
        if(GameView.level == null) GameView.level = new GameScreen2(this.app);

        if(! ScreenManager.ready) GameView.overlay.initScreens();
        GameView.overlay.refreshWorldScreen();

        GameView.overlay.setScreen(ScreenManager.STATE_START_SCREEN);

        return true;
    }

    /**
     * Runs only after initGame has returned, so the loop starts with screens built. started is
     * false, which keeps the level's update, draw and touch idle until a game is loaded.
     */
    protected void onInitialized(Boolean success)
    {
        super.onPostExecute(success);

        MusicPlayer.playIntro();
        ScreenManager.initialized = true;
        GameScreen2.started = false;
        app.startLoop();

        AppUtils.placeholder();
    }

    protected void onProgress(Integer... progress)
    {
        super.onProgressUpdate(progress);
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return initGame((GameView[])params);
    }
    @Override
    protected void onPostExecute(Object success) {
        onInitialized((Boolean)success);
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    @Override
    protected void onProgressUpdate(Object[] progress) {
        onProgress((Integer[])progress);
    }
}
