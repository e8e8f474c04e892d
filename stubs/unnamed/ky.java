package unnamed;

import android.content.Context;

/**
 * Stand-in for {@code ky}, the entry point of the obfuscated analytics library that Analytics
 * calls (the library's analytics instance: get it, set its flag, make a tracker). It sends
 * nothing: the trackers it makes keep the events they are sent, see {@link le}.
 */
public class ky {

    private static ky instance;
    private boolean flag;

    private ky() {
    }

    /** The shared instance (Analytics.start). */
    public static synchronized ky a(Context context) {
        if (instance == null) {
            instance = new ky();
        }
        return instance;
    }

    /** The library's on/off flag (Analytics.start passes false); kept, changes nothing. */
    public void a(boolean value) {
        flag = value;
    }

    /** A tracker for the given tracking id (Analytics.start). */
    public le a(String trackingId) {
        return new le(trackingId);
    }
}
