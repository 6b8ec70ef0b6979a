package app.compat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.x;

/**
 * Activity with its own lifecycle registry, exposed through s(), and key-event dispatch routed
 * through i0.h_2.
 */
public class BaseActivity extends Activity implements androidx.lifecycle.n_2, i0.h_2.a_2 {
    public final androidx.lifecycle.o_2 lifecycleRegistry;

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        x.c(this);
    }

    @Override
    public final boolean c(KeyEvent keyEvent) {
        // This calls Activity's dispatchKeyEvent rather than the override below, so calling c()
        // from the dispatch path cannot re-enter it.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        // With no decor view, the shortcut goes to the default dispatch.
        if (decorView == null || !i0.h_2.a(decorView, keyEvent)) {
            return super.dispatchKeyShortcutEvent(keyEvent);
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        return (decorView != null && i0.h_2.a(decorView, keyEvent)) || i0.h_2.b(this, decorView, this, keyEvent);
    }

    @Override
    public androidx.lifecycle.o_2 s() {
        return this.lifecycleRegistry;
    }

    public BaseActivity() {
        new o.h_2<>();
        this.lifecycleRegistry = new androidx.lifecycle.o_2(this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        androidx.lifecycle.o_2 registry = this.lifecycleRegistry;
        // CREATED goes to the registry before the superclass saves state. Keep this order.
        androidx.lifecycle.i_2.c state = androidx.lifecycle.i_2.c.CREATED;
        registry.e("markState");
        registry.h(state);
        super.onSaveInstanceState(bundle);
    }
}
