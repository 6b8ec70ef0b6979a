/*
 * Holds a context and a database helper built from it. The constructor casts the context to
 * MainActivity, so any other Context throws ClassCastException.
 */
package app.storage;

import android.content.Context;

import ru.renvivia.motivationsimulator.MainActivity;

public final class DatabaseHolder {
    public final Context context;
    public final MotivatorDatabaseHelper dbHelper;

    public DatabaseHolder(Context context) {
        this.context = context;
        this.dbHelper = new MotivatorDatabaseHelper((MainActivity) context);
    }
}
