/*
 * Declares chained setters for a street row model; each setter returns the builder, so street,
 * listener and id fit in one expression.
 */
package by.dorrinix.catalog.screen.tellenix.search.street.controller.model;

import by.dorrinix.catalog.core.mapping.entity.street.StreetEntity;

public interface TellenixStreetModelBuilder {

    TellenixStreetModelBuilder setStreet(StreetEntity street);
    TellenixStreetModelBuilder setListener(TellenixStreetModel.Listener listener);
    TellenixStreetModelBuilder withId(CharSequence charSequence);
}
