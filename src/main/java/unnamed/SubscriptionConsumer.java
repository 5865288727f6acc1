package unnamed;

/**
 * A callback that receives the upstream disposable.
 */
public interface SubscriptionConsumer {
    /**
     * May throw; how a thrown exception is handled is the caller's choice.
     */
    void accept(Disposable disposable) throws Exception;
}
