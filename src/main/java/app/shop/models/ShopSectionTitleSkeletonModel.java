package app.shop.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Реализация модели скилетона заголовка стектии
 */
public final class ShopSectionTitleSkeletonModel
  extends SectionTitleSkeletonModel
  implements GeneratedModel<SectionTitleSkeletonModel.SectionTitleSkeletonHolder> {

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
    if (!(o instanceof ShopSectionTitleSkeletonModel)) return false;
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
    super.m(id);
    return this;
  }

  @Override
  public final void t(Object holder) {

  }

  @Override public final String toString() {
    return "ShopSectionTitleSkeletonModel_{"
        + "}"
        + super.toString();
  }

  /**
   * Each call returns a new holder instance.
   */
  @Override public final EpoxyHolder w() {
    return new SectionTitleSkeletonHolder();
  }

  @Override
  public final void t(EpoxyHolder holder) {

  }

  // endregion
}
