package unnamed;

/**
 * A callback that connect operations receive through a CallbackWrapper.
 */
public interface CallbackHandler {
}
