package unnamed;

/**
 * Base of the streams, with the default buffer size of their adapters.
 */
public abstract class Flow implements StreamSource {
    /**
     * The buffer size that adapters are given by default.
     */
    public static final int bufferSize = 128;
}
