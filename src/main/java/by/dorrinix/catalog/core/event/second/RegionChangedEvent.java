/*
 * Carries an EvlaDorRegion in a public, non-final field that the constructor sets.
 */
package by.dorrinix.catalog.core.event.second;

import by.dorrinix.catalog.core.backend.entity.second.EvlaDorRegion;

public class RegionChangedEvent {
    public EvlaDorRegion region;

    public RegionChangedEvent(EvlaDorRegion region) {
        this.region = region;
    }
}
