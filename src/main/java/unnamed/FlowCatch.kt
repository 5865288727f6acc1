package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects a flow and catches what the upstream throws. */
object FlowCatch {
    /**
     * Collects upstream into collector and returns the upstream's failure, or null when it ends
     * normally. A failure of the collector itself is rethrown, not returned.
     */
    suspend fun catchFailure(upstream: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
        var downstream: Throwable? = null
        try {
            upstream.collect { value ->
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    // Marks the collector's own failure so the outer catch can tell it apart.
                    downstream = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            // Identity, not equality: only that very throwable is the collector's and goes back
            // up.
            if (e === downstream) {
                throw e
            }
            return e
        }
        return null
    }
}
