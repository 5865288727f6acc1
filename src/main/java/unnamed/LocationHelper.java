/*
 * Asks the system LocationManager, fetched from the held context on each call, whether location is
 * enabled.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

/**
 * Tells whether location is on.
 */
public final class LocationHelper {
    public final Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public boolean isLocationEnabled() {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isLocationEnabled();
    }
}
