package unnamed;

import android.os.AsyncTask;

public class GameLoadTask extends AsyncTask
{


    private GameView app;

    public GameLoadTask(GameView app)
    {
        this.app = app;
    }

    /**
     * Runs on the background thread. loadSavedGame decides between a saved and a new game, the
     * spinner shows for the whole load, and the result is always true.
     */
    protected Boolean loadGame(GameView... app)
    {

        ScreenManager.initialized = false;
        this.app.spinner.setVisible(true);
        GameView.level.startGame(GameView.loadSavedGame);
        this.app.spinner.setVisible(false);

        return true;
    }

    /**
     * Runs on the UI thread once startGame has returned, so input and the loop start only on a
     * fully built level.
     */
    protected void onLoaded(Boolean success)
    {
        super.onPostExecute(success);
        GameView.level.enable();
        this.app.startLoop();
        AppUtils.placeholder();

    }

    protected void onProgress(Integer... progress)
    {
        super.onProgressUpdate(progress);
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return loadGame((GameView[])params);
    }
    @Override
    protected void onPostExecute(Object success) {
        onLoaded((Boolean)success);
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
