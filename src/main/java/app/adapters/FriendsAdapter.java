/*
 * Shows a list of ItemData rows as friend cards in a RecyclerView. onCreateViewHolder inflates the
 * card layout and wraps it in a FriendViewHolder, which looks up its four views once.
 * onBindViewHolder then fills those views from the friends list at the given position and gives
 * the jump button a new click listener. getItemCount reads the same public list, so whoever
 * replaces or changes friends must also notify the adapter for the screen to follow.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.ItemData;

import java.util.ArrayList;

import ru.renvivia.motivationsimulator.R;
import ru.renvivia.motivationsimulator.fragments.FriendsFragment;

public final class FriendsAdapter extends RecyclerView.Adapter {
    public final FriendsFragment friendFragment;
    public ArrayList<ItemData> friends = new ArrayList();

    public FriendsAdapter(FriendsFragment friendFragment) {
        this.friendFragment = friendFragment;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FriendViewHolder friendViewHolder = (FriendViewHolder) holder;
        friendViewHolder.titleView.setText(String.valueOf(this.friends.get(i).title));
        friendViewHolder.bodyView.setText(String.valueOf(this.friends.get(i).description));
        // image is unboxed, so a null value throws NullPointerException.
        friendViewHolder.imageView.setImageResource(this.friends.get(i).image);
        // The listener is built from this adapter and the position known at this bind. Rebinding
        // replaces it, so each card carries the listener from its latest bind.
        friendViewHolder.jumpButton.setOnClickListener(new ItemClickListener(this, i, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.example_friends_item,
                parent,
                false
        );
        return new FriendViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.friends.size();
    }

    public static final class FriendViewHolder extends RecyclerView.ViewHolder {
        public final TextView bodyView;
        public final ImageView imageView;
        public final TextView titleView;
        public final Button jumpButton;

        /**
         * The views are looked up once per inflated card, so binding only sets content and never
         * searches the view tree.
         */
        public FriendViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.text_title_friend);
            this.bodyView = view.findViewById(R.id.text_body_friend);
            this.imageView = view.findViewById(R.id.imageView_friend);
            this.jumpButton = view.findViewById(R.id.btn_jump_friend_app);
        }
    }
}
