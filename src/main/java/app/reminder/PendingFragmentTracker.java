package app.reminder;

import androidx.lifecycle.LifecycleObserver;

import java.util.LinkedHashSet;

/**
 * Tags of fragments still to attach, and the observer that each gets on its lifecycle then.
 */
public final class PendingFragmentTracker {
    public final LinkedHashSet<String> pendingFragments = new LinkedHashSet<>();
    public final LifecycleObserver callback;

    public PendingFragmentTracker(LifecycleObserver callback) {
        this.callback = callback;
    }
}
