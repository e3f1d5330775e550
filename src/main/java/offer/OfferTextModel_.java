/*
 * Epoxy model for an offer text block whose only own state is offerTextEntity. Its equality,
 * hashing and text form cover that entity plus the parent's state, and its bind hooks fail if the
 * state changes after the model is added to a controller.
 */
package offer;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class OfferTextModel_ extends OfferTextModel
    implements GeneratedModel<OfferTextModel.OfferTextHolder> {
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OfferTextModel.OfferTextHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(OfferTextModel.OfferTextHolder object, int position) {
    // Checks again after binding, which catches changes made by the bind code itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Recording happens after super.addTo, so the snapshot matches the model as added.
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OfferTextModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OfferTextModel_ that = (OfferTextModel_) o;
    // A null on exactly one side makes the models unequal; when both are null they are equal
    // without calling equals.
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
    // The entity hash is added directly, so a null entity leaves the combined value unchanged.
    result = result + (offerTextEntity != null ? offerTextEntity.hashCode() : 0);
    return result;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "OfferTextModel_{"
        + "offerTextEntity=" + offerTextEntity
        + "}"
        + super.toString();
  }

  @Override
  public final OfferTextModel.OfferTextHolder createNewHolder(android.view.ViewParent parent) {
    return new OfferTextModel.OfferTextHolder();
  }

  @Override
  public final void unbind(OfferTextModel.OfferTextHolder epoxyHolder) {
  }
}
