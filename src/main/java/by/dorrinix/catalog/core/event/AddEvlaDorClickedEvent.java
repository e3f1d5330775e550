/*
 * Carries no data; an instance signals only by its type.
 */
package by.dorrinix.catalog.core.event;

public class AddEvlaDorClickedEvent {
    public AddEvlaDorClickedEvent() {}
}
