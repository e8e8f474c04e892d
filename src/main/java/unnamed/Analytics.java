/*
 * Singleton that keeps an analytics tracker, built in start from the given activity, and passes
 * named events to it.
 */
package unnamed;

import android.app.Activity;

public class Analytics {

    private Activity activity;
    private le tracker;

    private static Analytics instance = new Analytics();

    // private ctor.
    private Analytics() {
    }

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }

        return instance;
    }

    public void start(Activity activity) {
        this.activity = activity;

        // Get an Analytics tracker
        ky tracker = ky.a(activity);
        tracker.a(false);
        this.tracker = tracker.a("UA-XXXXXXXX-X");
    }

    public void sendEvent(String event) {
        // tracker stays null until start has run, so events sent before then are dropped.
        if (tracker != null) {
            tracker.a(event);
            tracker.a(new lb().a());
        }
    }
}
