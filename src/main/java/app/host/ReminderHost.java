/*
 * Final subclass of ReminderBase with no members of its own.
 */
package app.host;

import app.base.ReminderBase;

public final class ReminderHost extends ReminderBase {
}
