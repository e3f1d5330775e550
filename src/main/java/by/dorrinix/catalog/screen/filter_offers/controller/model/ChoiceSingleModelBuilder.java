package by.dorrinix.catalog.screen.filter_offers.controller.model;

/**
 * Chainable setters for a single-choice row: listener, entity and ids each return the builder.
 */
public interface ChoiceSingleModelBuilder {

  ChoiceSingleModelBuilder setListener(ChoiceSingleModel.Listener listener);

  ChoiceSingleModelBuilder setEntity(ChoiceSingleModel.Entity entity);

  ChoiceSingleModelBuilder ids(Number... numbers);
}
