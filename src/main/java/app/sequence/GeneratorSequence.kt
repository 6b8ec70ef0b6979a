/*
 * Yields seed() and then step applied to each previous value, ending at the first null from
 * either. Each iterator computes values lazily and at most once.
 */
package app.sequence

internal class GeneratorSequence<T : Any>(private val seed: () -> T?, private val step: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator()

    private inner class GeneratorIterator : Iterator<T> {
        var nextValue: T? = null
        var state = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

        private fun calcNext() {
            nextValue = when (state) {
                -2 -> seed()
                else -> step(nextValue!!)
            }
            state = if (nextValue == null) 0 else 1
        }

        override fun next(): T {
            if (state < 0) calcNext()
            if (state == 0) throw NoSuchElementException()
            val result = nextValue as T
            // -1 defers step until hasNext or next asks, so step always receives the value just
            // returned.
            state = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (state < 0) calcNext()
            return state == 1
        }
    }
}
