package app.listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Back button of the instruction (0), targets (1) and work (2) screens: one screen back.
 */
class BackClickListener(@JvmField val kind: Int, @JvmField val fragment: Fragment) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
