package app.compat;

import androidx.fragment.app.a0_2;

/**
 * The same a0_2 instance that was added can later be passed to remove.
 */
public interface FragmentListener {
    void addFragmentListener(a0_2 listener);

    void removeFragmentListener(a0_2 listener);
}
