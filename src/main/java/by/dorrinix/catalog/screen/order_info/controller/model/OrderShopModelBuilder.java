/*
 * Chainable setters that OrderShopModel_ implements; each returns the builder so calls can be
 * strung together.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.core.mapping.entity.shop.ShopEntity;

public interface OrderShopModelBuilder {
  OrderShopModelBuilder setShop(ShopEntity shop);

  OrderShopModelBuilder setIds(Number... ids);

  OrderShopModelBuilder setNeedCustomBackground(boolean useMiddleStyle);
}
