/*
 * Walks the main-screen rows, the instruction screen and the friends list. Each row's texts and
 * images must come from the resource arrays at its position, each click must reach the expected
 * destination, and each back button must return to the main screen. Images are compared by the
 * resource id that Robolectric records for each drawable.
 */
package ru.renvivia.motivationsimulator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import java.util.ArrayList;
import app.adapters.FriendsAdapter;

public class ScreensTest extends AppTest {
    /**
     * Reads a string array from resources so a row's text can be compared with the entry at the
     * same index.
     */
    String[] array(int id) {
        return activity.getResources().getStringArray(id);
    }

    @Test
    public void mainRowsShowTheirItemsAndOpenTheirScreens() {
        int[] screens = {R.id.instructionFragment, R.id.startFragment, R.id.friendsFragment, R.id.settingsFragment};
        int[] logos = {R.mipmap.ic_logo_btn_1_foreground, R.mipmap.ic_logo_btn_2_foreground,
                R.mipmap.ic_logo_btn_3_foreground, R.mipmap.ic_logo_btn_4_foreground};
        int[] backs = {R.drawable.back_btn_1, R.drawable.back_btn_2, R.drawable.back_btn_3, R.drawable.back_btn_4};
        for (int i = 0; i < 4; i++) {
            // Each row leads to a different screen, so from the second row on a fresh start()
            // relaunches the activity on the main screen before the row is checked.
            if (i > 0) start();
            View row = row(R.id.recycler_view_btn_main, i);
            assertEquals(array(R.array.array_main_descriptions)[i], text(row.findViewById(R.id.textview_body_main_item)));
            assertEquals(array(R.array.array_main_btns)[i], text(row.findViewById(R.id.btn_next_main_item)));
            assertEquals(logos[i], image(row.findViewById(R.id.img_logo_main_item)));
            assertEquals(backs[i], image(row.findViewById(R.id.image_back_main_item)));
            // Clicking the row itself, not its button, must reach the screen at the same index in
            // screens.
            click(row);
            assertEquals(screens[i], destination(activity));
        }
    }

    @Test
    public void instructionShowsItsTextAndBackReturns() {
        click(row(R.id.recycler_view_btn_main, 0));
        ArrayList<View> found = new ArrayList<>();
        // The instruction screen must hold exactly one view whose text includes the opening phrase
        // of its first step.
        activity.getWindow().getDecorView().findViewsWithText(found, "1. На главном экране", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        click(activity.findViewById(R.id.btn_back_instruction));
        assertEquals(R.id.mainFragment, destination(activity));
    }

    @Test
    public void friendsListEightAppsOpenTheirLinksAndBackReturns() {
        click(row(R.id.recycler_view_btn_main, 2));
        RecyclerView rv = activity.findViewById(R.id.recycler_view_friends);
        // The links are read from the fragment the adapter holds, so each row's button is checked
        // against the link at the same index.
        ArrayList<String> links = ((FriendsAdapter) rv.getAdapter()).friendFragment.mLinks;
        assertEquals(8, rv.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            View row = row(R.id.recycler_view_friends, i);
            assertEquals(array(R.array.array_title_friends)[i], text(row.findViewById(R.id.text_title_friend)));
            assertEquals(array(R.array.array_descriptions_friends)[i], text(row.findViewById(R.id.text_body_friend)));
            // Row i must show the drawable named "friend" followed by i + 1, looked up by name:
            // row 0 shows friend1.
            assertEquals(activity.getResources().getIdentifier("friend" + (i + 1), "drawable", activity.getPackageName()),
                    image(row.findViewById(R.id.imageView_friend)));
            click(row.findViewById(R.id.btn_jump_friend_app));
            // Each button click must start a VIEW intent; getNextStartedActivity removes it from
            // the queue, so the next row sees only its own intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links.get(i), intent.getDataString());
        }
        click(activity.findViewById(R.id.btn_back_friends));
        assertEquals(R.id.mainFragment, destination(activity));
    }
}
