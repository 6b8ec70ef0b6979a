/*
 * Follows the daily reminder from end to end. Marking today's work on a target schedules an alarm,
 * and that alarm's intent, handed to NotificationReceiver, posts a notification for the target.
 * MainActivity started with the reminder extra then opens that target's work screen. Targets are
 * inserted through AppTest.insert with yesterday's date.
 */
package ru.renvivia.motivationsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import ru.renvivia.motivationsimulator.notifications.NotificationReceiver;

public class ReminderTest extends AppTest {
    @Test
    public void theMarksAlarmIntentPostsTheReminderThatStartsMainActivityForThatTarget() {
        // With two targets, the one under test sits at list position 1 rather than first, and its
        // database id becomes the notification id.
        insert("read", day(-1), 1, R.drawable.back_btn_5);
        int id = insert("run", day(-1), 2, R.drawable.back_btn_6);
        work(1);
        click(R.id.btn_today_work);
        // The next scheduled alarm's pending intent holds the saved broadcast intent; calling
        // onReceive with it directly avoids waiting for the alarm time.
        Intent alarm = shadowOf(shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm()
                .operation).getSavedIntent();
        new NotificationReceiver().onReceive(activity, alarm);

        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(id);
        // The channel named by the notification must exist; on O and later, NotificationReceiver
        // creates it before posting.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // Title and text are joined with a space so one check covers both extras: the target's
        // name and the fixed subtitle string.
        assertEquals("run " + activity.getString(R.string.notification_subtitle_text),
                notification.extras.getString(Notification.EXTRA_TITLE) + " "
                + notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The tap intent must carry the same target id under notification_main_tag.
        assertEquals(id, open.getIntExtra("notification_main_tag", 0));
    }

    /** The plainly started app stays on its main screen; a reminder moves only its own activity. */
    @Test
    public void startedFromAReminderMainActivityOpensThatTargetsWorkScreen() {
        // Two reminder starts with different ids must each show their own target's title, while
        // the plainly started activity stays on the main screen.
        int other = insert("read", day(-1), 1, R.drawable.back_btn_5);
        int id = insert("run", day(-1), 2, R.drawable.back_btn_6);
        MainActivity reminded = fromReminder(id);
        assertEquals(R.id.workFragment, destination(reminded));
        assertEquals(id, idTag(reminded));
        assertEquals("run", text(reminded.findViewById(R.id.textView_title_work)));
        assertEquals("read", text(fromReminder(other).findViewById(R.id.textView_title_work)));
        assertEquals(R.id.mainFragment, destination(activity));
        // Back from the work screen opened by the reminder must reach the main screen, so the main
        // screen lies below it in that activity's back stack.
        click(reminded.findViewById(R.id.btn_back_work));
        assertEquals(R.id.mainFragment, destination(reminded));
    }

    /**
     * Builds the intent that tapping the notification sends and takes a fresh activity to the
     * resumed state with it.
     */
    private MainActivity fromReminder(int id) {
        Intent open = new Intent(activity, MainActivity.class).putExtra("notification_main_tag", id);
        return Robolectric.buildActivity(MainActivity.class, open).setup().get();
    }
}
