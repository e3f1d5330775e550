/*
 * Declares the chained setters for the super price groups row: a group listener, the list of
 * groups and a text id, each returning the builder.
 */
package by.dorrinix.catalog.screen.super_price.holder;

import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup;

import java.util.List;

/**
 * A builder interface to generate {@link SuperPricesGroupsModel} {@link com.airbnb.epoxy.EpoxyModel}s.
 */
public interface SuperPricesGroupsModelBuilder {
    SuperPricesGroupsModelBuilder setListener(LanriLiaGroupModel.Listener listener);

    SuperPricesGroupsModelBuilder setGroups(List<LanriLiaGroup> groups);

    SuperPricesGroupsModelBuilder setId(CharSequence id);
}
