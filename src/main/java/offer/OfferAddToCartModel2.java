package offer;

import by.dorrinix.catalog.screen.offer.controller.OfferController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * listener counts toward equality only by being null or not. offerAddToCartEntity is compared by
 * value.
 */
public final class OfferAddToCartModel2 extends OfferAddToCartModel
    implements GeneratedModel<OfferAddToCartModel.OfferAddToCartHolder> {
  public final OfferAddToCartModel2 setOfferAddToCartId() {
    // The string is fixed, so every instance set up through this method passes the same value to
    // n.
    n("offerAddToCart");
    return this;
  }

  public final OfferAddToCartModel2 setListener(
      OfferController.OfferListener listener) {
    q();
    this.listener = listener;
    return this;
  }

  public final OfferAddToCartModel2 setOfferAddToCartEntity(OfferAddToCartModel.AddToCartEntity offerAddToCartEntity) {
    q();
    this.offerAddToCartEntity = offerAddToCartEntity;
    return this;
  }

  @Override
  public final void a(Object object, int position) {
    // The cast throws ClassCastException for any other holder type before u runs.
    OfferAddToCartModel.OfferAddToCartHolder holder = (OfferAddToCartModel.OfferAddToCartHolder) object;
    u(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void b(int position, Object object) {
    OfferAddToCartModel.OfferAddToCartHolder holder = (OfferAddToCartModel.OfferAddToCartHolder) object;
    u(position, "The model was changed during the bind call.");
  }

  @Override
  public final void d(EpoxyController controller) {
    controller.addInternal(this);
    e(controller);
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OfferAddToCartModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OfferAddToCartModel2 that = (OfferAddToCartModel2) o;
    // Two different non-null listeners leave the models equal, so replacing the listener alone
    // does not make this model compare as changed.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((offerAddToCartEntity == null) != (that.offerAddToCartEntity == null)) {
      return false;
    }
    if ((offerAddToCartEntity != null
        && !(offerAddToCartEntity.equals(that.offerAddToCartEntity)))) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = HashCodes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // This mirrors equals: listener adds 1 when present and 0 when absent, never its own hashCode.
    // That keeps equal models at equal hashes.
    result = result + (listener != null ? 1 : 0);
    result = 31 * result + (offerAddToCartEntity != null ? offerAddToCartEntity.hashCode() : 0);
    return result;
  }

  @Override
  public final EpoxyModel m(long id) {
    super.m(id);
    return this;
  }

  @Override
  public final void t(Object object) {
    OfferAddToCartModel.OfferAddToCartHolder holder = (OfferAddToCartModel.OfferAddToCartHolder) object;
  }

  @Override
  public final String toString() {
    return "OfferAddToCartModel_{"
        + "listener=" + listener
        + ", offerAddToCartEntity=" + offerAddToCartEntity
        + "}"
        + super.toString();
  }

  @Override
  public final EpoxyHolder w() {
    return new OfferAddToCartModel.OfferAddToCartHolder();
  }

  @Override
  public final void t(EpoxyHolder epoxyHolder) {
    OfferAddToCartModel.OfferAddToCartHolder holder = (OfferAddToCartModel.OfferAddToCartHolder) epoxyHolder;
  }
}
