/*
 * Epoxy model for the skeleton of a section title, adding no fields to SectionTitleSkeletonModel.
 * It only connects the superclass to Epoxy. addTo records the model for debug checks, the pre- and
 * post-bind hooks confirm that nothing changed since then, and equality and hash depend on the
 * superclass state alone.
 */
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

  @Override public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, SectionTitleSkeletonModel.SectionTitleSkeletonHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public final void handlePostBind(SectionTitleSkeletonModel.SectionTitleSkeletonHolder holder, int position) {
    // This post-bind check catches state changed by the bind code itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShopSectionTitleSkeletonModel)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override public final int hashCode() {
    // No field terms follow, so the hash is the superclass hash mixed through HashCodes.combine
    // with the fixed constants.
    return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
  }

  @Override public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public final String toString() {
    return "ShopSectionTitleSkeletonModel_{"
        + "}"
        + super.toString();
  }

  @Override public final SectionTitleSkeletonModel.SectionTitleSkeletonHolder createNewHolder(android.view.ViewParent parent) {
    // parent is not used, and each call returns a new holder.
    return new SectionTitleSkeletonHolder();
  }

  @Override
  public final void unbind(SectionTitleSkeletonModel.SectionTitleSkeletonHolder holder) {

  }

  // endregion
}
