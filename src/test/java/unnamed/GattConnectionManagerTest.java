/*
 * Exercises how GattConnectionManager turns GATT callback statuses into events and merges its
 * event streams. A Recorder from ObserversTest captures whatever reaches a subscriber, in arrival
 * order.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GattConnectionManagerTest {
    /**
     * The manager is built with only a Dispatcher; neither test touches the other three
     * constructor arguments.
     */
    final GattConnectionManager manager = new GattConnectionManager(null, null, new Dispatcher(), null);
    final ObserversTest.Recorder rec = new ObserversTest.Recorder();

    @Test
    public void enqueuePublishesOnlyFailedStatuses() {
        ((Subject) manager.readQueue.subject).subscribe(rec);
        GattCallbackData data = new GattCallbackData();
        // Status 0 returns false and publishes nothing. A nonzero status such as 133 returns true
        // and publishes one GattEvent that carries the same data object.
        assertFalse(GattConnectionManager.enqueue(manager.readQueue, null, 0, data));
        assertTrue(GattConnectionManager.enqueue(manager.readQueue, null, 133, data));
        assertEquals(1, rec.events.size());
        assertSame(data, ((GattEvent) rec.events.get(0)).data);
    }

    @Test
    public void combineQueuesMergesThreeSources() {
        manager.combineQueues(manager.readQueue).subscribe(rec);
        manager.dispatcher.source.accept("routed");
        ((Subject) manager.readQueue.source).accept("value");
        ((Subject) manager.writeQueue.source).accept("other channel");
        // Values pushed into the write queue's source are not part of the combined stream for the
        // read queue. So exactly three events arrive: the dispatcher value, the read value, and
        // the status-8 event, in that order.
        GattConnectionManager.enqueue(manager.readQueue, null, 8, null);
        assertEquals(Arrays.asList("routed", "value"), rec.events.subList(0, 2));
        assertEquals(8, ((GattEvent) rec.events.get(2)).status);
        assertEquals(3, rec.events.size());
    }
}
