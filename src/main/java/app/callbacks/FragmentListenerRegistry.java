package app.callbacks;

import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks;

/**
 * Paired add and remove registration for FragmentLifecycleCallbacks listeners.
 */
public interface FragmentListenerRegistry {
    void addOnFragmentListener(FragmentLifecycleCallbacks listener);

    void removeOnFragmentListener(FragmentLifecycleCallbacks listener);
}
