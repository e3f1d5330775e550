package offer;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * offerTextEntity is the only field this class compares, hashes and prints. Everything else comes
 * from the superclass.
 */
public final class OfferTextModel2 extends OfferTextModel
    implements GeneratedModel<OfferTextModel.OfferTextHolder> {
  @Override
  public final void a(Object object, int position) {
    OfferTextModel.OfferTextHolder holder = (OfferTextModel.OfferTextHolder) object;
    u(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void b(int position, Object object) {
    OfferTextModel.OfferTextHolder holder = (OfferTextModel.OfferTextHolder) object;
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
    // Because of the instanceof check, this equals never matches a plain superclass instance, even
    // one with matching fields.
    if (!(o instanceof OfferTextModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OfferTextModel2 that = (OfferTextModel2) o;
    if ((offerTextEntity == null) != (that.offerTextEntity == null)) {
      return false;
    }
    if ((offerTextEntity != null && !(offerTextEntity.equals(that.offerTextEntity)))) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = HashCodes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // A null entity contributes 0, the same as an entity whose hashCode is 0.
    result = result + (offerTextEntity != null ? offerTextEntity.hashCode() : 0);
    return result;
  }

  @Override
  public final EpoxyModel m(long id) {
    super.m(id);
    return this;
  }

  @Override
  public final void t(Object object) {
    OfferTextModel.OfferTextHolder holder = (OfferTextModel.OfferTextHolder) object;
  }

  @Override
  public final String toString() {
    return "OfferTextModel_{"
        + "offerTextEntity=" + offerTextEntity
        + "}"
        + super.toString();
  }

  @Override
  public final EpoxyHolder w() {
    // Each call returns a new holder; none is kept or reused here.
    return new OfferTextModel.OfferTextHolder();
  }

  @Override
  public final void t(EpoxyHolder epoxyHolder) {
    OfferTextModel.OfferTextHolder holder = (OfferTextModel.OfferTextHolder) epoxyHolder;
  }
}
