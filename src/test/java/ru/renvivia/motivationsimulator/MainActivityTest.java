/*
 * Checks the first screen right after launch: the action bar is hidden, and the main list shows
 * exactly four rows whose titles match the main titles array in order.
 */
package ru.renvivia.motivationsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithHiddenActionBarAndTheFourMainRows() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getSupportActionBar().isShowing());
        RecyclerView list = activity.findViewById(R.id.recycler_view_btn_main);
        String[] titles = activity.getResources().getStringArray(R.array.array_main_titles);
        // Rows are counted as attached child views, so all four must be laid out on the default
        // screen; each row's title must then match the array entry at its position.
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.textview_title_main_item);
            assertEquals(titles[i], title.getText().toString());
        }
    }
}
