package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for {@code le}, the tracker of the obfuscated analytics library that Analytics calls:
 * a(String) names the screen, a(Map) sends a hit for it. Nothing is sent anywhere; every hit's
 * screen name is kept in order, so a test can read them with {@link #sentEvents()}.
 */
public class le {

    private static final List<String> sentEvents = new ArrayList<String>();
    private final String trackingId;
    private String screenName;

    le(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sets the screen name the next hits are sent for (Analytics.sendEvent). */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit (Analytics.sendEvent): kept, not sent. */
    public void a(Map<String, String> hit) {
        synchronized (sentEvents) {
            sentEvents.add(screenName);
        }
    }

    /** For tests: the screen names of every hit sent so far, oldest first. */
    public static List<String> sentEvents() {
        synchronized (sentEvents) {
            return new ArrayList<String>(sentEvents);
        }
    }
}
