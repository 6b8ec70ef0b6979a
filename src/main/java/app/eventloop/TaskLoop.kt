/*
 * Runs queued Runnables one per processNextTask call from a deque created on first enqueue. Each
 * decrementUseCount subtracts 1 shl 32, and shutdown runs once the count is no longer positive and
 * shutdownRequested is set.
 */
package app.eventloop

internal abstract class TaskLoop : DispatcherExecutor() {
    internal fun processNextTask(): Boolean {
        val task = queue?.removeFirstOrNull() ?: return false
        task.run()
        return true
    }
    internal var useCount = 0L
    internal var shutdownRequested = false
    private var queue: ArrayDeque<Runnable>? = null
    internal fun enqueue(task: Runnable) {
        (queue ?: ArrayDeque<Runnable>().also { queue = it }).addLast(task)
    }

    open fun shutdown() {}

    internal fun decrementUseCount() {
        useCount -= 1L shl 32
        if (useCount > 0L) return
        if (shutdownRequested) shutdown()
    }
}
