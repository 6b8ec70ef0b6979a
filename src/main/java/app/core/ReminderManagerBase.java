package app.core;

/**
 * Base of the reminder manager; adds nothing of its own.
 */
public class ReminderManagerBase {
}
