package app.confetti

import android.graphics.Paint

object ConfettiUtils {
    /**
     * Shared by every confetto shape drawn; callers set its color before each use.
     */
    @JvmField
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
}
