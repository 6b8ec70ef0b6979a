/*
 * Abstract base that joins ComponentBase with Lifecycle and adds no members.
 */
package app.android;

import app.eventloop.ComponentBase;
import app.eventloop.Lifecycle;

public abstract class BaseComponent extends ComponentBase implements Lifecycle {}
