package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on a Handler's looper after a delay; disposing a task before it runs drops it.
 */
public final class Scheduler {
    public final Handler handler;

    public Scheduler(Handler handler) {
        this.handler = handler;
    }

    public Disposable schedule(Runnable task, long delay, TimeUnit unit) {
        // toMillis truncates: 1500 microseconds becomes 1 ms, and under 1 ms posts with no delay.
        handler.postDelayed(task, unit.toMillis(delay));
        // Removal drops the task only if it hasn't run yet; afterwards disposing does nothing.
        return new ActionDisposable(() -> handler.removeCallbacks(task));
    }
}
