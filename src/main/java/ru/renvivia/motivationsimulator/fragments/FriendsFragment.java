/*
 * Builds the friends screen: a horizontal list whose rows pair each title and description from
 * string resources with a drawable from mImages. onCreateView finds the views, attaches an empty
 * FriendsAdapter, wires the back button, then fills and hands over the row list. Row data is
 * copied once per view creation, so the adapter's list is rebuilt whenever the fragment's view is.
 */
package ru.renvivia.motivationsimulator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FriendsAdapter;
import app.listeners.AddTargetClickListener;
import model.ItemData;
import app.navigation.NavigationHelper;

import java.util.ArrayList;

import ru.renvivia.motivationsimulator.R;

/**
 * UI часть фрагмента друзей
 */
public final class FriendsFragment extends Fragment {
    /**
     * Kind passed to the back-button listener.
     */
    public static final int BACK_KIND = 0;


    /**
     * View и адаптер
     */
    public RecyclerView mRecyclerViewFriends;
    /**
     * Back button; its listener gets BACK_KIND and this fragment.
     */
    public ImageView mBtnBack;
    /**
     * Adapter for the row list; it is attached before it has data.
     */
    public FriendsAdapter mAdapterFriends;

    /**
     * Eight link strings, turned into a list by NavigationHelper.toArrayList.
     */
    public final ArrayList<String> mLinks = NavigationHelper.toArrayList(
            "https://play.google.com/store/apps/details?id=ru.sampledev.restfortheeyes",
            "https://play.google.com/store/apps/details?id=ru.sampledev.cosmos_facts_test",
            "https://play.google.com/store/apps/details?id=ru.sampledev.football_test",
            "https://play.google.com/store/apps/details?id=ru.sampledev.interestingcars",
            "https://play.google.com/store/apps/details?id=ru.sampledev.kindoftraveler",
            "https://play.google.com/store/apps/details?id=ru.history.sampleauthor.datesimulator",
            "https://play.google.com/store/apps/details?id=com.sampleauthor.samplename.depression_immunity",
            "https://play.google.com/store/apps/details?id=com.sampleauthor.training.brainstart"
    );

    /**
     * Eight drawables, read by row index, so the title resource array may hold at most eight
     * entries before get throws.
     */
    public final ArrayList<Integer> mImages = NavigationHelper.toArrayList(
            R.drawable.friend1,
            R.drawable.friend2,
            R.drawable.friend3,
            R.drawable.friend4,
            R.drawable.friend5,
            R.drawable.friend6,
            R.drawable.friend7,
            R.drawable.friend8
    );


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends, container, false);
        mRecyclerViewFriends = view.findViewById(R.id.recycler_view_friends);
        mBtnBack = view.findViewById(R.id.btn_back_friends);

        ArrayList<ItemData> data = new ArrayList<>();
        String[] mFriendsTitles = getResources().getStringArray(R.array.array_title_friends);
        String[] mFriendsDescriptions = getResources().getStringArray(R.array.array_descriptions_friends);

        mAdapterFriends = new FriendsAdapter(this);
        // Horizontal, not reversed: rows scroll sideways in resource order.
        mRecyclerViewFriends.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRecyclerViewFriends.setNestedScrollingEnabled(false);
        // Promises that changing the items never changes the list's own size, which lets the view
        // skip relayout of itself.
        mRecyclerViewFriends.setHasFixedSize(true);
        mRecyclerViewFriends.setAdapter(mAdapterFriends);

        // The back button gets BACK_KIND together with this fragment.
        mBtnBack.setOnClickListener(new AddTargetClickListener(BACK_KIND, this));

        // The titles array drives the count, so the descriptions array needs at least as many
        // entries; with 8 titles and 7 descriptions, index 7 throws.
        for (int i = 0; i < mFriendsTitles.length; i++) {
            ItemData itemData = new ItemData();
            itemData.title = mFriendsTitles[i];
            itemData.description = mFriendsDescriptions[i];
            itemData.image = mImages.get(i);
            data.add(itemData);
        }
        // The whole list is replaced, and notifyDataSetChanged redraws every row; without it the
        // empty state set on attach would stay on screen.
        mAdapterFriends.friends = data;
        mAdapterFriends.notifyDataSetChanged();

        return view;
    }
}
