package app.base;

/**
 * Base of the reminder host; adds nothing of its own.
 */
public class ReminderBase {
}
