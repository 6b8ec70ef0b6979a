/*
 * Handles one broadcast by opening the work screen for a given notification id. It first
 * unregisters itself from the activity, so later broadcasts are not delivered to it, and then
 * navigates to workFragment with the id stored under "id_tag".
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.navigation.NavigationHelper;

import ru.renvivia.motivationsimulator.MainActivity;
import ru.renvivia.motivationsimulator.R;
import ru.renvivia.motivationsimulator.notifications.NotificationReceiver;

public final class WorkFragmentReceiver extends NotificationReceiver {
    public final MainActivity activity;
    public final int notificationId;

    public WorkFragmentReceiver(MainActivity activity, int notificationId) {
       this.activity = activity;
       this.notificationId = notificationId;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.unregisterReceiver(this);
        Bundle bundle = new Bundle();
        bundle.putInt("id_tag", notificationId);
        NavigationHelper.findNavController(activity).navigate(R.id.workFragment, bundle);
    }
}
