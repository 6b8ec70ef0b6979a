/*
 * Plain JVM tests of the non-Android helpers. They cover the linked coroutine context, the
 * seed-and-step sequence, the task loop and its use count, the lazy holder, and the Pair and
 * Result.Failure value types. Small private classes give the context test its keyed elements and
 * let the loop test count its shutdown calls.
 */
package app

import app.context.CombinedContext
import app.eventloop.TaskLoop
import app.sequence.GeneratorSequence
import app.util.Lazy
import app.util.Pair
import app.util.Result
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.junit.Assert.*
import org.junit.Test

class PlainClassesTest {
    /**
     * Each element prints as its name, so the context's toString shows the order in which elements
     * are visited.
     */
    private class E(key: CoroutineContext.Key<E>, val n: String) : AbstractCoroutineContextElement(key) {
        override fun toString() = n
    }
    /**
     * K does not override equals, so each instance is a distinct key, and three instances give
     * three independent keys.
     */
    private class K : CoroutineContext.Key<E>
    private class Loop : TaskLoop() {
        var shutdowns = 0
        override fun shutdown() { shutdowns++ }
    }

    @Test
    fun combinedContextGetsNewestFirstFoldsOldestFirstAndComparesAsASet() {
        val (ka, kb, kc) = listOf(K(), K(), K())
        val a = E(ka, "A"); val b = E(kb, "B"); val c = E(kc, "C")
        // CombinedContext takes the newest element first and the older context second: ab holds a
        // and then b, and abc adds c on top. Lookups find the newest element for a key, toString
        // lists oldest first, and equality ignores nesting.
        val ab = CombinedContext(b, a)
        val abc = CombinedContext(c, ab)
        val newA = E(ka, "A2")
        assertSame(newA, CombinedContext(newA, ab)[ka])
        assertSame(a, abc[ka])
        assertNull(ab[kc])
        assertEquals("[A, B, C]", abc.toString())
        // Removing one key from a two-element context returns the other element itself; removing
        // an absent key returns the same context; removing a middle key rebuilds the remaining
        // elements.
        assertSame(b, ab.minusKey(ka))
        assertSame(a, ab.minusKey(kb))
        assertSame(ab, ab.minusKey(kc))
        assertEquals(CombinedContext(c, a), abc.minusKey(kb))
        val cba = CombinedContext(a, CombinedContext(b, c))
        // abc and cba hold the same three elements in different nesting, so they are equal and
        // share a hash code; a different element under key A, or a context with fewer elements, is
        // unequal in both directions.
        assertEquals(abc, cba)
        assertEquals(abc.hashCode(), cba.hashCode())
        assertNotEquals(abc, CombinedContext(c, CombinedContext(newA, b)))
        assertNotEquals(ab, abc)
        assertNotEquals(abc, ab)
    }

    @Test
    fun generatorSequenceRunsSeedThenStepsUntilNullForEachIterator() {
        // One full pass runs the seed once and the step once per value, including the last step
        // call that returns null: 1→2, 2→3, 3→null is 3 steps, so two passes give 2 seeds and 6
        // steps.
        var seeds = 0
        var steps = 0
        val seq = GeneratorSequence({ seeds++; 1 }, { steps++; if (it < 3) it + 1 else null })
        assertEquals(listOf(1, 2, 3), seq.toList())
        val it = seq.iterator()
        assertEquals(listOf(1, 2, 3), it.asSequence().toList())
        assertFalse(it.hasNext())
        assertEquals(2, seeds)
        assertEquals(6, steps)
        // A seed that returns null makes the sequence empty without ever calling the step
        // function.
        assertFalse(GeneratorSequence<Int>({ null }, { fail(); it }).iterator().hasNext())
    }

    @Test
    fun taskLoopRunsTasksInOrderAndShutsDownOnlyWhenUnusedAndRequested() {
        val loop = Loop()
        val ran = mutableListOf<Int>()
        // An empty loop returns false; each call to processNextTask runs one queued task in
        // enqueue order and returns true.
        assertFalse(loop.processNextTask())
        loop.enqueue { ran += 1 }
        loop.enqueue { ran += 2 }
        assertTrue(loop.processNextTask())
        assertTrue(loop.processNextTask())
        assertFalse(loop.processNextTask())
        assertEquals(listOf(1, 2), ran)
        // Starting from 2L shl 32 with shutdown requested, the first decrement leaves the loop
        // running and the second shuts it down once; a further decrement after the request is
        // cleared calls nothing.
        loop.useCount = 2L shl 32
        loop.shutdownRequested = true
        loop.decrementUseCount()
        assertEquals(0, loop.shutdowns)
        loop.decrementUseCount()
        assertEquals(1, loop.shutdowns)
        loop.shutdownRequested = false
        loop.decrementUseCount()
        assertEquals(1, loop.shutdowns)
    }

    @Test
    fun lazyInitializesOnceAndPrintsWithoutInitializing() {
        var runs = 0
        val lazy = Lazy<String> { runs++; "v" }
        // Before the first read, toString gives the not-initialized message without running the
        // initializer; after the first read the value is cached, so runs stays at 1.
        assertEquals("Lazy value not initialized yet.", lazy.toString())
        assertEquals(0, runs)
        assertEquals("v", lazy.value)
        assertEquals("v", lazy.value)
        assertEquals("v", lazy.toString())
        assertEquals(1, runs)
    }

    @Test
    fun pairAndFailureCompareByValue() {
        assertEquals(Pair("a", null), Pair("a", null))
        assertNotEquals(Pair("a", null), Pair(null, "a"))
        // Pair's hash is 31 times the first value's hash plus the second's, with null counting as
        // 0: ("a", null) gives "a".hashCode() * 31, and (null, null) gives 0.
        assertEquals("a".hashCode() * 31, Pair("a", null).hashCode())
        assertEquals(0, Pair(null, null).hashCode())
        assertEquals("(a, null)", Pair("a", null).toString())
        val e = IllegalStateException()
        // Failures compare by their exception: the same instance gives equal failures and the
        // exception's hash code, while a different exception is unequal. exceptionOrNull returns
        // the exception only for a Failure, and null for a bare exception or for null.
        assertEquals(Result.Failure(e), Result.Failure(e))
        assertEquals(e.hashCode(), Result.Failure(e).hashCode())
        assertNotEquals(Result.Failure(e), Result.Failure(IllegalStateException()))
        assertSame(e, Result.exceptionOrNull(Result.Failure(e)))
        assertNull(Result.exceptionOrNull(e))
        assertNull(Result.exceptionOrNull(null))
    }
}
