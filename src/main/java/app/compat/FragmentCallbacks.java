package app.compat;

import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks;

/**
 * The same FragmentLifecycleCallbacks instance that was added can later be passed to remove.
 */
public interface FragmentCallbacks {
    void addFragmentCallback(FragmentLifecycleCallbacks callback);

    void removeFragmentCallback(FragmentLifecycleCallbacks callback);
}
