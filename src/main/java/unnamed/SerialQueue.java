package unnamed;

/**
 * The subject that the manager's operations are passed through, one at a time.
 */
public final class SerialQueue {
    /**
     * Operations pass through this one subject, in the order accepted.
     */
    public final Subject subject;

    public SerialQueue(Subject subject) {
        this.subject = subject;
    }
}
