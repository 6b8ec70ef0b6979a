package app.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Null if building the main-thread handler throws, for example when the reflective lookup
     * fails.
     */
    val createAsync = runCatching {
        val looper = Looper.getMainLooper()
        HandlerWrapper(createHandler(looper))
    }.getOrNull()

    fun createHandler(looper: Looper): Handler {
        // From API 28, Handler.createAsync is public. Older versions use the hidden constructor,
        // whose true flag makes messages asynchronous.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        } else {
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // Without that constructor, fall back to an ordinary synchronous handler.
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }
    }

}
