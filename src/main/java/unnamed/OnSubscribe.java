package unnamed;

/**
 * Starts work for a subscriber: what it produces goes to the emitter.
 */
public interface OnSubscribe {
    /**
     * Called once per subscriber, with that subscriber's emitter.
     */
    void subscribe(Emitter emitter);
}
