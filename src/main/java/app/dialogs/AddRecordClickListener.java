/*
 * Adds a new record to the motivatortable table from the dialog's text field, then reloads the
 * start fragment's target list so its adapter shows the new row. Afterwards it dismisses the
 * dialog.
 */
package app.dialogs;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import app.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import app.adapters.TargetAdapter;
import model.ItemData;

import ru.renvivia.motivationsimulator.fragments.StartFragment;

public final class AddRecordClickListener implements View.OnClickListener {
    public final EditText editText;
    public final NewTargetDialog dialog;

    @Override
    public final void onClick(View view) {
        String name = editText.getText().toString();
        StartFragment startFragment = dialog.getStartFragment();
        // The pattern puts the abbreviated month name right against the year, and the month text
        // follows the default locale.
        String startDate = new SimpleDateFormat("dd.MMMyyyy").format(new Date());
        String resultDate = DateUtils.yesterdayDate();
        ArrayList<Integer> images = startFragment.backButtonDrawables;
        // Picks a random drawable from the start fragment's list; an empty list makes nextInt(0)
        // throw IllegalArgumentException before anything is written.
        int imageId = images.get(new Random().nextInt(images.size()));
        SQLiteDatabase writableDatabase = startFragment.dbHelper.dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("startData", startDate);
        contentValues.put("resultData", resultDate);
        contentValues.put("count", -1);
        contentValues.put("image", imageId);
        if (writableDatabase != null) {
            writableDatabase.insert("motivatortable", null, contentValues);
        }
        writableDatabase.close();
        // The list is reloaded only after the insert, so the new row is included; the adapter then
        // gets the same list object as startFragment.targets.
        startFragment.targets.clear();
        ArrayList<ItemData> loadedTargets = startFragment.loadTargets();
        startFragment.targets = loadedTargets;
        TargetAdapter targetAdapter = startFragment.targetAdapter;
        targetAdapter.items = loadedTargets;
        targetAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    public AddRecordClickListener(EditText editText, NewTargetDialog dialog) {
        this.editText = editText;
        this.dialog = dialog;
    }
}
