package by.dorrinix.catalog.screen.categories.controller.model;

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationClassifier;

/**
 * Builder setters for {@link NavigationClassifierModel} objects.
 */
public interface NavigationClassifierModelBuilder {

    /**
     * Sets the click listener.
     */
    NavigationClassifierModelBuilder setListener(NavigationClassifierModel.Listener listener);

    /**
     * Sets the classifier to show.
     */
    NavigationClassifierModelBuilder setClassifier(NavigationClassifier classifier);

    /**
     * Sets the model id.
     */
    NavigationClassifierModelBuilder setIdentifier(CharSequence key);
}
