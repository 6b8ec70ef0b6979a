/*
 * Drives the targets list screen through Robolectric using the AppTest helpers. Each test seeds
 * stored targets with insert, opens the list, then checks three things: the row texts and images,
 * the stored rows read back through row, and where a click leads. The cases cover the percent and
 * progress art at the count bounds, adding a target through the new-target dialog across a
 * rotation, deleting one row, and opening the work screen for a clicked row.
 */
package ru.renvivia.motivationsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ru.renvivia.motivationsimulator.fragments.StartFragment;

public class TargetsScreenTest extends AppTest {
    /** Name, start date, percent, progress image and background of a list row. */
    private static String shown(View row) {
        return text(row.findViewById(R.id.target_list_title)) + " " + text(row.findViewById(R.id.target_list_data))
                + " " + text(row.findViewById(R.id.target_list_procent)) + " "
                + image(row.findViewById(R.id.target_list_image)) + " "
                + image(row.findViewById(R.id.imageView_back_target_item));
    }

    @Test
    public void listShowsTargetsWithPercentAndProgressAtCountsMinus1Zero6AndBackReturns() {
        // Counts -1, 0 and 6 are the bounds. The expectations below map them to 0, 25 and 100
        // percent and to progress_0, progress_1 and progress_7, so in these cases the image index
        // is the count plus one.
        insert("new", day(-1), -1, R.drawable.back_btn_5);
        insert("first", day(-1), 0, R.drawable.back_btn_6);
        insert("full", day(-1), 6, R.drawable.back_btn_9);
        RecyclerView list = targets();
        assertEquals(3, list.getChildCount());
        assertEquals("new 01.startnew 0 " + R.drawable.progress_0 + " " + R.drawable.back_btn_5,
                shown(list.getChildAt(0)));
        assertEquals("first 01.startfirst 25 " + R.drawable.progress_1 + " " + R.drawable.back_btn_6,
                shown(list.getChildAt(1)));
        assertEquals("full 01.startfull 100 " + R.drawable.progress_7 + " " + R.drawable.back_btn_9,
                shown(list.getChildAt(2)));
        click(R.id.btn_back_menu);
        assertEquals(R.id.mainFragment, destination(activity));
    }

    @Test
    public void addStoresTheTypedTargetReloadsTheListAndClosesTheDialog() {
        insert("old", day(-1), 2, R.drawable.back_btn_5);
        targets();
        click(R.id.btn_add_target_start);
        // A rotation re-creates the open dialog, which still adds to its targets screen.
        recreate();
        RecyclerView list = activity.findViewById(R.id.recyclerView_target_start);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name_new_target_dialog)).setText("run");
        click(dialog.findViewById(R.id.btn_ok_new_target_dialog));
        assertFalse(dialog.isShowing());
        // The new target is stored under id 2 with yesterday's date and count -1, the same shape
        // the work screen leaves after a missed day, so it opens unmarked.
        assertEquals(day(-1) + " -1", row(2));
        assertEquals(2, list.getChildCount());
        View added = list.getChildAt(1);
        int background = image(added.findViewById(R.id.imageView_back_target_item));
        // The background is picked from StartFragment's backButtonDrawables, so only membership is
        // checked, and the next line reuses the picked value.
        assertTrue(new StartFragment().backButtonDrawables.contains(background));
        assertEquals("run " + day(0) + " 0 " + R.drawable.progress_0 + " " + background, shown(added));
    }

    @Test
    public void deleteIconRemovesOnlyItsRow() {
        int a = insert("a", day(-1), 1, R.drawable.back_btn_5);
        int b = insert("b", day(-1), 2, R.drawable.back_btn_6);
        int c = insert("c", day(-1), 3, R.drawable.back_btn_7);
        RecyclerView list = targets();
        // Child 1 is b, the middle row; a and c must survive with their counts unchanged.
        click(list.getChildAt(1).findViewById(R.id.target_delete_item));
        assertNull(row(b));
        assertEquals(day(-1) + " 1", row(a));
        assertEquals(day(-1) + " 3", row(c));
        assertEquals(2, list.getChildCount());
        assertEquals("a c", text(list.getChildAt(0).findViewById(R.id.target_list_title)) + " "
                + text(list.getChildAt(1).findViewById(R.id.target_list_title)));
    }

    @Test
    public void rowClickOpensTheWorkScreenOfThatTarget() {
        insert("a", day(-1), 1, R.drawable.back_btn_5);
        int b = insert("b", day(-1), 2, R.drawable.back_btn_6);
        // work(1) is expected to click the second row, and idTag must carry b's id to the work
        // screen.
        work(1);
        assertEquals(R.id.workFragment, destination(activity));
        assertEquals(b, idTag(activity));
        assertEquals("b", text(R.id.textView_title_work));
    }
}
