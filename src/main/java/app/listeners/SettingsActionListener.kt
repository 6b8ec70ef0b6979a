/*
 * Handles taps on the settings screen's action buttons, picking the behavior from the action code
 * fixed at construction. Code 0 goes back, 1 and 2 open web pages through ACTION_VIEW, and any
 * other value opens a support email through a chooser.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment

import ru.renvivia.motivationsimulator.MainActivity
import ru.renvivia.motivationsimulator.fragments.SettingsFragment

/**
 * Слушатель нажатий на кнопки меню в SettingsFragment
 */
class SettingsActionListener(@JvmField val fragment: SettingsFragment, @JvmField val action: Int) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        when(action) {
            // Leaves the settings screen by popping it off the navigation back stack.
            0 -> NavHostFragment.findNavController(fragment).popBackStack()

            1 -> {
                val uri: Uri =
                    Uri.parse("https://www.developer.example/motivationsimulator/privacy_policy/terms_and_conditions.html")
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

            2 -> {
                // The cast needs the fragment attached to MainActivity; a detached fragment or
                // another host activity makes it throw.
                val context = fragment.activity as MainActivity
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.motivationsimulator")
                context.startActivity(intent)
            }

            else -> {
                val context = fragment.activity as MainActivity
                val intent = Intent(Intent.ACTION_SEND)
                // The message/rfc822 type asks for apps that handle email messages rather than
                // every share target.
                intent.type = "message/rfc822"
                intent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("support@developer.example") // Email's receiver
                )
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "(Motivation Sim.) Добрый день.\n"
                ) // Email's subject

                // When no app can take the chooser intent, startActivity throws
                // ActivityNotFoundException and a short toast is shown instead.
                try {
                    context.startActivity(
                        Intent.createChooser(
                            intent,
                            "Send mail..."
                        )
                    ) // Opening email client to send message
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        "There are no email clients installed.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
