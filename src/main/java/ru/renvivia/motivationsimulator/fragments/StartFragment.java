/*
 * Builds the start screen's list of targets. When the view is created, it attaches a TargetAdapter
 * to the RecyclerView, reads every row of the "motivatortable" SQLite table into ItemData objects
 * through loadTargets, gives that list to the adapter and tells it to redraw. The add and back
 * buttons get listeners built with the value 1 and this fragment. Each call to loadTargets opens
 * its own database connection and closes it before returning.
 */
package ru.renvivia.motivationsimulator.fragments;

import app.navigation.NavigationHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AddTargetClickListener;
import app.listeners.BackClickListener;
import app.adapters.TargetAdapter;
import app.storage.DatabaseHolder;

import model.ItemData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import ru.renvivia.motivationsimulator.R;

public final class StartFragment extends Fragment {
    public static final int START_POSITION = 0;

    public TargetAdapter targetAdapter;
    public RecyclerView targetRecyclerView;
    public DatabaseHolder dbHelper;
    public FloatingActionButton addTargetButton;
    public ImageView backButton;
    public ArrayList<ItemData> targets = new ArrayList<>();
    /**
     * Seven progress images, passed to TargetAdapter in this order when the view is created.
     */
    public final ArrayList<Integer> progressDrawables = NavigationHelper.toArrayList(
            R.drawable.progress_1,
            R.drawable.progress_2,
            R.drawable.progress_3,
            R.drawable.progress_4,
            R.drawable.progress_5,
            R.drawable.progress_6,
            R.drawable.progress_7
    );
    public final ArrayList<Integer> backButtonDrawables = NavigationHelper.toArrayList(
            R.drawable.back_btn_2,
            R.drawable.back_btn_5,
            R.drawable.back_btn_6,
            R.drawable.back_btn_7,
            R.drawable.back_btn_8,
            R.drawable.back_btn_9
    );

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_start, container, false);
        Context context = getContext();
        // getContext() is null when the fragment is not attached, so no DatabaseHolder is built in
        // that case.
        dbHelper = context != null ? new DatabaseHolder(context) : null;
        backButton = inflatedView.findViewById(R.id.btn_back_menu);
        addTargetButton = inflatedView.findViewById(R.id.btn_add_target_start);
        targetRecyclerView = inflatedView.findViewById(R.id.recyclerView_target_start);

        targetAdapter = new TargetAdapter(this, progressDrawables);

        // LinearLayoutManager defaults to a vertical list, and the RecyclerView lays out nothing
        // without a layout manager.
        targetRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        targetRecyclerView.setAdapter(targetAdapter);
        // The adapter is attached before the rows are loaded, and its items field is then set
        // directly, so the notify call below is what makes the list redraw.
        targets = loadTargets();
        // The adapter and the targets field now hold the same list object, so changes made through
        // either are seen by both.
        targetAdapter.items = targets;
        // notify the adapter's observers of the new data
        targetAdapter.notifyDataSetChanged();

        addTargetButton.setOnClickListener(new AddTargetClickListener(1, this));
        backButton.setOnClickListener(new BackClickListener(1, this));

        return inflatedView;
    }

    /**
     * Returns a new list with one ItemData per table row, in the order the query returns them, or
     * an empty list when the table has no rows, because moveToFirst is then false.
     */
    public final ArrayList<ItemData> loadTargets() {
        Context context = getContext();
        dbHelper = context != null ? new DatabaseHolder(context) : null;
        ArrayList<ItemData> list = new ArrayList<>();

        SQLiteDatabase db = dbHelper.dbHelper.getWritableDatabase();
        Cursor c = db.query("motivatortable", null, null, null, null, null, null);

        if (c.moveToFirst()) {
            // Column indexes are looked up once, before the loop, and reused for every row.
            int idColIndex = c.getColumnIndex("id");
            int nameColIndex = c.getColumnIndex("name");
            int startDateColIndex = c.getColumnIndex("startData");
            int resultDateColIndex = c.getColumnIndex("resultData");
            int countColIndex = c.getColumnIndex("count");
            int imageColIndex = c.getColumnIndex("image");

            do {
                ItemData item = new ItemData();
                item.id = c.getInt(idColIndex);
                item.name = c.getString(nameColIndex);
                item.startData = c.getString(startDateColIndex);
                item.resultData = c.getString(resultDateColIndex);
                item.count = c.getInt(countColIndex);
                item.image = c.getInt(imageColIndex);

                list.add(item);
            } while (c.moveToNext());
        }

        // The list holds only values copied out of the cursor, so it stays usable after the cursor
        // and database are closed.
        c.close();
        db.close();
        return list;
    }
}
