/*
 * Wraps one EvlaDorOrder in a public, non-final field assigned by the constructor.
 */
package by.dorrinix.catalog.core.event.second;

import by.dorrinix.catalog.core.backend.entity.second.EvlaDorOrder;

public class SecondOrderChangedEvent {

    public EvlaDorOrder order;

    public SecondOrderChangedEvent(EvlaDorOrder order) {
        this.order = order;
    }
}
