/*
 * Wraps an arbitrary payload object, which stays null when the no-argument constructor is used.
 */
package by.dorrinix.catalog.core.bus.event;

public class Event {

    public Object payload;

    public Event() {
    }

    public Event(Object payload) {
        this.payload = payload;
    }
}
