package app.android

import android.os.Handler

/**
 * Holds the main-thread handler that MainHandlerFactory builds.
 */
class HandlerWrapper(@JvmField val handler: Handler)
