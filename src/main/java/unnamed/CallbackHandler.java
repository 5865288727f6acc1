package unnamed;

/**
 * A callback that connect operations receive through a CallbackWrapper.
 */
public interface CallbackHandler {
    /** Receives each state the connection moves to. */
    void accept(ConnectionState state);
}
