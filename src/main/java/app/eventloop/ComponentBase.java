package app.eventloop;

/**
 * Base of the app's components; adds nothing of its own.
 */
public abstract class ComponentBase {
}
