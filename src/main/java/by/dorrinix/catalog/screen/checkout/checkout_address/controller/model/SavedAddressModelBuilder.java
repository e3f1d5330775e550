/*
 * Declares the chainable setters for a saved address row: its delivery data, a text id, and the
 * listener for clicks on the address.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel;

public interface SavedAddressModelBuilder {
  SavedAddressModelBuilder setDeliveryDataModel(DeliveryDataModel deliveryDataModel);

  SavedAddressModelBuilder setIdString(CharSequence idString);

  SavedAddressModelBuilder setAddressClickListener(SavedAddressModel.Listener addressClickListener);
}
