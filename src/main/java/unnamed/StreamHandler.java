package unnamed;

/**
 * Starts and stops an event stream for a listener.
 */
public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    /**
     * Called when the listener stops; no events should follow on its sink.
     */
    void onCancel(Object arguments);
}
