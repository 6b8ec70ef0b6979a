/*
 * Covers the settings screen. It tests the 24-hour reminder time picker, the storing and restoring
 * of the picked hour and minute, the outside links, the share and mail choosers, and the toast
 * shown when no mail app can take the intent. The static MainActivity.hours and minutes outlive
 * the activity, so they are reset to 9:00 around every test to keep a picked time from leaking
 * into other tests.
 */
package ru.renvivia.motivationsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.Calendar;

public class SettingsTest extends AppTest {
    static final String PAGES = "https://www.developer.example/motivationsimulator/privacy_policy/";
    static final String STORE = "https://play.google.com/store/apps/details?id=com.example.motivationsimulator";
    /**
     * Running both before and after each test means every test starts from 9:00 and leaves 9:00
     * behind for later test classes.
     */
    @Before
    @After
    public void resetTime() {
        MainActivity.hours = 9;
        MainActivity.minutes = 0;
    }

    void openSettings() {
        click(row(R.id.recycler_view_btn_main, 3));
    }

    /**
     * Hours and minutes are shown in separate views; joined with a colon they read like "9:00".
     */
    String time() {
        return ((TextView) activity.findViewById(R.id.text_hours_time_settings)).getText() + ":"
                + ((TextView) activity.findViewById(R.id.text_minutes_time_settings)).getText();
    }

    String viewed() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /**
     * Takes the next started intent, checks that it is a chooser, and returns the SEND intent it
     * wraps.
     */
    Intent chosen() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent;
    }

    @Test
    public void pickedTimeIsShownStoredAndRestored() {
        openSettings();
        assertEquals("9:00", time());
        Calendar now = Calendar.getInstance();
        click(R.id.linear_btn_time_settings);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getIs24HourView());
        // The dialog must open at the current time. Its time minus the clock's, in minutes and
        // taken modulo 1440, must be 0 or 1, which allows for a minute boundary crossed in between
        // and for midnight: now 23:59 and dialog 00:00 give -1439, plus 1440 is 1.
        int late = shadowOf(dialog).getHourOfDay() * 60 + shadowOf(dialog).getMinute()
                - now.get(Calendar.HOUR_OF_DAY) * 60 - now.get(Calendar.MINUTE);
        assertTrue((late + 1440) % 1440 <= 1);
        dialog.updateTime(7, 5);
        // Pressing the positive button must update the static fields, the shown time with a
        // two-digit minute, and both preference keys.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("7:05", time());
        assertEquals(7, MainActivity.hours);
        assertEquals(5, MainActivity.minutes);
        SharedPreferences prefs = activity.getSharedPreferences("app_settings", 0);
        assertEquals(7, prefs.getInt(activity.mPrefs.hoursLabel, -1));
        assertEquals(5, prefs.getInt(activity.mPrefs.minutesLabel, -1));
        // Resetting the statics before a fresh start proves that the 7:05 shown afterwards is read
        // back from the preferences, not left over in memory.
        resetTime();
        start();
        openSettings();
        assertEquals("7:05", time());
    }

    @Test
    public void linksShareMailAndBackWork() {
        openSettings();
        click(R.id.btn_policy);
        assertEquals(PAGES + "privacy_policy.html", viewed());
        click(R.id.btn_terms);
        assertEquals(PAGES + "terms_and_conditions.html", viewed());
        click(R.id.text_review_settings);
        assertEquals(STORE, viewed());
        click(R.id.text_share_settings);
        // The share text is the app name, a comma, the share phrase, a dash and the store link.
        assertEquals(activity.getString(R.string.app_name) + ", " + activity.getString(R.string.text_link_share) + " - " + STORE,
                chosen().getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.text_mail_settings);
        // The mail chooser's inner intent is typed message/rfc822, so only mail apps offer to take
        // it.
        assertEquals("message/rfc822", chosen().getType());
        click(R.id.btn_back_settings);
        assertEquals(R.id.mainFragment, destination(activity));
    }

    @Test
    public void mailWithoutClientShowsToast() {
        openSettings();
        // With checkActivities on, starting an intent that no installed activity resolves fails as
        // it would on a device, so the mail click must start nothing and show the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.text_mail_settings);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
