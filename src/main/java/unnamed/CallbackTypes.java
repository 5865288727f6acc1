package unnamed;

/**
 * The shared callback types.
 */
public final class CallbackTypes {
    /**
     * The one instance the mapper returns for Android's value 1.
     */
    public static final CallbackType allMatches = new CallbackType(1);
}
