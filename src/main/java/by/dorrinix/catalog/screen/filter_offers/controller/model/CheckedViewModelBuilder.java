package by.dorrinix.catalog.screen.filter_offers.controller.model;

import by.dorrinix.catalog.screen.filter_offers.controller.OffersFilterController;

/**
 * Chainable setters for a checked row model: selection, position, ids and top padding each return
 * the builder for the next call.
 */
public interface CheckedViewModelBuilder {
  CheckedViewModelBuilder setSelected(boolean checked);

  CheckedViewModelBuilder setPosition(OffersFilterController.Positions position);

  CheckedViewModelBuilder ids(Number... numbers);

  CheckedViewModelBuilder setPaddingTop(int paddingTop);
}
