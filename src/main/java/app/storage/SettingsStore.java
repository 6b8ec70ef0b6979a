/*
 * Gives access to the private app_settings preferences and an editor for them, plus two fixed key
 * labels.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    public final Context context;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public final String prefsName;
    public final String hoursLabel = "часы для уведомлений";
    public final String minutesLabel = "минуты для уведомлений";

    public SettingsStore(Context context) {
        this.context = context;
        this.prefsName = "app_settings";
    }

    /**
     * prefs and editor stay null until this runs. Each call makes a fresh editor, so edits left
     * uncommitted on the old one are not saved through the new one.
     */
    public final void openPrefs() {
        this.prefs = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }
}
