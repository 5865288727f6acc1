package unnamed;

/**
 * Receives a database operation's result or error.
 */
public interface DbResultCallback {
    void success(Object result);

    /**
     * Called instead of success when the operation fails, with the error's details and message.
     */
    void error(Object details, String message);
}
