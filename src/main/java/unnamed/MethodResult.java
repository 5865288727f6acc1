package unnamed;

/**
 * The reply to a method call, handed in by the caller.
 */
public interface MethodResult {
    void success(Object result);

    /**
     * Reports a failure by its code and message; details may be null.
     */
    void error(String code, String message, Object details);
}
