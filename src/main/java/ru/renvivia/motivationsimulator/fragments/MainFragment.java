/*
 * Builds the main screen as a one-column list of button cards. Each card takes a title,
 * description and button text from string resources and an icon and background from the two fixed
 * lists below, matched by index. onCreateView inflates the layout, attaches an empty
 * MainButtonsAdapter, then fills its items and refreshes it.
 */
package ru.renvivia.motivationsimulator.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MainButtonsAdapter;
import model.ItemData;
import app.navigation.NavigationHelper;

import java.util.ArrayList;
import java.util.Objects;

import ru.renvivia.motivationsimulator.R;

/**
 * UI часть фрагмента для главного экрана
 */
public final class MainFragment extends Fragment {
    /**
     * View и адаптер
     */
    public RecyclerView mRecyclerViewMain;
    /**
     * Adapter built from the fragment's context; it gets its items after being attached.
     */
    public MainButtonsAdapter mAdapterMain;

    /**
     * Списки различных типов для заполнения рецилера кнопок
     */
    public final ArrayList<Integer> iconIds = NavigationHelper.toArrayList(
            R.mipmap.ic_logo_btn_1_foreground,
            R.mipmap.ic_logo_btn_2_foreground,
            R.mipmap.ic_logo_btn_3_foreground,
            R.mipmap.ic_logo_btn_4_foreground
    );

    /**
     * Four backgrounds, paired by index with the four icons.
     */
    public final ArrayList<Integer> backgroundIds = NavigationHelper.toArrayList(
            R.drawable.back_btn_1,
            R.drawable.back_btn_2,
            R.drawable.back_btn_3,
            R.drawable.back_btn_4
    );


    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        mRecyclerViewMain = view.findViewById(R.id.recycler_view_btn_main);

        ArrayList<ItemData> data = new ArrayList<>();
        String[] mMainTitles = getResources().getStringArray(R.array.array_main_titles);
        String[] mMainDescriptions = getResources().getStringArray(R.array.array_main_descriptions);
        String[] mMainBtnsText = getResources().getStringArray(R.array.array_main_btns);

        // requireNonNull throws if the fragment is not attached to a context when the view is
        // made.
        mAdapterMain = new MainButtonsAdapter(Objects.requireNonNull(getContext()));
        // A grid with a span count of 1 lays cards out as a single column.
        mRecyclerViewMain.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerViewMain.setAdapter(mAdapterMain);

        // With four icons and backgrounds, the titles array may hold at most four entries, and
        // descriptions and button texts at least as many as titles; five titles throw at
        // iconIds.get(4).
        for (int i = 0; i < mMainTitles.length; i++) {
            ItemData itemData = new ItemData();
            itemData.title = mMainTitles[i];
            itemData.description = mMainDescriptions[i];
            itemData.buttonText = mMainBtnsText[i];
            itemData.icon = iconIds.get(i);
            itemData.background = backgroundIds.get(i);
            data.add(itemData);
        }
        // Replace the items, then notifyDataSetChanged so the list shows the filled rows.
        mAdapterMain.items = data;
        mAdapterMain.notifyDataSetChanged();

        return view;
    }
}
