package unnamed;

import android.util.Log;

/**
 * The BLE library's log: messages at or above the set level go to logcat.
 */
public final class Logger {
    /**
     * Matches Log.DEBUG, 3; log uses that priority, so nothing logs once level is raised above 3.
     */
    public static int level = 3;

    public static boolean isLoggable(int priority) {
        return priority >= level;
    }

    public static void log(String format, Object... args) {
        if (isLoggable(3)) {
            Log.d("BleLog", args.length == 0 ? format : String.format(format, args));
        }
    }
}
