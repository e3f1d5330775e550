/*
 * Declares the chainable setters OrderProductModel_ implements; each returns the builder, so calls
 * such as setId then setOrderProduct can be strung together.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

import by.dorrinix.catalog.core.mapping.entity.order.OrderProductEntity;

public interface OrderProductModelBuilder {

  OrderProductModelBuilder setDividerVisible(boolean dividerView);

  OrderProductModelBuilder setId(long id);

  OrderProductModelBuilder setNeedCustomBackground(boolean needCustomBackground);

  OrderProductModelBuilder setOrderProduct(OrderProductEntity orderProduct);
}
