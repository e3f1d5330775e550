/*
 * Holds one EvlaDor in the public, non-final offer field, which the constructor sets.
 */
package by.dorrinix.catalog.core.event.second;

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

public class EvlaDorItemClickedEvent {
    public EvlaDor offer;

    public EvlaDorItemClickedEvent(EvlaDor offer) {
        this.offer = offer;
    }
}
