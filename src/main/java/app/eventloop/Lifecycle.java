package app.eventloop;

/**
 * Marks a component with a lifecycle; declares no members.
 */
public interface Lifecycle {
}
