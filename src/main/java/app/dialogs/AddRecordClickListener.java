package app.dialogs;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import app.util.DateUtils;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import app.adapters.TargetAdapter;
import app.storage.DatabaseHolder;

import ru.renvivia.motivationsimulator.fragments.StartFragment;

/**
 * Saves a new target from the dialog's text field, reloads the list, and updates the adapter.
 */
public final class AddRecordClickListener implements View.OnClickListener {
    public final EditText editText;
    public final NewTargetDialog dialog;

    @Override
    public final void onClick(View view) {
        EditText editText = this.editText;
        Intrinsics.checkNotNullParameter(editText, "$edit");
        NewTargetDialog newTargetDialog = this.dialog;
        Intrinsics.checkNotNullParameter(newTargetDialog, "this$0");
        // An empty name is stored as is, because nothing checks it.
        String name = editText.getText().toString();
        StartFragment startFragment = newTargetDialog.getStartFragment();
        startFragment.getClass();
        Intrinsics.checkNotNullParameter(name, "name");
        // Formatted in the default locale, with no separator between the month abbreviation and
        // the year.
        String startDate = new SimpleDateFormat("dd.MMMyyyy").format(new Date());
        Intrinsics.checkNotNullExpressionValue(startDate, "format.format(currentDate)");
        String resultDate = DateUtils.yesterdayDate();
        ArrayList images = startFragment.backButtonDrawables;
        // Picks a random background image for the target. An empty image list makes nextInt throw
        // IllegalArgumentException.
        Object obj = images.get(new Random().nextInt(images.size()));
        Intrinsics.checkNotNullExpressionValue(obj, "listImagesBackTargets[number]");
        int imageId = ((Number) obj).intValue();
        DatabaseHolder databaseHolder = startFragment.dbHelper;
        Intrinsics.checkNotNull(databaseHolder);
        SQLiteDatabase writableDatabase = databaseHolder.dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("startData", startDate);
        contentValues.put("resultData", resultDate);
        // Every new target starts with count -1.
        contentValues.put("count", -1);
        contentValues.put("image", Integer.valueOf(imageId));
        if (writableDatabase != null) {
            writableDatabase.insert("motivatortable", null, contentValues);
        }
        writableDatabase.close();
        ArrayList oldTargets = startFragment.targets;
        // The old list is emptied and then replaced by a fresh read, so the new row is included.
        oldTargets.clear();
        ArrayList loadedTargets = startFragment.loadTargets();
        startFragment.targets = loadedTargets;
        TargetAdapter targetAdapter = startFragment.targetAdapter;
        // Reading the adapter before it is assigned throws, reporting the property name
        // "mAdapterTarget".
        if (targetAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterTarget");
            throw null;
        }
        // The adapter is pointed at the reloaded list before it is notified.
        targetAdapter.items = loadedTargets;
        targetAdapter.notifyDataSetChanged();
        newTargetDialog.dismiss();
    }

    public AddRecordClickListener(EditText editText, NewTargetDialog dialog) {
        this.editText = editText;
        this.dialog = dialog;
    }
}
