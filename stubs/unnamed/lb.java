package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for {@code lb}, the hit builder of the obfuscated analytics library that Analytics
 * calls: a() builds the hit that the tracker ({@link le}) sends.
 */
public class lb {

    /** The built hit: a screen view. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        return hit;
    }
}
