/*
 * Wraps a Facet in a public, non-final field that can be reassigned after construction.
 */
package by.dorrinix.catalog.core.event;

import by.dorrinix.catalog.core.backend.entity.facet.Facet;

public final class FilterClickedEvent {

    public Facet facet = null;

    public FilterClickedEvent(Facet facet) {
        this.facet = facet;
    }
}
