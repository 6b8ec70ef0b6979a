package app.callbacks;

import android.content.res.Configuration;

import androidx.fragment.app.a0_2;

/**
 * Registration points for configuration-change and picture-in-picture listeners.
 */
public interface ConfigChangeListeners {
    void addOnConfigurationChangedListener(h0.a_2<Configuration> listener);

    void addOnPictureInPictureListener(a0_2 listener);
}
