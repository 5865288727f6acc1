package unnamed;

import android.content.Context;

/**
 * The application context that the messaging plug-in was started with.
 */
public final class ContextHolder {
    /**
     * Static and mutable; null until the plug-in sets it.
     */
    public static Context applicationContext;
}
