/*
 * Checks that the segment factory builds a SemaphoreSegment with the given id that links back to
 * the previous segment passed in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SemaphoreSegmentFactoryTest {

    @Test
    public void invokeMakesLinkedSegment() {
        SemaphoreSegment prev = new SemaphoreSegment(0L, null, 0);
        SemaphoreSegment next = (SemaphoreSegment) SemaphoreSegmentFactory.FACTORY.invoke(1L, prev);
        assertEquals(1L, next.id);
        assertSame(prev, next.prev);
    }
}
