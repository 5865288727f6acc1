package unnamed;

/**
 * Maps one value to another and may throw.
 */
public interface MapFunction {
    /**
     * May return null; Merger turns a null publisher into an error.
     */
    Object apply(Object value) throws Exception;
}
