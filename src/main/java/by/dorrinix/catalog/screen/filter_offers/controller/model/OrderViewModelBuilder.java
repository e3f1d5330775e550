package by.dorrinix.catalog.screen.filter_offers.controller.model;

import by.dorrinix.catalog.core.backend.entity.offer.OffersOrder;

/**
 * Chainable setters for the order row: ids and the OffersOrder it shows.
 */
public interface OrderViewModelBuilder {

  OrderViewModelBuilder ids(Number... numbers);

  OrderViewModelBuilder setOffersOrder(OffersOrder offersOrder);
}
