/*
 * Checks three PlatformViewsController behaviours in one sequence. Controllers share a single
 * Channel of kind 12, attaching and detaching a view sets and clears the view holder, and
 * flushView runs pending Buffer tasks once the id has a view wrapper but not before.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformViewsControllerTest {

    @Test
    public void sharesChannelAttachesAndFlushesKnownViews() {
        PlatformViewsController controller = new PlatformViewsController();
        Channel shared = Channel.sharedInstance;
        assertEquals(12, shared.kind);
        new PlatformViewsController();
        assertSame(shared, Channel.sharedInstance);

        io.flutter.view.b view = new io.flutter.view.b();
        controller.attachView(view);
        assertSame(view, controller.viewHolder.view);
        assertFalse(controller.isViewFocused(1));
        controller.detachView();
        assertNull(controller.viewHolder.view);

        List<String> flushed = new ArrayList<>();
        Buffer.pending.add(() -> flushed.add("update"));
        // With no wrapper for id 7 the pending task stays queued, so the second flush still finds
        // it and runs it.
        controller.flushView(7);
        assertTrue(flushed.isEmpty());
        controller.viewWrappers.put(7, new Object());
        controller.flushView(7);
        assertEquals(List.of("update"), flushed);
    }
}
