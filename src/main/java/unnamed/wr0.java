package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells what the app may do for message intents; g() is the one instance.
 */
public final class wr0 {
    private static wr0 instance;

    public static synchronized wr0 g() {
        if (instance == null) {
            instance = new wr0();
        }
        return instance;
    }

    /** True when the app holds the WAKE_LOCK permission. */
    public boolean j(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
    }
}
