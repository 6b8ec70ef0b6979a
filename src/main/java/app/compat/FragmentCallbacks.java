package app.compat;

import androidx.fragment.app.b0_2;

/**
 * The same b0_2 instance that was added can later be passed to remove.
 */
public interface FragmentCallbacks {
    void addFragmentCallback(b0_2 callback);

    void removeFragmentCallback(b0_2 callback);
}
