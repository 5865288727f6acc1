/*
 * Kotlin function-reference object that builds a SemaphoreSegment from an id and a previous
 * segment. It is exposed as the shared FACTORY instance.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SemaphoreSegmentFactory extends FunctionReferenceImpl implements Function2 {
    /**
     * The arguments are arity 2, the owning class, the function name, its JVM signature and a
     * flags value of 1.
     */
    public static final SemaphoreSegmentFactory FACTORY = new SemaphoreSegmentFactory(2, SemaphoreSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SemaphoreSegment segment = (SemaphoreSegment) obj2;
        int i = SemaphoreSegments.segmentSize;
        // The id is unboxed through Number.longValue, so any numeric box is accepted; the new
        // segment links to the given segment.
        return new SemaphoreSegment(((Number) obj).longValue(), segment, 0);
    }
    public SemaphoreSegmentFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
