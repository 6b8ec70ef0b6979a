/*
 * Drives a RecyclerView of main menu cards built from ItemData. Each card is inflated from one
 * layout into a MainViewHolder that caches five views. Binding copies the item's title, body,
 * button caption, icon and background into those views and makes the whole card clickable.
 * getItemCount and binding both read the public items list directly, so whoever fills it decides
 * the order and must notify the adapter after changes.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.ItemData;

import java.util.ArrayList;

import ru.renvivia.motivationsimulator.R;

//Адаптер главных кнопок
public final class MainButtonsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public ArrayList<ItemData> items = new ArrayList();

    public MainButtonsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MainViewHolder holder = (MainViewHolder) viewHolder;
        holder.titleView.setText(items.get(i).title);
        holder.bodyView.setText(items.get(i).description);
        holder.nextButton.setText(items.get(i).buttonText);
        // Both image fields are unboxed, so a null logo or background throws.
        holder.logoView.setImageResource(items.get(i).icon);
        holder.backImageView.setImageResource(items.get(i).background);
        // The click target is the entire row, not nextButton, and the listener receives the
        // position as of this bind.
        holder.itemView.setOnClickListener(new RowClickListener(this, i, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's size attributes are resolved against it.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.example_main_btns_item, parent, false);
        return new MainViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public static final class MainViewHolder extends RecyclerView.ViewHolder {
        public final TextView bodyView;
        public final TextView nextButton;
        public final TextView titleView;
        public final ImageView logoView;
        public final ImageView backImageView;

        public MainViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.textview_title_main_item);
            this.logoView = view.findViewById(R.id.img_logo_main_item);
            this.bodyView = view.findViewById(R.id.textview_body_main_item);
            this.nextButton = view.findViewById(R.id.btn_next_main_item);
            this.backImageView = view.findViewById(R.id.image_back_main_item);
        }
    }
}
