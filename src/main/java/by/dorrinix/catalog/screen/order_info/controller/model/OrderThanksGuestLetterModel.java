/*
 * Epoxy list model for the guest order thanks letter; it adds no fields to GuestOrderThanksModel.
 * guestOrderThanksLetter() derives the id from a fixed string, so every model set up through it
 * gets the same id. equals checks only the class and the inherited state, and hashCode combines
 * the inherited hash with no fields of its own, so two instances differ only where the base model
 * does.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class OrderThanksGuestLetterModel extends GuestOrderThanksModel implements GeneratedModel<GuestOrderThanksModel.GuestOrderThanksHolder> {

  public OrderThanksGuestLetterModel() {
    super();
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  public OrderThanksGuestLetterModel guestOrderThanksLetter() {
    id("guestOrderThanksLetter");
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public GuestOrderThanksModel.GuestOrderThanksHolder createNewHolder(android.view.ViewParent parent) {
    return new GuestOrderThanksModel.GuestOrderThanksHolder();
  }

  @Override
  public void unbind(GuestOrderThanksModel.GuestOrderThanksHolder holder) {
    // Intentionally empty.
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, GuestOrderThanksModel.GuestOrderThanksHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(GuestOrderThanksModel.GuestOrderThanksHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderThanksGuestLetterModel)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  /**
   * Calls combine, not combineAndMultiply as the other models here do, and adds nothing after it,
   * because this class has no fields.
   */
  @Override
  public int hashCode() {
    return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
  }

  @Override
  public String toString() {
    return "OrderThanksGuestLetterModel_{"
        + "}"
        + super.toString();
  }
}
