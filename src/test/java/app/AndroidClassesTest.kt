/*
 * Robolectric tests of the Android-facing helpers. They cover the Person round-trip converter, the
 * parcelable saved state that holds named bundles, the handler factory, the base activity's
 * lifecycle and key handling, and the attach listener that hands pending fragments their lifecycle
 * observer. Each test builds its own objects; KeyActivity, a BaseActivity subclass that records
 * every key code it receives, is the only piece they share.
 */
package app

import android.app.Person
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Bundle
import android.os.HandlerThread
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.android.MainHandlerFactory
import app.compat.BaseActivity
import app.compat.PersonCompat.PersonConverter
import app.reminder.NotificationCancelListener
import app.reminder.PendingFragmentTracker
import app.savedstate.ExtendableSavedState
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AndroidClassesTest {
    /**
     * Records each key code it gets and reports it handled only for code 7, so a test can see
     * which keys reach the activity and whether the return value passes back through
     * dispatchKeyEvent.
     */
    class KeyActivity : BaseActivity() {
        val keys = mutableListOf<Int>()
        override fun onKeyDown(code: Int, event: KeyEvent): Boolean { keys += code; return code == 7 }
    }

    @Test
    fun personConverterKeepsResourceUriOtherAndNoIconAndRefusesResourceZero() {
        val res = Icon.createWithResource("android", android.R.drawable.ic_menu_add)
        val uri = Icon.createWithContentUri("content://a/b")
        val other = Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Each of the four icon cases goes through fromPerson and then toPerson; the result must
        // compare equal to the original and keep the same icon type, and no icon must come back as
        // no icon.
        for (icon in listOf(res, uri, other, null)) {
            val p = Person.Builder().setName("n").setKey("k").setIcon(icon).setBot(true).build()
            val back = PersonConverter.toPerson(PersonConverter.fromPerson(p))
            assertEquals(p, back)
            assertEquals(icon?.type, back.icon?.type)
        }
        // A resource icon whose id is 0 is refused by fromPerson with IllegalArgumentException
        // rather than carried through.
        val zero = Person.Builder().setIcon(Icon.createWithResource("android", 0)).build()
        assertThrows(IllegalArgumentException::class.java) { PersonConverter.fromPerson(zero) }
    }

    @Test
    fun extendableSavedStateParcelsSuperStateAndNamedBundles() {
        // The saved state wraps a super-state bundle and two named bundles; it is written once and
        // read back twice, once with a null class loader and once with the test's own loader.
        val state = ExtendableSavedState(Bundle().apply { putString("s", "super") })
        state.states.put("a", Bundle().apply { putInt("x", 1) })
        state.states.put("b", Bundle().apply { putInt("x", 2) })
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        for (loader in listOf(null, javaClass.classLoader)) {
            // Rewinding to the start lets the same written parcel be read again for the second
            // loader.
            parcel.setDataPosition(0)
            // Casting CREATOR to ClassLoaderCreator selects the createFromParcel overload that
            // takes a class loader.
            val back = (ExtendableSavedState.CREATOR as Parcelable.ClassLoaderCreator).createFromParcel(parcel, loader)
            assertEquals("super", (back.superState as Bundle).getString("s"))
            assertEquals(2, back.states.size())
            assertEquals(1, back.states["a"]!!.getInt("x"))
            assertEquals(2, back.states["b"]!!.getInt("x"))
        }
        parcel.recycle()
    }

    @Test
    fun mainHandlerFactoryHandlersRunPostedWorkOnTheirLooper() {
        // A HandlerThread has a looper only after it starts; createHandler then binds to that
        // looper, while mainHandler binds to the main looper.
        val thread = HandlerThread("t").apply { start() }
        val handler = MainHandlerFactory.createHandler(thread.looper)
        val main = MainHandlerFactory.mainHandler!!.handler
        assertSame(thread.looper, handler.looper)
        assertSame(Looper.getMainLooper(), main.looper)
        val ran = mutableListOf<String>()
        handler.post { ran += "t" }
        main.post { ran += "main" }
        // Under Robolectric, posted work runs only when its looper is idled; idling the thread's
        // looper first and the main looper second fixes the order as "t" then "main".
        shadowOf(thread.looper).idle()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("t", "main"), ran)
        thread.quit()
    }

    @Test
    fun baseActivityLifecycleFollowsActivityAndKeysReachIt() {
        // setup() takes the activity to RESUMED; saving instance state afterwards moves its
        // lifecycle down to CREATED, as the next assertion expects.
        val controller = Robolectric.buildActivity(KeyActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        controller.saveInstanceState(Bundle())
        assertEquals(Lifecycle.State.CREATED, activity.lifecycle.currentState)
        // dispatchKeyEvent must return what onKeyDown returned, true for code 7 and false for code
        // 8, and both codes must be recorded.
        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, 7)))
        assertFalse(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, 8)))
        assertEquals(listOf(7, 8), activity.keys)
        controller.pause().stop().destroy()
        assertEquals(Lifecycle.State.DESTROYED, activity.lifecycle.currentState)
    }

    @Test
    fun notificationCancelListenerObservesPendingFragmentOnce() {
        val seen = mutableListOf<Any>()
        // The observer records the source of every lifecycle event it receives.
        val tracker = PendingFragmentTracker(LifecycleEventObserver { source, _ -> seen += source })
        // Only the tag "p" is pending, so the fragment tagged "other" must not receive the
        // observer.
        tracker.pendingFragments.add("p")
        val fm = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        fm.addFragmentOnAttachListener(NotificationCancelListener(tracker))
        val pending = Fragment()
        // After the first fragment tagged "p" is matched, its tag leaves the pending set, so the
        // second fragment tagged "p" gets no observer; all three recorded events come from that
        // first fragment.
        fm.beginTransaction().add(Fragment(), "other").add(pending, "p").commitNow()
        fm.beginTransaction().add(Fragment(), "p").commitNow()
        assertTrue(tracker.pendingFragments.isEmpty())
        assertEquals(listOf<Any>(pending, pending, pending), seen)
    }
}
