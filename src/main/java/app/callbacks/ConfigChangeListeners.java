/*
 * Declares registration of a Configuration consumer and of a FragmentOnAttachListener;
 * implementations decide when each gets called.
 */
package app.callbacks;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

import androidx.fragment.app.FragmentOnAttachListener;

public interface ConfigChangeListeners {
    void addOnConfigurationChangedListener(Consumer<Configuration> listener);

    void addOnPictureInPictureListener(FragmentOnAttachListener listener);
}
