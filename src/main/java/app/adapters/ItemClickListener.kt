package app.adapters

import app.navigation.NavigationHelper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.renvivia.motivationsimulator.MainActivity
import ru.renvivia.motivationsimulator.R
import ru.renvivia.motivationsimulator.fragments.FriendsFragment

// kind selects the adapter that owns this listener: 0 for friends, otherwise targets
class ItemClickListener(
    val host: RecyclerView.Adapter<*>,
    val position: Int,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // kind 0 requires host to be a FriendsAdapter; any other adapter throws
                // ClassCastException here.
                val self = host as FriendsAdapter
                val fragment: FriendsFragment = self.friendFragment
                val i = Intent(Intent.ACTION_VIEW)
                // position must be a valid index into mLinks; the stored link is opened by
                // whatever app handles ACTION_VIEW for it.
                val u = Uri.parse(fragment.mLinks[position])
                i.data = u
                fragment.startActivity(i)
            }
            else -> {
                val self = host as TargetAdapter
                val item = self.items[position]
                // A target without an id throws here; the work screen reads it back under
                // "id_tag".
                val id = item.id!!
                val activity = self.startFragment.activity as MainActivity
                val bundle = Bundle()
                bundle.putInt("id_tag", id)
                NavigationHelper.findNavController(activity).navigate(R.id.workFragment, bundle)
            }
        }
    }
}
