package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells what the app may do for message intents; getInstance() gives the one instance.
 */
public final class ServiceStarter {
    private static ServiceStarter instance;

    /**
     * Synchronized so two first callers can't each make an instance.
     */
    public static synchronized ServiceStarter getInstance() {
        if (instance == null) {
            instance = new ServiceStarter();
        }
        return instance;
    }

    /** True when the app holds the WAKE_LOCK permission. */
    public boolean hasWakeLockPermission(Context context) {
        // Any result other than PERMISSION_GRANTED gives false.
        return context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
    }
}
