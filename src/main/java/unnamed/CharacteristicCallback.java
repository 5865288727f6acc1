package unnamed;

import android.content.Context;

/**
 * The GATT client side of a connection: the context that connectGatt is called with.
 */
public final class CharacteristicCallback {
    /**
     * Set once in the constructor and never replaced.
     */
    public final Context context;

    public CharacteristicCallback(Context context) {
        this.context = context;
    }
}
