/*
 * Sends messages to the Android log under one fixed tag and drops any whose priority is below
 * logLevel. logLevel starts at Log.WARN and nothing here changes it, so error and warn messages
 * are written while info and verbose calls are filtered out.
 */
package unnamed;

import android.util.Log;

public class AndroidLogger implements unnamed.Logger {
    private static final String DEBUG_TAG = "GoogleTagManager";
    private int logLevel = Log.WARN;

    @Override
    public void error(String message) {
        if (logLevel <= Log.ERROR) {
            Log.e(DEBUG_TAG, message);
        }
    }

    @Override
    public void error(String message, Throwable cause) {
        if (logLevel <= Log.ERROR) {
            Log.e(DEBUG_TAG, message, cause);
        }
    }

    @Override
    public void warn(String message) {
        if (logLevel <= Log.WARN) {
            Log.w(DEBUG_TAG, message);
        }
    }

    @Override
    public void info(String message) {
        if (logLevel <= Log.INFO) {
            Log.i(DEBUG_TAG, message);
        }
    }

    @Override
    public void verbose(String message) {
        if (logLevel <= Log.VERBOSE) {
            Log.v(DEBUG_TAG, message);
        }
    }

}
