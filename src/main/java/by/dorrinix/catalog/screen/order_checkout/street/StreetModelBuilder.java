package by.dorrinix.catalog.screen.order_checkout.street;

import by.dorrinix.catalog.core.backend.entity.geo.Street;

/**
 * A builder interface to ease configuring a model within a method chain.
 *
 */
public interface StreetModelBuilder {
  /**
   * Several numbers are combined into one model id. Every setter returns the builder so calls can
   * be chained.
   */
  StreetModelBuilder setIds(Number... ids);

  StreetModelBuilder setOnStreetClickListener(
      StreetModel.OnStreetClickListener clickListener);

  StreetModelBuilder setStreet(Street street);

}
