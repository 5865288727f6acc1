package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * The wake lock that foreground message intents hold until the bound service has them; guard
 * guards it, initialize makes it once, instance holds it.
 */
public final class WakeLockHolder {
    public static final String WAKEFUL = "com.google.firebase.iid.WakeLockHolder.wakefulintent";
    public static final Object guard = new Object();
    public static WakeLockHolder instance;
    public final PowerManager.WakeLock lock;

    public WakeLockHolder(PowerManager.WakeLock lock) {
        this.lock = lock;
    }

    public static void initialize(Context context) {
        // Makes the lock only on the first call; later calls keep that lock.
        if (instance == null) {
            PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock lock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:message intents");
            // Counted: each acquire needs its own release, so every wakeful intent releases once.
            lock.setReferenceCounted(true);
            instance = new WakeLockHolder(lock);
        }
    }

    /** Takes the lock for a minute at most. */
    public void acquire() {
        // The 60000 ms timeout lets the lock go even if no listener releases it.
        lock.acquire(60000L);
    }
}
