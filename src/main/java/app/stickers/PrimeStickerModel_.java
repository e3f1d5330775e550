/*
 * Epoxy model for a single prime sticker with no fields of its own. Its equality, hashing and text
 * form defer to the parent, and its bind hooks check that the model's state is unchanged since it
 * was added to a controller.
 */
package app.stickers;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class PrimeStickerModel_ extends PrimeStickerModel
    implements GeneratedModel<PrimeStickerModel.PrimeStickerHolder> {
  public final PrimeStickerModel_ setPrimeStickerId() {
    // Every instance gets this same fixed id, so two of them added in one controller build would
    // share an id.
    id("prime_sticker");
    return this;
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PrimeStickerModel.PrimeStickerHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(PrimeStickerModel.PrimeStickerHolder object, int position) {
    // Checks again after binding, which catches changes made by the bind code itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The snapshot is taken after super.addTo, once the model belongs to the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // The exact class is checked before super.equals, and no fields are compared after it.
    if (!(o instanceof PrimeStickerModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Built only from super.hashCode and constants, so it changes only when the parent's state
    // does.
    return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "PrimeStickerModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public final PrimeStickerModel.PrimeStickerHolder createNewHolder(android.view.ViewParent parent) {
    return new PrimeStickerModel.PrimeStickerHolder();
  }

  @Override
  public final void unbind(PrimeStickerModel.PrimeStickerHolder epoxyHolder) {
  }
}
