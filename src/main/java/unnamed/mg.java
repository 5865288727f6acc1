package unnamed;

/**
 * Supplies the connection-priority result of the device whose id h holds.
 */
public final class mg {
    public final Object h;

    public mg(Object h) {
        this.h = h;
    }
}
