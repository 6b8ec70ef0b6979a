/*
 * Final subclass of ReminderManagerBase with no members of its own.
 */
package app.host;

import app.core.ReminderManagerBase;

public final class ReminderManager extends ReminderManagerBase {
}
