/*
 * Tests two behaviours of HandlerExecutor. A task runs on the Looper thread behind its Handler,
 * and the mode argument decides what happens when a post fails because that Looper has quit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerExecutorTest {

    @Test
    public void runsOnTheHandlersThread() throws Exception {
        HandlerThread thread = new HandlerThread("worker");
        thread.start();
        // The latch lets the test thread wait for the posted task; without it, ranOn could still
        // be null when it is asserted.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        new HandlerExecutor(new Handler(thread.getLooper()), 0).execute(() -> {
            ranOn.set(Thread.currentThread());
            done.countDown();
        });
        // The five-second bound keeps a lost task from hanging the test; in that case the
        // assertion fails on a null thread instead.
        done.await(5, TimeUnit.SECONDS);
        assertEquals(thread, ranOn.get());
        thread.quitSafely();
    }

    @Test
    public void onlyModeZeroRejectsAfterTheLooperQuits() {
        HandlerThread thread = new HandlerThread("gone");
        thread.start();
        Looper looper = thread.getLooper();
        // Quitting the looper before the Handler is built makes every later post on it fail, which
        // is the condition under test.
        looper.quit();
        Handler handler = new Handler(looper);
        assertThrows(RejectedExecutionException.class, () -> new HandlerExecutor(handler, 0).execute(() -> { }));
        // With mode 1 the same failed post raises nothing, so only mode 0 turns the failure into
        // RejectedExecutionException.
        new HandlerExecutor(handler, 1).execute(() -> { });
    }
}
