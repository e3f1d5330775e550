package app.shop.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class ShopRatingSkeletonModel
  extends RatingSkeletonModel
  implements GeneratedModel<RatingSkeletonModel.RatingSkeletonHolder> {

  // region setters

  public final ShopRatingSkeletonModel setRatingSkeletonId() {
    // Passes the fixed key "rating_skeleton" to n, so every instance built through this setter
    // carries the same key.
    n("rating_skeleton");
    return this;
  }

  // endregion


  // region epoxy generated code

  @Override public final void a(Object holder, int position) {
    u(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override public final void b(int position, Object holder) {
    u(position, "The model was changed during the bind call.");
  }

  @Override public final void d(EpoxyController controller) {
    controller.addInternal(this);
    e(controller);
  }

  /**
   * Adds no fields, so equality rests entirely on the type check and the superclass.
   */
  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShopRatingSkeletonModel)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  /**
   * Unlike the models with fields, uses combine and adds no field hash after it, matching equals.
   */
  @Override public final int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    return result;
  }

  @Override public final EpoxyModel m(long id) {
    super.m(id);
    return this;
  }

  @Override
  public final void t(Object holder) {

  }

  @Override public final String toString() {
    return "ShopRatingSkeletonModel_{"
        + "}"
        + super.toString();
  }

  @Override public final EpoxyHolder w() {
    return new RatingSkeletonHolder();
  }

  @Override
  public final void t(EpoxyHolder holder) {

  }

  // endregion
}
