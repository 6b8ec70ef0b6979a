/*
 * Checks the work screen for one target: the seven letter cards filled up to the stored count, the
 * toggle between card and date, the dialogs shown on opening, and what a tap on the today button
 * stores and schedules. Each test seeds rows with insert, opens a target with work, and reads the
 * stored date and count back with row. The cases cover a target marked yesterday, one already
 * marked today, a missed day, and the wrap after count 6.
 */
package ru.renvivia.motivationsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.github.jinatonic.confetti.ConfettiView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.renvivia.motivationsimulator.notifications.NotificationReceiver;

public class WorkScreenTest extends AppTest {
    /**
     * SLOTS and CARDS are parallel by index: slot i must show CARDS[i] once the count reaches i,
     * and o_card appears at both index 1 and index 3.
     */
    private static final int[] SLOTS = {R.id.imageView_M, R.id.imageView_O, R.id.imageView_L, R.id.imageView_O_2,
            R.id.imageView_D, R.id.imageView_E, R.id.imageView_C};
    private static final int[] CARDS = {R.drawable.m_card, R.drawable.o_card, R.drawable.l_card, R.drawable.o_card,
            R.drawable.d_card, R.drawable.e_card, R.drawable.s_card};

    /** Cards 0..count show their letters, the rest empty_card; the card or else the date is shown. */
    private void assertScreen(int count, boolean cardShown) {
        for (int i = 0; i < 7; i++) {
            // Because the test is i <= count, count -1 leaves all seven slots empty and count 6
            // fills all seven.
            assertEquals(i <= count ? CARDS[i] : R.drawable.empty_card, image(activity.findViewById(SLOTS[i])));
        }
        assertEquals(cardShown, activity.findViewById(R.id.imageView_onclick_main_work).isShown());
        assertEquals(!cardShown, activity.findViewById(R.id.text_date_calendar_item).isShown());
    }

    /** ConfettiViews on the work screen. */
    private int confetti() {
        // The screen's root: the nav host container takes only fragment views.
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.image_back_work).getParent();
        int n = 0;
        for (int i = 0; i < root.getChildCount(); i++) n += root.getChildAt(i) instanceof ConfettiView ? 1 : 0;
        return n;
    }

    private static String dialog() {
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.textView_title_screen_dialog));
    }

    @Test
    public void markedYesterdayShowsTheDayAndTheMarkAdvancesStoresSetsTomorrowsAlarmAndConfetti() {
        int other = insert("read", day(-1), 4, R.drawable.back_btn_5);
        int id = insert("run", day(-1), 2, R.drawable.back_btn_6);
        work(1);
        assertNull(ShadowDialog.getLatestDialog());
        // The expected calendar texts come from a Russian-locale format of today; the screen's
        // month and weekday are lowercased to match the formatter's output, so their letter case
        // on screen does not matter.
        assertEquals("run 01.startrun " + new SimpleDateFormat("LLLL yyyy d EEEE", new Locale("ru")).format(new Date()),
                text(R.id.textView_title_work) + " " + text(R.id.textView_date_work) + " "
                + text(R.id.text_month_calendar_item).toLowerCase() + " " + text(R.id.text_year_calendar_item)
                + " " + text(R.id.text_date_calendar_item) + " " + text(R.id.text_day_calendar_item).toLowerCase());
        assertEquals(R.drawable.back_btn_6, image(activity.findViewById(R.id.image_back_work)));
        assertScreen(2, false);

        // Tapping with yesterday's date advances the count from 2 to 3, moves the stored date to
        // today and leaves the other target untouched.
        click(R.id.btn_today_work);
        assertScreen(3, true);
        assertEquals(day(0) + " 3", row(id));
        assertEquals(day(-1) + " 4", row(other));
        assertEquals(1, confetti());
        ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The trigger time is formatted with the same pattern as the day() strings, so this checks
        // tomorrow's date at MainActivity.hours:minutes with zero seconds.
        assertEquals(day(1) + " " + MainActivity.hours + ":" + MainActivity.minutes + ":0",
                new SimpleDateFormat("dd.MMMyyyy H:m:s").format(new Date(alarm.getTriggerAtMs())));
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName() + id + "run"
                + activity.getString(R.string.notification_subtitle_text),
                intent.getComponent().getClassName() + intent.getIntExtra("notification_id_tag", 0)
                + intent.getStringExtra("notification_title_tag") + intent.getStringExtra("notification_subtitle_tag"));
    }

    @Test
    public void markedTodayShowsDialogAndCardAndLaterTapsOnlyThrowConfettiAndBackReturns() {
        int id = insert("run", day(0), 4, R.drawable.back_btn_6);
        work(0);
        assertEquals("Уже нажимал", dialog());
        // A rotation re-creates the dialog with its texts.
        recreate();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertEquals("Уже нажимал", text(dialog.findViewById(R.id.textView_title_screen_dialog)));
        }
        assertScreen(4, true);
        // Repeated taps on a day already marked each throw confetti but keep count 4, and no alarm
        // is scheduled.
        click(R.id.btn_today_work);
        click(R.id.btn_today_work);
        assertEquals(2, confetti());
        assertScreen(4, true);
        assertEquals(day(0) + " 4", row(id));
        assertNull(shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        click(R.id.btn_back_work);
        assertEquals(R.id.startFragment, destination(activity));
    }

    @Test
    public void missedDayResetsTheCountShowsTheMissedDialogAndTodayStaysMarkableAfterReopening() {
        int other = insert("read", day(-2), 1, R.drawable.back_btn_5);
        int id = insert("run", day(-2), 5, R.drawable.back_btn_6);
        // A date two days back counts as a missed day: the count drops to -1 and the stored date
        // becomes yesterday, which is why today can still be marked.
        work(1);
        assertEquals("Пропустил день", dialog());
        assertScreen(-1, false);
        assertEquals(day(-1) + " -1", row(id));
        assertEquals(day(-2) + " 1", row(other));
        click(R.id.btn_back_work);
        click(R.id.btn_back_menu);
        work(1);
        // Reopening shows no new dialog, since the stored date is now only yesterday.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        click(R.id.btn_today_work);
        assertScreen(0, true);
        assertEquals(day(0) + " 0", row(id));
    }

    @Test
    public void markAfterSixWrapsToMinusOneAndClearsTheCards() {
        // Count 6 fills all seven cards; the next mark wraps it to -1, so every slot goes empty
        // while the card is shown.
        int id = insert("run", day(-1), 6, R.drawable.back_btn_6);
        work(0);
        assertScreen(6, false);
        click(R.id.btn_today_work);
        assertScreen(-1, true);
        assertEquals(day(0) + " -1", row(id));
    }
}
