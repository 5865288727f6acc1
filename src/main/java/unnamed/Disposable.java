package unnamed;

/**
 * A resource or subscription that can be disposed once.
 */
public interface Disposable {
    /**
     * Must tolerate being called more than once.
     */
    void dispose();

    boolean isDisposed();
}
