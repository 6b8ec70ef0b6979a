package ru.renvivia.motivationsimulator;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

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
        // The action bar is set up and hidden before super.onCreate runs.
        ActionBar actionBar = getSupportActionBar();
        // hide() acts only once, even if onCreate runs again.
        if (actionBar != null) {
            actionBar.hide();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mPrefs = new SettingsStore(this);

        // Читаем сохранённые часы, если они есть
        int savedHours = hours;
        // openPrefs() is tried again before each read. If preferences stay null, the static default is
        // kept.
        if (mPrefs.prefs == null) {
            mPrefs.openPrefs();
        }
        SharedPreferences hoursPreferences = mPrefs.prefs;
        String hoursKey = mPrefs.hoursLabel;
        if (hoursPreferences != null && hoursPreferences.contains(hoursKey)) {
            savedHours = hoursPreferences.getInt(hoursKey, hours);
        }
        // The static fields are shared by all instances and read by SettingsFragment, so stored
        // values replace them here.
        hours = savedHours;

        // Читаем сохранённые минуты, если они есть
        int savedMinutes = minutes;
        if (mPrefs.prefs == null) {
            mPrefs.openPrefs();
        }
        SharedPreferences minutesPreferences = mPrefs.prefs;
        String minutesKey = mPrefs.minutesLabel;
        if (minutesPreferences != null && minutesPreferences.contains(minutesKey)) {
            savedMinutes = minutesPreferences.getInt(minutesKey, minutes);
        }
        minutes = savedMinutes;

        // The tag extra falls back to 0 when the launching intent does not carry it.
        IntentFilter filter = new IntentFilter("identification");
        WorkFragmentReceiver workFragmentReceiver = new WorkFragmentReceiver(this,
                getIntent().getIntExtra("notification_main_tag", 0));
        // Started from a reminder: the receiver opens that target's work screen, once; a re-created
        // activity keeps its restored screens.
        if (savedInstanceState == null && getIntent().hasExtra("notification_main_tag")) {
            registerReceiver(workFragmentReceiver, filter);
            sendBroadcast(new Intent("identification"));
        }
    }
}
