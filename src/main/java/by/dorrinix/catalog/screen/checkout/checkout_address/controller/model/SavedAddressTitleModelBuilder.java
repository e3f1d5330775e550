/*
 * Chainable setters for the saved address title row: whether an address can be added, a text id,
 * and its listener.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model;

public interface SavedAddressTitleModelBuilder {
  SavedAddressTitleModelBuilder setCanAddAddress(boolean canAddAddress);

  SavedAddressTitleModelBuilder setIdString(CharSequence idString);

  SavedAddressTitleModelBuilder setListener(SavedAddressTitleModel.Listener listener);
}
