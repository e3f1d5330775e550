package by.dorrinix.catalog.screen.order_checkout.city.contorller.model;

import by.dorrinix.catalog.core.mapping.entity.town.TownEntity;

/**
 * A builder interface to ease configuring a model within a method chain.
 *
 */
public interface CityModelBuilder {
  /**
   * Several numbers are combined into one model id. Every setter returns the builder so calls can
   * be chained.
   */
  CityModelBuilder setIds(Number... ids);

  CityModelBuilder setTown(TownEntity town);

  CityModelBuilder setOnCityClickListener(CityModel.OnCityClickListener cityClickListener);

}
