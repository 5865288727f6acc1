package unnamed;

/**
 * The sink that a stream's listener is given: passes each event on to the listener's own sink.
 */
public class SinkAdapter implements EventSink {
    public final EventSink target;

    public SinkAdapter(EventSink target) {
        this.target = target;
    }

    @Override
    public void success(Object event) {
        // Pure forwarding with no thread hop or filtering, so events arrive on the caller's
        // thread.
        target.success(event);
    }

    @Override
    public void error(String code, String message, Object details) {
        target.error(code, message, details);
    }

    @Override
    public void endOfStream() {
        target.endOfStream();
    }
}
