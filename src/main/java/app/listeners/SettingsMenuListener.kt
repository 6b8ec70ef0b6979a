/*
 * Handles taps on settings menu rows by the action code given at construction: 0 opens the privacy
 * policy page, 1 shows a time picker whose result goes to the fragment's time updater, and any
 * other value shares a link to the app.
 */
package app.listeners

import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.view.View

import ru.renvivia.motivationsimulator.MainActivity
import ru.renvivia.motivationsimulator.R
import ru.renvivia.motivationsimulator.fragments.SettingsFragment

import java.util.Calendar

class SettingsMenuListener(@JvmField val fragment: SettingsFragment, @JvmField val action: Int) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        when(action)
        {
            0 -> {
                val uri: Uri =
                    Uri.parse("https://www.developer.example/motivationsimulator/privacy_policy/privacy_policy.html")
                // ACTION_VIEW lets whichever app handles web links show the page.
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

            1 -> {
                // The picker opens at the current hour and minute in 24-hour mode; the chosen time
                // is passed to fragment.mTimeUpdater.
                val mTimePicker = TimePickerDialog(fragment.context, fragment.mTimeUpdater, Calendar.getInstance()
                    .get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true)
                mTimePicker.show()
            }

            else -> {
                // Отправка ссылки на приложение
                val context = fragment.activity as MainActivity
                // The cast above needs the fragment hosted by MainActivity; the shared plain text
                // joins the localized app name, a localized phrase and the store link, and the
                // chooser title comes from text_share2.
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                            context.getString(R.string.app_name) +
                            ", " +
                            context.getString(R.string.text_link_share) +
                            " - https://play.google.com/store/apps/details?id=com.example.motivationsimulator"
                )
                sendIntent.type = "text/plain"
                context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.text_share2)))
            }
        }
    }
}
