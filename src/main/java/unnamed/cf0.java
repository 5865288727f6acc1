package unnamed;

/**
 * Starts work for a subscriber: what it produces goes to the emitter.
 */
public interface cf0 {
    void o(Emitter emitter);
}
