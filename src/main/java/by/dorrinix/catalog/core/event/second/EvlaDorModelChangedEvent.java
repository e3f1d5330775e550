/*
 * Extends Event and carries one model id in a public, non-final long field.
 */
package by.dorrinix.catalog.core.event.second;

import by.dorrinix.catalog.core.bus.event.Event;

public class EvlaDorModelChangedEvent extends Event {
    public long modelId;

    public EvlaDorModelChangedEvent(long modelId) {
        this.modelId = modelId;
    }
}
