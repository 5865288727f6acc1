package unnamed;

import java.util.ArrayList;

/**
 * Kind 16: the node that keeps the source it was subscribed to. Statically it buffers the view
 * updates waiting for the next flush.
 */
public final class Buffer implements ObserverNode {
    public static final ArrayList<Runnable> pending = new ArrayList<>();
    public final int kind;
    public Source source;

    public Buffer(int kind) {
        this.kind = kind;
    }

    /**
     * Runs the buffered updates in order and empties the buffer.
     */
    public static void flush() {
        ArrayList<Runnable> updates;
        // Copy and clear under the lock, then run outside it, so an update may queue another one
        // for the next flush.
        synchronized (pending) {
            updates = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable update : updates) {
            update.run();
        }
    }

    @Override
    public void subscribeTo(Source source) {
        // Keeps only the latest source; a second subscription replaces it.
        this.source = source;
    }
}
