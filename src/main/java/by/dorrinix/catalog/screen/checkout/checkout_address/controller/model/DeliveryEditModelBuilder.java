package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData;
import by.dorrinix.catalog.screen.order_checkout.address.ChangeListener;

/**
 * A builder interface to set attributes on an instance of {@link DeliveryEditModel}
 */
public interface DeliveryEditModelBuilder {

  /**
   * Each setter returns the builder so calls can be chained.
   */
  DeliveryEditModelBuilder setDeliveryFieldData(DeliveryFieldData deliveryFieldData);

  DeliveryEditModelBuilder setChangeListener(ChangeListener changeListener);

  DeliveryEditModelBuilder id(long id);

  /**
   * The name does not match the field it sets; the implementation stores the value as error text.
   */
  DeliveryEditModelBuilder setError2(String error);
}
