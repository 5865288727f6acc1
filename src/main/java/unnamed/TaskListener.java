package unnamed;

import android.content.Intent;

/**
 * A listener picked by kind. Kind 20 releases the wake lock that its intent (first) took, once,
 * when the bound service is done with the intent.
 */
public final class TaskListener implements ValueConsumer {
    public final int kind;
    public final Object first;

    public TaskListener(int kind, Object first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public void accept(Object task) {
        switch (kind) {
            default:
                Intent intent = (Intent) first;
                // The same guard that instance is kept under.
                synchronized (WakeLockHolder.guard) {
                    if (WakeLockHolder.instance != null && intent.getBooleanExtra(WakeLockHolder.WAKEFUL, false)) {
                        // Clearing the extra makes a second call for this intent skip the release,
                        // so the counted lock drops once per intent.
                        intent.putExtra(WakeLockHolder.WAKEFUL, false);
                        WakeLockHolder.instance.lock.release();
                    }
                }
        }
    }
}
