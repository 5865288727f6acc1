/*
 * Executor that posts runnables to an Android Handler. Mode 0 throws RejectedExecutionException
 * when the post is refused; other modes ignore the result of post.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int i) {
        this.mode = i;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        Handler handler = this.handler;
        switch (mode) {
            case 0:
                // Throws NullPointerException on a null runnable before anything is posted.
                runnable.getClass();
                // Handler.post returns false when its looper is quitting, which is when mode 0
                // throws.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            default:
                handler.post(runnable);
                return;
        }
    }
}
