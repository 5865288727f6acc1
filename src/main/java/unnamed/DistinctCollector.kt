package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on each value unless same finds it equal to the value passed before it; holder keeps
 * that last value for one collection.
 */
class DistinctCollector(private val holder: Ref.ObjectRef<Any?>, private val collector: FlowCollector<Any?>, private val same: Function2<Any?, Any?, Any?>) : FlowCollector<Any?> {
    init {
        // A private sentinel rather than null, so a first value of null is still passed on.
        holder.element = NONE
    }

    override suspend fun emit(value: Any?) {
        val previous = holder.element
        // Any result other than true, null included, counts as different.
        if (previous === NONE || same.invoke(previous, value) != true) {
            holder.element = value
            collector.emit(value)
        }
    }

    private companion object {
        val NONE = Any()
    }
}
