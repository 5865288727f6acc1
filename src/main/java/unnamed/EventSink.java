package unnamed;

/**
 * Receives a stream's events.
 */
public interface EventSink {
    void success(Object event);

    /**
     * Reports a failure by its code and message; details may be null.
     */
    void error(String code, String message, Object details);

    void endOfStream();
}
