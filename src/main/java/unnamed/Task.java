package unnamed;

/**
 * An action that may throw.
 */
public interface Task {
    /**
     * Unlike Runnable, run may throw checked exceptions, so callers must catch them.
     */
    void run() throws Exception;
}
