/*
 * Displays a title and body text in an untitled dialog with a transparent window. The two texts
 * travel in the fragment arguments, are read back by the title and body getters, and are put into
 * the layout's text views in onCreateView.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ru.renvivia.motivationsimulator.R

class ScreenDialog() : DialogFragment() {
    // Kept in the arguments, so a re-created dialog shows the same texts.
    constructor(title: String, body: String) : this() {
        arguments = Bundle().apply { putString("title", title); putString("body", body) }
    }

    /**
     * Each getter throws if the arguments or the key are missing, e.g. when built with the empty
     * constructor and no arguments set.
     */
    val title: String get() = requireArguments().getString("title")!!
    val body: String get() = requireArguments().getString("body")!!

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    @SuppressLint("SetTextI18n", "MissingInflatedId")
    override fun onCreateView (
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val view: View = inflater.inflate(R.layout.example_dialog_screen, container)

        // Requested before the dialog takes this view as content.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        val titleTV: TextView = view.findViewById(R.id.textView_title_screen_dialog)
        val bodyTV: TextView = view.findViewById(R.id.textView_body_screen_dialog)

        titleTV.text = title
        bodyTV.text = body

        return view
    }
}
