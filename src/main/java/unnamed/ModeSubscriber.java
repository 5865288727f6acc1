package unnamed;

/**
 * Emits the location mode to a stream's emitter.
 */
public interface ModeSubscriber {
    /**
     * The emitter receives each mode as a Boolean, true when location is on.
     */
    void listenLocationMode(Emitter emitter);
}
