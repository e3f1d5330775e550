package by.dorrinix.catalog.screen.categories.controller.model;

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationSuperPrices;

/**
 * Builder setters for {@link LanriLiaModel} objects.
 */
public interface LanriLiaModelBuilder {

    /**
     * Sets the model id.
     */
    LanriLiaModelBuilder setIdentifier(CharSequence key);

    /**
     * Sets the super prices to show.
     */
    LanriLiaModelBuilder setSuperPrices(NavigationSuperPrices superPrices);

    /**
     * Sets the click listener.
     */
    LanriLiaModelBuilder setListener(LanriLiaModel.Listener listener);
}
