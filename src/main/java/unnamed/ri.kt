package unnamed

/** Collects a flow and catches what the upstream throws. */
object ri {
    /**
     * Collects upstream into collector and returns the upstream's failure, or null when it ends
     * normally. A failure of the collector itself is rethrown, not returned.
     */
    suspend fun b(upstream: dv, collector: ev): Throwable? {
        var downstream: Throwable? = null
        try {
            upstream.collect { value ->
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    downstream = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            if (e === downstream) {
                throw e
            }
            return e
        }
        return null
    }
}
