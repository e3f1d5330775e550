/*
 * Epoxy model for the loading skeleton of the rating block, adding no fields to
 * RatingSkeletonModel. setRatingSkeletonId assigns the fixed id "rating_skeleton". The remaining
 * members only pass Epoxy's add and bind checks through to the superclass, so two instances are
 * equal whenever the superclass says they are.
 */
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
    // Because the string id is constant, every skeleton built this way is matched as the same item
    // across rebuilds, and two of them in one build would share the id.
    id("rating_skeleton");
    return this;
  }

  // endregion


  // region epoxy generated code

  @Override public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, RatingSkeletonModel.RatingSkeletonHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public final void handlePostBind(RatingSkeletonModel.RatingSkeletonHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShopRatingSkeletonModel)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override public final int hashCode() {
    // With no own fields, the hash is the superclass hash passed through HashCodes.combine, with
    // no field terms added afterwards.
    return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
  }

  @Override public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public final String toString() {
    return "ShopRatingSkeletonModel_{"
        + "}"
        + super.toString();
  }

  @Override public final RatingSkeletonModel.RatingSkeletonHolder createNewHolder(android.view.ViewParent parent) {
    return new RatingSkeletonHolder();
  }

  @Override
  public final void unbind(RatingSkeletonModel.RatingSkeletonHolder holder) {

  }

  // endregion
}
