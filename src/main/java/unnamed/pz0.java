package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * The wake lock that foreground message intents hold until the bound service has them; p guards
 * it, f makes it once, q holds it.
 */
public final class pz0 {
    public static final String WAKEFUL = "com.google.firebase.iid.WakeLockHolder.wakefulintent";
    public static final Object p = new Object();
    public static pz0 q;
    public final PowerManager.WakeLock lock;

    public pz0(PowerManager.WakeLock lock) {
        this.lock = lock;
    }

    public static void f(Context context) {
        if (q == null) {
            PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock lock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:message intents");
            lock.setReferenceCounted(true);
            q = new pz0(lock);
        }
    }

    /** Takes the lock for a minute at most. */
    public void a() {
        lock.acquire(60000L);
    }
}
