package ru.renvivia.motivationsimulator;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.delegate.AppDelegate;
import app.delegate.DelegateState;
import app.receiver.WorkFragmentReceiver;
import app.storage.SettingsStore;

public final class MainActivity extends AppCompatActivity {
    /**
     * SharedPreferences
     */
    public SettingsStore mPrefs;


    /**
     * Настраиваемое время
     */
    public static int hours = 9, minutes = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Скрываем ActionBar
        AppDelegate delegate = (AppDelegate) getDelegate();
        // The action bar is set up and hidden before super.onCreate runs.
        delegate.initActionBar();
        DelegateState actionBar = delegate.actionBar;
        // The hiddenByApp flag makes the hide happen only once, even if onCreate runs again.
        if (actionBar != null && !actionBar.hiddenByApp) {
            actionBar.hiddenByApp = true;
            actionBar.updateVisibility(false);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mPrefs = new SettingsStore(this);

        // Читаем сохранённые часы, если они есть
        int savedHours = hours;
        // init() is tried again before each read. If preferences stay null, the static default is
        // kept.
        if (mPrefs.preferences == null) {
            mPrefs.init();
        }
        SharedPreferences hoursPreferences = mPrefs.preferences;
        String hoursKey = mPrefs.hoursKey;
        if (hoursPreferences != null && hoursPreferences.contains(hoursKey)) {
            savedHours = hoursPreferences.getInt(hoursKey, hours);
        }
        // The static fields are shared by all instances and read by SettingsFragment, so stored
        // values replace them here.
        hours = savedHours;

        // Читаем сохранённые минуты, если они есть
        int savedMinutes = minutes;
        if (mPrefs.preferences == null) {
            mPrefs.init();
        }
        SharedPreferences minutesPreferences = mPrefs.preferences;
        String minutesKey = mPrefs.minutesKey;
        if (minutesPreferences != null && minutesPreferences.contains(minutesKey)) {
            savedMinutes = minutesPreferences.getInt(minutesKey, minutes);
        }
        minutes = savedMinutes;

        // The tag extra falls back to 0 when the launching intent does not carry it.
        IntentFilter filter = new IntentFilter("identification");
        WorkFragmentReceiver workFragmentReceiver = new WorkFragmentReceiver(this,
                getIntent().getIntExtra("notification_main_tag", 0));
        registerReceiver(workFragmentReceiver, filter);
    }
}
