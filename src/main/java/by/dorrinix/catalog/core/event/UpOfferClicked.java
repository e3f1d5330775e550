package by.dorrinix.catalog.core.event;

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

public class UpOfferClicked {

    public EvlaDor offer;

    /**
     * The event holds the same EvlaDor reference, so later changes to the offer show through
     * it.
     */
    public UpOfferClicked(EvlaDor offer) {
        this.offer = offer;
    }
}
