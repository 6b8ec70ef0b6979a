package app.confetti

import android.graphics.Bitmap
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.github.jinatonic.confetti.confetto.Confetto
import java.util.Random

/**
 * Hands out a confetto of a random bitmap among the first count of the list.
 */
class BitmapConfettiGenerator(private val bitmaps: List<Bitmap>, private val count: Int) : ConfettoGenerator {
    override fun generateConfetto(random: Random): Confetto = BitmapConfetto(bitmaps[random.nextInt(count)])
}
