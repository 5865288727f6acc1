package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Follows a service start: when the system refused it (an IllegalStateException, as for starts
 * from the background), the intent goes to the bound service instead.
 */
public final class ServiceStartFallback implements MapFunction {
    public final Context context;
    public final Intent intent;
    public final boolean foreground;

    public ServiceStartFallback(Context context, Intent intent, boolean foreground) {
        this.context = context;
        this.intent = intent;
        this.foreground = foreground;
    }

    @Override
    public Object apply(Object value) {
        ResultTask task = (ResultTask) value;
        // Only an IllegalStateException falls back; success and other failures pass on as the same
        // task.
        if (task.failure instanceof IllegalStateException) {
            // Retries through a bound service instead of a started one.
            return TaggedHandler.bindForIntent(context, intent, foreground);
        }
        return task;
    }
}
