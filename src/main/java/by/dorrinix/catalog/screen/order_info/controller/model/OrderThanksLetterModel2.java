package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.R;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.q;
import com.airbnb.epoxy.v_2;
import hashing.ModelHashes;

public final class OrderThanksLetterModel2 extends OrderThanksLetterModel implements v_2<OrderThanksLetterModel.OrderThanksLetterHolder> {

  public OrderThanksLetterModel2() {
    super();
  }

  @Override
  public q m(long id) {
    super.m(id);
    return this;
  }

  /**
   * The literal is fixed, so repeated calls pass the same string to n.
   */
  public OrderThanksLetterModel2 orderThanksLetter() {
    n("orderThanksLetter");
    return this;
  }

  /**
   * titlePrime and messagePrime each set one resource. Calling either alone leaves the other field
   * as it was, so call both for the full prime text.
   */
  public OrderThanksLetterModel2 titlePrime() {
    q();
    titleRes = R.string.order_thanks_letter_title_prime;
    return this;
  }

  public OrderThanksLetterModel2 messagePrime() {
    q();
    messageRes = R.string.order_thanks_letter_message_prime;
    return this;
  }

  @Override
  public void d(m_2 controller) {
    controller.addInternal(this);
    e(controller);
  }

  @Override
  public OrderThanksLetterModel.OrderThanksLetterHolder w() {
    return new OrderThanksLetterModel.OrderThanksLetterHolder();
  }

  @Override
  public void t(OrderThanksLetterModel.OrderThanksLetterHolder holder) {
    // Intentionally empty.
  }

  @Override
  public void a(OrderThanksLetterModel.OrderThanksLetterHolder object, int position) {
    u(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void b(int position, OrderThanksLetterModel.OrderThanksLetterHolder object) {
    u(position, "The model was changed during the bind call.");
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
    int result = ModelHashes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // Example: with first-step value R, titleRes T and messageRes M, the hash is 31 * (R + T) + M,
    // and int overflow wraps silently.
    result += titleRes;
    result = 31 * result + messageRes;
    return result;
  }

  @Override
  public String toString() {
    return "OrderThanksLetterModel_{"
        + "title=" + titleRes
        + ", message=" + messageRes
        + "}"
        + super.toString();
  }
}
