/*
 * Opens the motivSimDB SQLite database at schema version 2. New databases get the full
 * motivatortable from onCreate, while version 1 databases gain only the image column in onUpgrade.
 */
package app.storage;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ru.renvivia.motivationsimulator.MainActivity;

public final class MotivatorDatabaseHelper extends SQLiteOpenHelper {
    public final String upgradeSql;

    public MotivatorDatabaseHelper(MainActivity mainActivity) {
        // Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, so
        // onCreate and onUpgrade must end with the same schema.
        super(mainActivity, "motivSimDB", null, 2);
        this.upgradeSql = "ALTER TABLE motivatortable ADD COLUMN image integer;";
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // This column list must match the keys written by callers, such as startData and
        // resultData.
        db.execSQL("create table motivatortable (id integer primary key autoincrement,name text,startData text,resultData text,count integer,image integer);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 2 added the image column
        if (oldVersion < 2) {
            db.execSQL(this.upgradeSql);
        }
    }
}
