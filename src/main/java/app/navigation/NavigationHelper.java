/*
 * Looks up the activity's navigation controller through the host fragment id in its layout, and
 * copies a varargs array into a new mutable list.
 */
package app.navigation;

import android.app.Activity;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.util.ArrayList;
import java.util.Arrays;

import ru.renvivia.motivationsimulator.R;

public final class NavigationHelper {
    /**
     * The controller of the navigation host in activity_main.
     */
    public static NavController findNavController(Activity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /**
     * Arrays.asList returns a fixed-size view of the array, so wrapping it in a new ArrayList
     * gives callers a list they can add to and remove from.
     */
    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
