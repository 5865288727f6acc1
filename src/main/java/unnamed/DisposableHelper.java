/*
 * Works on AtomicReference slots holding a Disposable, where DISPOSED marks a slot as finished for
 * good. setOnce fills an empty slot, dispose swaps in DISPOSED and disposes what was there, and
 * validate checks a plain field the same way.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * DISPOSED marks a disposed slot; the static methods set and dispose slots safely.
 */
public enum DisposableHelper implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }

    /**
     * True when next may replace an empty current; a second disposable is disposed and reported.
     */
    public static boolean validate(Disposable current, Disposable next) {
        if (next == null) {
            ErrorReporter.report(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            ErrorReporter.report(new IllegalStateException("Disposable already set!"));
            return false;
        }
        return true;
    }

    public static boolean setOnce(AtomicReference field, Disposable disposable) {
        Preconditions.requireNonNull(disposable, "d is null");
        if (!field.compareAndSet(null, disposable)) {
            disposable.dispose();
            // The losing disposable is always disposed. It is only reported when the slot held a
            // real disposable, not when the slot was already disposed.
            if (field.get() != DISPOSED) {
                ErrorReporter.report(new IllegalStateException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }

    /** Disposing the emitter disposes the subscriber. */
    public static void complete(Emitter emitter, Disposable subscriber) {
        Disposables.attach(emitter, subscriber);
    }

    public static boolean dispose(AtomicReference field) {
        Object current = field.get();
        if (current != DISPOSED) {
            // The plain read skips the write when the slot is already disposed. getAndSet then
            // lets only one caller dispose the old value and return true.
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                // A slot that was never set is still marked DISPOSED, so a later setOnce fails and
                // disposes its argument.
                if (current != null) {
                    ((Disposable) current).dispose();
                }
                return true;
            }
        }
        return false;
    }
}
