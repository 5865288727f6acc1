/*
 * Checks the value semantics of DataCollectionStatus. Two instances built from the same two states
 * and the same NaN rate compare equal and share a hash code. toString names all three fields, and
 * a different rate sign or a different first state makes two instances unequal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class DataCollectionStatusTest {

    @Test
    public void equalityHashAndText() {
        DataCollectionStatus a = new DataCollectionStatus(CollectionState.ENABLED, CollectionState.DISABLED, Double.NaN);
        DataCollectionStatus b = new DataCollectionStatus(CollectionState.ENABLED, CollectionState.DISABLED, Double.NaN);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals("DataCollectionStatus(performance=ENABLED, crashlytics=DISABLED, sessionSamplingRate=NaN)", a.toString());
        // Java treats 0.0 and -0.0 as numerically equal, yet this test expects the two to differ,
        // so the rate is compared by bit pattern, as Double.equals does. The same rule is what
        // lets the two NaN rates above compare equal, although NaN == NaN is false.
        assertNotEquals(new DataCollectionStatus(CollectionState.ENABLED, CollectionState.ENABLED, 0.0),
                new DataCollectionStatus(CollectionState.ENABLED, CollectionState.ENABLED, -0.0));
        assertNotEquals(a, new DataCollectionStatus(CollectionState.DISABLED, CollectionState.DISABLED, Double.NaN));
    }
}
