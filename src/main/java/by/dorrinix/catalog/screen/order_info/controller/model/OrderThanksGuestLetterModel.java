package by.dorrinix.catalog.screen.order_info.controller.model;

import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.q;
import com.airbnb.epoxy.v_2;
import hashing.ModelHashes;

/**
 * Has no fields of its own, so equality and hash come from the superclass alone. Any two instances
 * with equal superclass state compare equal.
 */
public final class OrderThanksGuestLetterModel extends GuestOrderThanksModel implements v_2<GuestOrderThanksModel.GuestOrderThanksHolder> {

  public OrderThanksGuestLetterModel() {
    super();
  }

  @Override
  public q m(long id) {
    super.m(id);
    return this;
  }

  public OrderThanksGuestLetterModel guestOrderThanksLetter() {
    // The literal is fixed, so every call passes the same string to n.
    n("guestOrderThanksLetter");
    return this;
  }

  @Override
  public void d(m_2 controller) {
    controller.addInternal(this);
    e(controller);
  }

  @Override
  public GuestOrderThanksModel.GuestOrderThanksHolder w() {
    return new GuestOrderThanksModel.GuestOrderThanksHolder();
  }

  @Override
  public void t(GuestOrderThanksModel.GuestOrderThanksHolder holder) {
    // Intentionally empty.
  }

  @Override
  public void a(GuestOrderThanksModel.GuestOrderThanksHolder object, int position) {
    u(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void b(int position, GuestOrderThanksModel.GuestOrderThanksHolder object) {
    u(position, "The model was changed during the bind call.");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderThanksGuestLetterModel)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Uses combine rather than combineAndMultiply as the sibling models do, since no field terms
    // follow.
    int result = ModelHashes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    return result;
  }

  @Override
  public String toString() {
    return "OrderThanksGuestLetterModel_{"
        + "}"
        + super.toString();
  }
}
