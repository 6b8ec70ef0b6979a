/*
 * Builds an asynchronous Handler on a given looper: Handler.createAsync on API 28 and up, or the
 * three-argument constructor found by reflection below that, with a plain Handler if that
 * constructor is absent. mainHandler wraps the main-looper result, or is null if anything threw.
 */
package app.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Constructor

object MainHandlerFactory {
    val mainHandler = runCatching {
        val looper = Looper.getMainLooper()
        HandlerWrapper(createHandler(looper))
    }.getOrNull()

    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler.createAsync(looper)
        } else {
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }
    }

}
