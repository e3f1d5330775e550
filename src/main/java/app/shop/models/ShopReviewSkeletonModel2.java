package app.shop.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class ShopReviewSkeletonModel2
  extends ShopReviewSkeletonModel
  implements GeneratedModel<ShopReviewSkeletonModel.ShopReviewSkeletonHolder> {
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
   * No fields are added, so equality depends only on the type check and the superclass.
   */
  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShopReviewSkeletonModel2)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  /**
   * Uses combine with no field hash after it, matching an equals that compares no fields.
   */
  @Override public final int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    return result;
  }

  @Override public final EpoxyModel m(long id) {
    // Returns this instance after the superclass sets the id, so chained calls keep this model.
    super.m(id);
    return this;
  }

  @Override
  public final void t(Object holder) {

  }

  @Override public final String toString() {
    return "ShopReviewSkeletonModel_{"
        + "}"
        + super.toString();
  }

  @Override public final EpoxyHolder w() {
    return new ShopReviewSkeletonHolder();
  }

  @Override
  public final void t(EpoxyHolder holder) {

  }

  // endregion
}
