package unnamed;

/**
 * Routes connection-wide events; its source is merged into every callback stream.
 */
public final class Dispatcher {
    /**
     * One subject per dispatcher, created with it and never replaced.
     */
    public final Subject source = new Subject();
}
