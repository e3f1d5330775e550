/*
 * Epoxy model for a sticker row. Its equality, hashing and text form cover the sticker and whether
 * a listener is set, and its bind hooks check that these have not changed since the model was
 * added to a controller.
 */
package app.stickers;

import by.dorrinix.catalog.core.backend.entity.product.Sticker;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class AdvertStickerModel extends StickerModel
    implements GeneratedModel<StickerModel.StickerHolder> {
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, StickerModel.StickerHolder object, int position) {
    // Throws with this message if the state no longer matches what was recorded when the model was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(StickerModel.StickerHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the state snapshot that the bind hooks compare against is taken
    // once the model is in the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AdvertStickerModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AdvertStickerModel that = (AdvertStickerModel) o;
    Sticker sticker = this.sticker;
    if ((sticker == null) != (that.sticker == null)) {
      return false;
    }
    if ((sticker != null && !(sticker.equals(that.sticker)))) {
      return false;
    }
    // Only whether a listener is present counts, so two models with different listener objects
    // still compare equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = HashCodes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (sticker != null ? sticker.hashCode() : 0);
    // Matches equals by adding 1 or 0 for the listener; with sticker null and a listener set, the
    // result is 31 * c + 1, where c is the value from combineAndMultiply.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "AdvertStickerModel_{"
        + "sticker=" + sticker
        + ", listener=" + listener
        + "}"
        + super.toString();
  }

  @Override
  public final StickerModel.StickerHolder createNewHolder(android.view.ViewParent parent) {
    return new StickerModel.StickerHolder();
  }

  @Override
  public final void unbind(StickerModel.StickerHolder epoxyHolder) {
  }
}
