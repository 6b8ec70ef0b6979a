package app.compat;

import androidx.fragment.app.FragmentOnAttachListener;

/**
 * The same FragmentOnAttachListener instance that was added can later be passed to remove.
 */
public interface FragmentListener {
    void addFragmentListener(FragmentOnAttachListener listener);

    void removeFragmentListener(FragmentOnAttachListener listener);
}
