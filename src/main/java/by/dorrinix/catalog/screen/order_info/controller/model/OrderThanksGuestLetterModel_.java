/*
 * Models the guest thank-you letter block of the order info screen as a list item bound to
 * R.layout.guest_order_thanks_letter_view. It adds no fields, so equals, hashCode and toString
 * come down to the parent's results. The state that addTo records is whatever the parent hashes.
 * The bind hooks recheck that state, so no parent field may change between adding and binding.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderThanksGuestLetterModel_ extends OrderThanksGuestLetterModel implements GeneratedModel<OrderThanksGuestLetterModel.OrderThanksGuestLetterHolder> {

  public OrderThanksGuestLetterModel_() {
    super();
  }

  /**
   * Returns EpoxyModel, so a chain continued on the result sees only the general type.
   */
  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, OrderThanksGuestLetterModel.OrderThanksGuestLetterHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderThanksGuestLetterModel.OrderThanksGuestLetterHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public OrderThanksGuestLetterModel.OrderThanksGuestLetterHolder createNewHolder(ViewParent parent) {
    return new OrderThanksGuestLetterModel.OrderThanksGuestLetterHolder();
  }

  @Override
  public void unbind(OrderThanksGuestLetterModel.OrderThanksGuestLetterHolder holder) {
    // Nothing to release on unbind.
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.guest_order_thanks_letter_view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Only the exact-type check and the parent's equality decide the result.
    if (!(o instanceof OrderThanksGuestLetterModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With no fields of its own, these zero terms just multiply the parent hash by 31 four times:
    // a parent hash of 1 becomes 923521.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public String toString() {
    // Empty braces, followed by the parent's string.
    return "OrderThanksGuestLetterModel_{" +
        "}" + super.toString();
  }
}
