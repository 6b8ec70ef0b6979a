package app.listeners

import android.view.View
import androidx.fragment.app.Fragment
import app.dialogs.NewTargetDialog

/**
 * kind 0 is the friends screen's back button; kind 1 the targets screen's add button.
 */
class AddTargetClickListener(@JvmField val kind: Int, @JvmField val fragment: Fragment) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        when (kind) {
            0 -> BackClickListener(kind, fragment).onClick(v)
            else -> NewTargetDialog().show(fragment.childFragmentManager, "dialog_new_target")
        }
    }
}
