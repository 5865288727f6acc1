package unnamed;

import android.content.Context;

/**
 * Looks up the app's resources.
 */
public final class AppResources {
    /** The id of the app's resource with that name and type, 0 when there is none. */
    public static int getIdentifier(Context context, String name, String type) {
        // Searches under the app's own package name, not the framework's.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
