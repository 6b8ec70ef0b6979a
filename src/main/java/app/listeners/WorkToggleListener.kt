/*
 * Reacts to taps on the work toggle. The first tap while the fragment's notPressedToday flag is
 * set advances its result counter, shows and saves the new card, and schedules the next day's
 * reminder through AlarmManager; every tap then starts confetti over the container. The fragment
 * must be hosted by MainActivity, whose hours and minutes set the reminder time.
 */
package app.listeners

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewGroup

import app.confetti.BitmapConfettiGenerator
import app.confetti.ConfettiUtils

import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource

import java.util.Calendar

import ru.renvivia.motivationsimulator.MainActivity
import ru.renvivia.motivationsimulator.R
import ru.renvivia.motivationsimulator.fragments.WorkFragment
import ru.renvivia.motivationsimulator.notifications.NotificationReceiver

/**
 * Слушатель тумблера работы
 */
class WorkToggleListener(@JvmField val fragment: WorkFragment, @JvmField val container: ViewGroup) : View.OnClickListener
{
    override fun onClick(v: View) {

        // The counter steps through 0 to 6, then 6 becomes 7 and is reset to -1, so the following
        // tap gives 0 again.
        if (fragment.notPressedToday)
        {
            // Переходим на следующий результат очередности появления
            if (++fragment.resultCount > 6) fragment.resultCount = -1

            // Показать новую обложку
            fragment.showCardImage()

            // По нажатию состояние тумблера запоминается
            fragment.notPressedToday = false
            // The flag is cleared before saving, so later taps skip this block until the flag is
            // set again.
            fragment.saveResult()

            // Оповещение на следующий день в заданное время
            val context = fragment.activity as MainActivity
            val notificationId: Int = fragment.motivatorId
            val notificationTitle: String = fragment.title
            val calendarInstance: Calendar = Calendar.getInstance()
            calendarInstance.timeInMillis = System.currentTimeMillis()

            // One day is added and the time of day then overwritten: a tap at 22:40 with 9:00 set
            // fires the next day at 9:00:00.
            calendarInstance.add(Calendar.DATE, 1)

            calendarInstance[Calendar.HOUR_OF_DAY] = MainActivity.hours
            calendarInstance[Calendar.MINUTE] = MainActivity.minutes
            calendarInstance[Calendar.SECOND] = 0
            val subtitle: String = context.resources.getString(R.string.notification_subtitle_text)

            val intent = Intent(context, NotificationReceiver::class.java)
            intent.putExtra("notification_id_tag", notificationId)
            intent.putExtra("notification_title_tag", notificationTitle)
            intent.putExtra("notification_subtitle_tag", subtitle)
            val flags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            // Using motivatorId as the request code keeps each motivator's PendingIntent distinct,
            // so reminders for different motivators do not replace one another.
            val pendingIntent = PendingIntent.getBroadcast(context.applicationContext, notificationId, intent, flags)

            val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarInstance.timeInMillis, pendingIntent)
            fragment.updateCards()
        }

        // Эффект конфетти: круг, квадрат и треугольник для каждого цвета
        val colors = intArrayOf(Color.GREEN)
        // The confetti library's own default size and velocities
        val res = container.resources
        val size = res.getDimensionPixelSize(com.github.jinatonic.confetti.R.dimen.default_confetti_size)
        val velocitySlow = res.getDimensionPixelOffset(com.github.jinatonic.confetti.R.dimen.default_velocity_slow)
        val velocityNormal = res.getDimensionPixelOffset(com.github.jinatonic.confetti.R.dimen.default_velocity_normal)
        // A line just above the container, along its whole width
        val source = ConfettiSource(0, -size, container.width, -size)
        val containerContext = container.context
        // The Paint is a shared object, so its color is set again before each shape is drawn.
        val paint = ConfettiUtils.paint
        val bitmaps = ArrayList<Bitmap>()
        val sizeF = size.toFloat()
        for (color in colors) {
            val circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val circleCanvas = Canvas(circle)
            paint.color = color
            val radius = sizeF / 2.0f
            circleCanvas.drawCircle(radius, radius, radius, paint)
            bitmaps.add(circle)

            val square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val squareCanvas = Canvas(square)
            paint.color = color
            val squarePath = Path()
            squarePath.moveTo(0.0f, 0.0f)
            squarePath.lineTo(sizeF, 0.0f)
            squarePath.lineTo(sizeF, sizeF)
            squarePath.lineTo(0.0f, sizeF)
            squarePath.close()
            squareCanvas.drawPath(squarePath, paint)
            bitmaps.add(square)

            val triangle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val triangleCanvas = Canvas(triangle)
            paint.color = color
            val trianglePath = Path()
            // Since offset is a fixed fraction of size, the triangle from the top-left corner to
            // points on the right and bottom edges is symmetric about the diagonal.
            val offset = Math.tan(0.26179939560137916).toFloat() * sizeF
            trianglePath.moveTo(0.0f, 0.0f)
            trianglePath.lineTo(sizeF, offset)
            trianglePath.lineTo(offset, sizeF)
            trianglePath.close()
            triangleCanvas.drawPath(trianglePath, paint)
            bitmaps.add(triangle)
        }

        // Each color adds a circle, a square and a triangle, so the single green color here gives
        // three bitmaps.
        val generator = BitmapConfettiGenerator(bitmaps, bitmaps.size)
        val manager = ConfettiManager(containerContext, generator, source, container)
        // Each setter takes a value and a deviation: X spreads around 0 and Y centers on the
        // normal speed, both varying by the slow speed, each scaled down by 1000.
        manager.setVelocityX(0.0f, velocitySlow / 1000.0f)
        manager.setVelocityY(velocityNormal / 1000.0f, velocitySlow / 1000.0f)
        // Pieces start at a rotation of 180 give or take 180 and spin up toward 0.36, accelerating
        // by 0.00036 give or take 0.00018.
        manager.setInitialRotation(180, 180)
        manager.setRotationalAcceleration(0.00036f, 0.00018f)
        manager.setTargetRotationalVelocity(0.36f, 0.0f)
        // No pieces at the start and no time limit on emission, so confetti flows at the set rate
        // instead of bursting once.
        manager.setNumInitialCount(0)
        manager.setEmissionDuration(Long.MAX_VALUE)
        // 50 per second: the library keeps 0.05 per millisecond and its inverse, 20.
        manager.setEmissionRate(50.0f)
        manager.animate()
        manager.animate()
    }
}
