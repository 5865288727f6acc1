package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector that a flow's start action emits to: values pass on to collector only from the
 * coroutine it was made in, and only until release() is called.
 */
class SafeCollector(private val collector: FlowCollector<Any?>, private val context: CoroutineContext) : FlowCollector<Any?> {
    private var released = false

    override suspend fun emit(value: Any?) {
        // Emitting after release throws IllegalStateException, even from the right coroutine.
        check(!released) { "The collector was used after its action ended" }
        // Compares Job identity; an emit from a launched or withContext coroutine has another Job
        // and fails.
        check(coroutineContext[Job] === context[Job]) { "Flow invariant is violated: emission from another coroutine" }
        collector.emit(value)
    }

    fun release() {
        released = true
    }
}
