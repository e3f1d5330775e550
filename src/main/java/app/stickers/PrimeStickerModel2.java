package app.stickers;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * This class holds no fields of its own, so equality and hash come from the superclass plus a type
 * check.
 */
public final class PrimeStickerModel2 extends PrimeStickerModel
    implements GeneratedModel<PrimeStickerModel.PrimeStickerHolder> {
  public final PrimeStickerModel2 setPrimeStickerId() {
    // The string is fixed, so every instance set up through this method passes the same value to
    // n.
    n("prime_sticker");
    return this;
  }

  @Override
  public final void a(Object object, int position) {
    PrimeStickerModel.PrimeStickerHolder holder = (PrimeStickerModel.PrimeStickerHolder) object;
    u(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void b(int position, Object object) {
    PrimeStickerModel.PrimeStickerHolder holder = (PrimeStickerModel.PrimeStickerHolder) object;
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
    if (!(o instanceof PrimeStickerModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // Equality reduces to being this type and passing super.equals.
    return true;
  }

  @Override
  public final int hashCode() {
    // Every argument except super.hashCode() is a constant, and no field is added afterward. The
    // result therefore changes only when the superclass hash does.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    return result;
  }

  @Override
  public final EpoxyModel m(long id) {
    super.m(id);
    return this;
  }

  @Override
  public final void t(Object object) {
    PrimeStickerModel.PrimeStickerHolder holder = (PrimeStickerModel.PrimeStickerHolder) object;
  }

  @Override
  public final String toString() {
    return "PrimeStickerModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public final EpoxyHolder w() {
    return new PrimeStickerModel.PrimeStickerHolder();
  }

  @Override
  public final void t(EpoxyHolder epoxyHolder) {
    PrimeStickerModel.PrimeStickerHolder holder = (PrimeStickerModel.PrimeStickerHolder) epoxyHolder;
  }
}
