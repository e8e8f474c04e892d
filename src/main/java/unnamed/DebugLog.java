/*
 * Prints any object's string form to standard output, one line per call.
 */
package unnamed;

public class DebugLog {
    public static void log(Object msg) {
        System.out.println(msg);
    }

}
