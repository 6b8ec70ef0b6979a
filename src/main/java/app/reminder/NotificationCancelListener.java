/*
 * Attach callback that adds the tracker's shared lifecycle observer to a newly attached fragment.
 * Removing the tag from the tracker's pending collection consumes it, so each stored entry lets
 * through only one attach.
 */
package app.reminder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

public final class NotificationCancelListener implements FragmentOnAttachListener {
    public final PendingFragmentTracker tracker;

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        // Only fragments whose tag was still waiting for attachment get the observer
        if (tracker.pendingFragments.remove(fragment.getTag())) {
            fragment.getLifecycle().addObserver(tracker.callback);
        }
    }

    public NotificationCancelListener(PendingFragmentTracker tracker) {
        this.tracker = tracker;
    }
}
