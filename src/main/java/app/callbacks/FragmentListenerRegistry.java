package app.callbacks;

import androidx.fragment.app.b0_2;

/**
 * Paired add and remove registration for b0_2 listeners.
 */
public interface FragmentListenerRegistry {
    void addOnFragmentListener(b0_2 listener);

    void removeOnFragmentListener(b0_2 listener);
}
