/*
 * Stores a coroutine context as a chain leaning left: each node pairs one element with the context
 * to its left, ending in a single element. Lookup and key removal walk from the newest element
 * toward that end, while fold visits the oldest first.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    @JvmField val element: Element,
    @JvmField val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        // Both contexts must hold the same number of elements
        var otherSize = 2
        var otherLeft: CoroutineContext = other.left
        while (otherLeft is CombinedContext) {
            otherSize++
            otherLeft = otherLeft.left
        }
        var thisSize = 2
        var thisLeft: CoroutineContext = left
        while (thisLeft is CombinedContext) {
            thisSize++
            thisLeft = thisLeft.left
        }
        if (otherSize != thisSize) return false

        // Every element of this context must be present in the other one
        var curr = this
        while (true)
        {
            if (other[curr.element.key] != curr.element) return false
            val next = curr.left
            if (next !is CombinedContext) {
                next as Element
                return other[next.key] == next
            }
            curr = next
        }
    }

    override fun <E: Element> get(key: Key<E>): E? {
        var curr = this
        while (true)
        {
            curr.element[key]?.let { return it }
            val next = curr.left
            if (next is CombinedContext) curr = next else return next[key]
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun minusKey(key: Key<*>): CoroutineContext {
        // When this node holds the key it is dropped by returning left; otherwise returning this
        // when nothing changed keeps identity, and removing A from CombinedContext(B, A) collapses
        // to just B.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)

        return when
        {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * The left side folds first, so toString prints CombinedContext(B, A) as [A, B].
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(left.fold(initial, operation), element)

    override fun toString() = "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else acc + ", $element" } + "]"
}
