package app.reminder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.LinkedHashSet;

/**
 * Completes observer registration for fragment tags the tracker has queued, at the moment each
 * tagged fragment attaches.
 */
public final class NotificationCancelListener implements FragmentOnAttachListener {
    public final PendingFragmentTracker tracker;

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        PendingFragmentTracker tracker = this.tracker;
        Intrinsics.checkNotNullParameter(tracker, "this$0");
        LinkedHashSet pendingTags = tracker.pendingFragments;
        String tag = fragment.getTag();
        TypeIntrinsics.asMutableCollection(pendingTags);
        // Only fragments whose tag was still waiting for attachment get the observer
        if (pendingTags.remove(tag)) {
            fragment.getLifecycle().addObserver(tracker.callback);
        }
    }

    public NotificationCancelListener(PendingFragmentTracker tracker) {
        this.tracker = tracker;
    }
}
