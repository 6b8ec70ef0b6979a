/*
 * Shows an untitled dialog with a transparent window, a name field and an OK button, whose tap
 * goes to AddRecordClickListener along with the field and this dialog.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import ru.renvivia.motivationsimulator.R
import ru.renvivia.motivationsimulator.fragments.StartFragment

/**
 * Shown in the targets screen's child fragment manager, so a re-created dialog finds its screen.
 */
class NewTargetDialog : DialogFragment() {
    /**
     * Throws if there is no parent fragment or it is not a StartFragment, so the dialog must be
     * shown from that screen.
     */
    val startFragment: StartFragment get() = requireParentFragment() as StartFragment

    override fun onStart() {
        super.onStart()
        // Set after super.onStart, once the dialog's window exists.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    @SuppressLint("MissingInflatedId", "SetTextI18n")
    override fun onCreateView (
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val view = inflater.inflate(R.layout.example_dialog_new_target_item, container)

        // Requested while the view is being built, before the dialog installs it as content.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        val edit: EditText = view.findViewById(R.id.edit_name_new_target_dialog)!!

        val button: Button = view.findViewById(R.id.btn_ok_new_target_dialog)!!
        button.setOnClickListener(AddRecordClickListener(edit, this))

        return view
    }
}
