/*
 * Loads the main menu on a background thread and then starts the engine on the UI thread. It
 * creates the menu and level objects only if missing, and loads screens only once. After the
 * background work it starts menu music, sets the loading flags and calls mMainEngine.Start.
 */
package com.telvorio.pandemic.engine;

import android.os.AsyncTask;

import com.telvorio.pandemic.functions.Functions;
import com.telvorio.pandemic.mainmenu.MainMenu;

public class LoadMenuScreens extends AsyncTask<MainEngine,Integer,Boolean>
{

    private MainEngine mMainEngine;


     public LoadMenuScreens(MainEngine mainEngine)
    {
        this.mMainEngine = mainEngine;
    }

    @Override
    protected Boolean doInBackground(MainEngine... params)
    {
        // The null checks let a repeated run reuse objects already held in MainEngine's static
        // fields.
        if( MainEngine.mMainMenu == null)
            MainEngine.mMainMenu = new MainMenu( mMainEngine );

        if(MainEngine.mCurrentLevel == null)
            MainEngine.mCurrentLevel = new CurrentLevel( mMainEngine );

        if( !MainMenu.mMenuIsLoaded )
            MainEngine.mMainMenu.loadScreens();

        MainEngine.mMainMenu.resetScreens();
        MainEngine.mMainMenu.setScreen( 2 );
        return true;
    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        // onPostExecute runs on the UI thread after doInBackground finishes, so music and engine
        // start only once the menu screens are ready.
        super.onPostExecute(result);
        JukeBox.startMenuMusic();

        MainMenu.mLoadIntroScreen = true;
        CurrentLevel.mIsLoaded = false;
        mMainEngine.Start();
        Functions.getMemoryReport();

    }

}
