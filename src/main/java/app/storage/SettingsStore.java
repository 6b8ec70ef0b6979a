package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStore {
    public final Context context;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public final String prefsName;
    public final String hoursLabel = "часы для уведомлений";
    public final String minutesLabel = "минуты для уведомлений";

    public SettingsStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.prefsName = "app_settings";
    }

    /**
     * Must be called before prefs or editor are used, since both stay null until then.
     */
    public final void openPrefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = this.context.getSharedPreferences(this.prefsName, 0);
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        // Every call replaces the editor with a fresh one.
        this.editor = sharedPreferences.edit();
    }
}
