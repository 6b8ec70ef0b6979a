/*
 * Renders a list of targets, each row showing a name, its startData text, an optional background,
 * a progress image and a percentage. Taps on the row and on a delete icon go to separate
 * listeners. The item's count field drives both the progress image, as an index into the
 * imagesList given at construction, and the percentage text, so imagesList is expected to be
 * ordered by step. Binding sets every view on each call because holders are reused for other
 * positions.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.ItemData;

import java.util.ArrayList;

import ru.renvivia.motivationsimulator.R;
import ru.renvivia.motivationsimulator.fragments.StartFragment;

public final class TargetAdapter extends RecyclerView.Adapter {
    public final StartFragment startFragment;
    /**
     * Progress drawables indexed by step; its size sets which counts get a real image instead of
     * the fallback.
     */
    public final ArrayList<Integer> imagesList;
    public ArrayList<ItemData> items = new ArrayList();

    public TargetAdapter(StartFragment startFragment, ArrayList<Integer> imagesList) {
        this.imagesList = imagesList;
        this.startFragment = startFragment;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TargetViewHolder targetViewHolder = (TargetViewHolder) holder;
        ImageView imageView = targetViewHolder.imageView;
        targetViewHolder.titleView.setText(this.items.get(i).name);
        targetViewHolder.dataView.setText(this.items.get(i).startData);
        Integer background = this.items.get(i).image;
        // The background is optional. When null, the row shows none, not a reused row's image.
        if (background != null) {
            targetViewHolder.backImageView.setImageResource(background);
        } else {
            targetViewHolder.backImageView.setImageDrawable(null);
        }
        Integer count = this.items.get(i).count;
        try {
            // count is used directly as the index into imagesList; a null count, like one out of
            // range, shows the empty image.
            imageView.setImageResource(this.imagesList.get(count));
        } catch (IndexOutOfBoundsException | NullPointerException unused) {
            imageView.setImageResource(R.drawable.progress_0);
        }
        // progress step -> percent shown in the list
        Integer percent;
        if (count != null) {
            int value;
            // Steps 0 to 6 map to 25, 37, 50, 62, 75, 87 and 100, roughly twelve and a half points
            // per step starting from a quarter. Any other count, such as 7 or -1, shows 0. For
            // example, count 3 shows 62 next to imagesList.get(3).
            switch (count.intValue()) {
                case 0:
                    value = 25;
                    break;
                case 1:
                    value = 37;
                    break;
                case 2:
                    value = 50;
                    break;
                case 3:
                    value = 62;
                    break;
                case 4:
                    value = 75;
                    break;
                case 5:
                    value = 87;
                    break;
                case 6:
                    value = 100;
                    break;
                default:
                    value = 0;
                    break;
            }
            percent = value;
        } else {
            percent = null;
        }
        // String.valueOf on a null Integer yields the text "null", which is what a missing count
        // puts in this view.
        targetViewHolder.percentView.setText(String.valueOf(percent));
        // Row taps and delete taps get separate listener objects, both fixed to this bind's
        // position i.
        targetViewHolder.itemView.setOnClickListener(new ItemClickListener(this, i, 1));
        targetViewHolder.deleteButton.setOnClickListener(new RowClickListener(this, i, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.example_target_item, parent, false);
        return new TargetViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public static final class TargetViewHolder extends RecyclerView.ViewHolder {
        public final TextView dataView;
        public final ImageView deleteButton;
        public final TextView percentView;
        public final TextView titleView;
        public final ImageView backImageView;
        public final ImageView imageView;

        /**
         * The delete control is an ImageView, so its click listener is set on the image itself.
         */
        public TargetViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.target_list_title);
            this.dataView = view.findViewById(R.id.target_list_data);
            this.percentView = view.findViewById(R.id.target_list_procent);
            this.imageView = view.findViewById(R.id.target_list_image);
            this.backImageView = view.findViewById(R.id.imageView_back_target_item);
            this.deleteButton = view.findViewById(R.id.target_delete_item);
        }
    }
}
