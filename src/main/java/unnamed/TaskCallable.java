package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Callable;

/**
 * A callable picked by kind. Kind 1 hands a message intent (second) to the app's service through
 * the context (first).
 */
public final class TaskCallable implements Callable<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        // Every kind takes this branch; kind is never checked.
        switch (kind) {
            default:
                Context context = (Context) first;
                // Copies so the caller's intent keeps its component; the package limits delivery
                // to this app.
                Intent service = new Intent((Intent) second).setComponent(null).setPackage(context.getPackageName());
                // -1 once a service took the intent, 404 when the app has none for it. A refused
                // start throws, which fails the task.
                return context.startService(service) != null ? -1 : 404;
        }
    }
}
