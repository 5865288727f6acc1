package unnamed;

/**
 * Provides an instance on demand.
 */
public interface InstanceProvider {
    /**
     * May return the same instance on every call, as FixedProvider does.
     */
    Object get();
}
