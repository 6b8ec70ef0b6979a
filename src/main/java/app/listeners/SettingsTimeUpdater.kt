package app.listeners

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.storage.SettingsStore
import ru.renvivia.motivationsimulator.MainActivity
import ru.renvivia.motivationsimulator.fragments.SettingsFragment

/**
 * Takes the reminder time picked in settings: the next alarms use it, and the next start reads
 * it back from the preferences.
 */
class SettingsTimeUpdater(@JvmField val fragment: SettingsFragment) : TimePickerDialog.OnTimeSetListener
{
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int)
    {
        MainActivity.hours = hourOfDay
        MainActivity.minutes = minute
        val store = SettingsStore(fragment.requireContext())
        fragment.mPrefs = store
        store.openPrefs()
        store.editor.putInt(store.hoursLabel, hourOfDay).putInt(store.minutesLabel, minute).apply()
        fragment.mTimeAlloc()
    }
}
