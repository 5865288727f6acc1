/*
 * Holds a single CallbackHandler in a final field.
 */
package unnamed;

public final class CallbackWrapper {

    public final CallbackHandler callback;

    public CallbackWrapper(CallbackHandler callback) {
        this.callback = callback;
    }
}
