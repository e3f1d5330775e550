/*
 * Epoxy list model for the order thanks letter, holding a title and a message string resource.
 * orderThanksLetter() gives it a fixed string id, and titlePrime and messagePrime switch those
 * resources to fixed prime variants after onMutation(). equals and hashCode compare the two
 * resource ids on top of the inherited state, and the bind hooks check that they did not change
 * after the model was added.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class OrderThanksLetterModel2 extends OrderThanksLetterModel implements GeneratedModel<OrderThanksLetterModel.OrderThanksLetterHolder> {

  public OrderThanksLetterModel2() {
    super();
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  public OrderThanksLetterModel2 orderThanksLetter() {
    id("orderThanksLetter");
    return this;
  }

  /**
   * Takes no argument and can only pick one title resource; no setter here stores any other value.
   */
  public OrderThanksLetterModel2 titlePrime() {
    onMutation();
    titleRes = R.string.order_thanks_letter_title_prime;
    return this;
  }

  public OrderThanksLetterModel2 messagePrime() {
    onMutation();
    messageRes = R.string.order_thanks_letter_message_prime;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public OrderThanksLetterModel.OrderThanksLetterHolder createNewHolder(android.view.ViewParent parent) {
    return new OrderThanksLetterModel.OrderThanksLetterHolder();
  }

  @Override
  public void unbind(OrderThanksLetterModel.OrderThanksLetterHolder holder) {
    // Intentionally empty.
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderThanksLetterModel.OrderThanksLetterHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderThanksLetterModel.OrderThanksLetterHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderThanksLetterModel2)) return false;
    if (!super.equals(o)) return false;
    OrderThanksLetterModel2 that = (OrderThanksLetterModel2) o;
    if (titleRes != that.titleRes) return false;
    return messageRes == that.messageRes;
  }

  @Override
  public int hashCode() {
    // Example: with titleRes a and messageRes b, the result is (h + a) * 31 + b, where h is the
    // combined base value.
    int result = HashCodes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result += titleRes;
    result = 31 * result + messageRes;
    return result;
  }

  @Override
  public String toString() {
    // Prints the raw resource ids, not the resolved strings.
    return "OrderThanksLetterModel_{"
        + "title=" + titleRes
        + ", message=" + messageRes
        + "}"
        + super.toString();
  }
}
