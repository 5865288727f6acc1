package unnamed

/**
 * Passes on each value unless same finds it equal to the value passed before it; holder keeps
 * that last value for one collection.
 */
class pv(private val holder: zl0, private val collector: ev, private val same: kl) : ev {
    init {
        holder.element = NONE
    }

    override suspend fun emit(value: Any?) {
        val previous = holder.element
        if (previous === NONE || same.invoke(previous, value) != true) {
            holder.element = value
            collector.emit(value)
        }
    }

    private companion object {
        val NONE = Any()
    }
}
