/*
 * Field-less event; its type alone carries the signal.
 */
package by.dorrinix.catalog.core.event;

public final class ProductBookmarkActivatedEvent {

    public ProductBookmarkActivatedEvent() {
    }
}
