package unnamed;

import android.os.Build;

/**
 * Platform version checks.
 */
public final class PlatformVersion {
    /** True from Android 8.0 (SDK 26) up, where background service starts may be refused. */
    public static boolean isAtLeastO() {
        // Checked at run time, so the result follows the device, not the build.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
