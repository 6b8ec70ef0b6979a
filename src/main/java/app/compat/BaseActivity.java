/*
 * Gives a plain Activity the androidx lifecycle and key-dispatch hooks. The constructor creates
 * the registry with the activity as owner. onCreate injects ReportFragment, which forwards the
 * activity's lifecycle events into the registry, and onSaveInstanceState moves the registry back
 * to CREATED before state is saved. Key events go first to the decor view's pre-hierarchy
 * listeners and then through KeyEventDispatcher, which calls superDispatchKeyEvent for the normal
 * Activity path.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

/**
 * Activity with its own lifecycle registry, exposed through getLifecycle(), and key-event dispatch
 * routed through KeyEventDispatcher.
 */
public class BaseActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {
    public final LifecycleRegistry lifecycleRegistry;

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ReportFragment.injectIfNeededIn(this);
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        // This calls Activity's dispatchKeyEvent rather than the override below, so calling it
        // from the dispatch path cannot re-enter it.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        if (decorView == null || !KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent)) {
            return super.dispatchKeyShortcutEvent(keyEvent);
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        // A true from the pre-hierarchy pass stops here. Otherwise KeyEventDispatcher, given this
        // activity as the Component, decides whether the event reaches superDispatchKeyEvent.
        return (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent)) || KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, keyEvent);
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    public BaseActivity() {
        this.lifecycleRegistry = new LifecycleRegistry(this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Marking the state before super means observers see CREATED while the activity is saving
        // its state.
        this.lifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(bundle);
    }
}
