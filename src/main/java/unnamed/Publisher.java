package unnamed;

/**
 * Anything an observer can subscribe to; every stream here is one.
 */
public interface Publisher {
    /**
     * Calls observer.onSubscribe before any other signal, as the streams here do.
     */
    void subscribe(Observer2 observer);
}
