/*
 * Handles a tap on a list row, with kind choosing the list: main-menu rows navigate by position,
 * while target rows delete that target from the database, then reload the list and redraw its
 * adapter.
 */
package app.adapters

import app.navigation.NavigationHelper
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.renvivia.motivationsimulator.MainActivity
import ru.renvivia.motivationsimulator.R

// kind selects the adapter that owns this listener: 0 for the main buttons, otherwise targets
class RowClickListener(
    val host: RecyclerView.Adapter<*>,
    val position: Int,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val self = host as MainButtonsAdapter
                val activity = self.context as MainActivity
                // Positions 0 to 3 map to screens, e.g. 2 opens friends; any other position
                // returns without navigating.
                val idRes = when (position) {
                    0 -> R.id.instructionFragment
                    1 -> R.id.startFragment
                    2 -> R.id.friendsFragment
                    3 -> R.id.settingsFragment
                    else -> return
                }
                NavigationHelper.findNavController(activity).navigate(idRes, null)
            }
            else -> {
                val self = host as TargetAdapter
                val item = self.items[position]
                val id = item.id!!
                val fragment = self.startFragment

                // Throws if the helper is null; only its context is used, to open the database by
                // name.
                val db = fragment.dbHelper!!
                val context = db.context
                val dbR = context.openOrCreateDatabase("motivSimDB", Context.MODE_PRIVATE, null)
                dbR.delete("motivatortable", "id = " + id, null)
                dbR.close()

                // Reloading after the delete drops the removed target; notifyDataSetChanged then
                // redraws all rows, since later positions shift.
                fragment.targets.clear()
                fragment.targets = fragment.loadTargets()

                val targets = fragment.targets
                val adapter = fragment.targetAdapter
                adapter.items = targets
                adapter.notifyDataSetChanged()
            }
        }
    }
}
