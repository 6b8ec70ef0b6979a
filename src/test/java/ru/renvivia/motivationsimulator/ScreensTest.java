package ru.renvivia.motivationsimulator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import java.util.ArrayList;
import app.adapters.FriendsAdapter;
import app.navigation.NavigationHelper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static MainActivity start() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        return a;
    }

    static View row(MainActivity a, int list, int i) {
        RecyclerView rv = a.findViewById(list);
        rv.scrollToPosition(i);
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String[] array(MainActivity a, int id) {
        return a.getResources().getStringArray(id);
    }

    static int res(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int dest(MainActivity a) {
        return NavigationHelper.findNavController(a).getCurrentDestination().getId();
    }

    @Test
    public void mainRowsShowTheirItemsAndOpenTheirScreens() {
        int[] screens = {R.id.instructionFragment, R.id.startFragment, R.id.friendsFragment, R.id.settingsFragment};
        int[] logos = {R.mipmap.ic_logo_btn_1_foreground, R.mipmap.ic_logo_btn_2_foreground,
                R.mipmap.ic_logo_btn_3_foreground, R.mipmap.ic_logo_btn_4_foreground};
        int[] backs = {R.drawable.back_btn_1, R.drawable.back_btn_2, R.drawable.back_btn_3, R.drawable.back_btn_4};
        for (int i = 0; i < 4; i++) {
            MainActivity a = start();
            View row = row(a, R.id.recycler_view_btn_main, i);
            assertEquals(array(a, R.array.array_main_descriptions)[i], text(row, R.id.textview_body_main_item));
            assertEquals(array(a, R.array.array_main_btns)[i], text(row, R.id.btn_next_main_item));
            assertEquals(logos[i], res(row, R.id.img_logo_main_item));
            assertEquals(backs[i], res(row, R.id.image_back_main_item));
            click(row);
            assertEquals(screens[i], dest(a));
        }
    }

    @Test
    public void instructionShowsItsTextAndBackReturns() {
        MainActivity a = start();
        click(row(a, R.id.recycler_view_btn_main, 0));
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, "1. На главном экране", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        click(a.findViewById(R.id.btn_back_instruction));
        assertEquals(R.id.mainFragment, dest(a));
    }

    @Test
    public void friendsListEightAppsOpenTheirLinksAndBackReturns() {
        MainActivity a = start();
        click(row(a, R.id.recycler_view_btn_main, 2));
        RecyclerView rv = a.findViewById(R.id.recycler_view_friends);
        ArrayList<String> links = ((FriendsAdapter) rv.getAdapter()).friendFragment.mLinks;
        assertEquals(8, rv.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            View row = row(a, R.id.recycler_view_friends, i);
            assertEquals(array(a, R.array.array_title_friends)[i], text(row, R.id.text_title_friend));
            assertEquals(array(a, R.array.array_descriptions_friends)[i], text(row, R.id.text_body_friend));
            assertEquals(a.getResources().getIdentifier("friend" + (i + 1), "drawable", a.getPackageName()),
                    res(row, R.id.imageView_friend));
            click(row.findViewById(R.id.btn_jump_friend_app));
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links.get(i), intent.getDataString());
        }
        click(a.findViewById(R.id.btn_back_friends));
        assertEquals(R.id.mainFragment, dest(a));
    }
}
