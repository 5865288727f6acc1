package unnamed;

/**
 * Attaches the host's view and flushes platform views by id.
 */
public interface ViewController {
    void attachView(io.flutter.view.b view);

    boolean isViewFocused(int id);

    /**
     * Takes a platform view id; isViewFocused uses the same ids.
     */
    void flushView(int id);

    void detachView();
}
