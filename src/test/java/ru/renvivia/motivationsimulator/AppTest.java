package ru.renvivia.motivationsimulator;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.navigation.NavigationHelper;
import app.storage.DatabaseHolder;

/** Starts the app for each test; shared steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        // The mark's confetti emits forever: scaled to 0 it ends at once, so idling returns.
        ValueAnimator.setDurationScale(0);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
    }

    /** Re-creates the activity, as a rotation does. */
    void recreate() {
        activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
    }

    /** A date as the app stores it. */
    static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd.MMMyyyy").format(calendar.getTime());
    }

    /** Stores a target (startData "01.start" + name); returns its id. */
    int insert(String name, String resultData, int count, int image) {
        SQLiteDatabase db = new DatabaseHolder(activity).dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("startData", "01.start" + name);
        values.put("resultData", resultData);
        values.put("count", count);
        values.put("image", image);
        int id = (int) db.insert("motivatortable", null, values);
        db.close();
        return id;
    }

    /** "resultData count" of the row, or null. */
    String row(int id) {
        SQLiteDatabase db = new DatabaseHolder(activity).dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select resultData, count from motivatortable where id = ?", new String[] {String.valueOf(id)});
        String row = c.moveToFirst() ? c.getString(0) + " " + c.getInt(1) : null;
        c.close();
        db.close();
        return row;
    }

    /** The bound row at position i of a list, scrolled into view. */
    View row(int list, int i) {
        RecyclerView recyclerView = activity.findViewById(list);
        recyclerView.scrollToPosition(i);
        ShadowLooper.idleMainLooper();
        return recyclerView.findViewHolderForAdapterPosition(i).itemView;
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    void click(int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the main screen's second row and returns the targets list. */
    RecyclerView targets() {
        click(((RecyclerView) activity.findViewById(R.id.recycler_view_btn_main)).getChildAt(1));
        return activity.findViewById(R.id.recyclerView_target_start);
    }

    /** Opens the work screen of the target in the given list row. */
    void work(int position) {
        click(targets().getChildAt(position));
    }

    static int destination(MainActivity activity) {
        return NavigationHelper.findNavController(activity).getCurrentDestination().getId();
    }

    static int idTag(MainActivity activity) {
        return NavigationHelper.findNavController(activity).getCurrentBackStackEntry().getArguments().getInt("id_tag");
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    String text(int id) {
        return text(activity.findViewById(id));
    }

    static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
