package app.eventloop

/**
 * Base of the event loops; adds nothing of its own.
 */
internal abstract class DispatcherExecutor
