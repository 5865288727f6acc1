package unnamed;

/**
 * Lets the operation queue run its next operation.
 */
public interface Completion {
    /**
     * Call it when the operation has ended, whether it succeeded or failed.
     */
    void finish();
}
