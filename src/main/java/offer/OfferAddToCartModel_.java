/*
 * Epoxy model for the offer add-to-cart block, holding a listener and an add-to-cart entity set
 * through chained setters. The entity takes full part in equality and hashing, but the listener
 * counts only by whether it is present. The bind hooks fail if either field changes after the
 * model is added to a controller.
 */
package offer;

import by.dorrinix.catalog.screen.offer.controller.OfferController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class OfferAddToCartModel_ extends OfferAddToCartModel
    implements GeneratedModel<OfferAddToCartModel.OfferAddToCartHolder> {
  public final OfferAddToCartModel_ setOfferAddToCartId() {
    // Every instance shares this fixed id, so only one should be added per controller build.
    id("offerAddToCart");
    return this;
  }

  public final OfferAddToCartModel_ setListener(
      OfferController.OfferListener listener) {
    // onMutation runs before the write, so the library can reject a change to a model that has
    // already been added.
    onMutation();
    this.listener = listener;
    return this;
  }

  public final OfferAddToCartModel_ setOfferAddToCartEntity(OfferAddToCartModel.AddToCartEntity offerAddToCartEntity) {
    onMutation();
    this.offerAddToCartEntity = offerAddToCartEntity;
    return this;
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OfferAddToCartModel.OfferAddToCartHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(OfferAddToCartModel.OfferAddToCartHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OfferAddToCartModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OfferAddToCartModel_ that = (OfferAddToCartModel_) o;
    // The listener counts only by presence, so swapping one listener for another does not by
    // itself mark the model as changed.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((offerAddToCartEntity == null) != (that.offerAddToCartEntity == null)) {
      return false;
    }
    if ((offerAddToCartEntity != null
        && !(offerAddToCartEntity.equals(that.offerAddToCartEntity)))) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = HashCodes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // There is no multiply before the first field; with a listener set and a null entity, the
    // result is 31 * (c + 1), where c is the value from combineAndMultiply.
    result = result + (listener != null ? 1 : 0);
    result = 31 * result + (offerAddToCartEntity != null ? offerAddToCartEntity.hashCode() : 0);
    return result;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "OfferAddToCartModel_{"
        + "listener=" + listener
        + ", offerAddToCartEntity=" + offerAddToCartEntity
        + "}"
        + super.toString();
  }

  @Override
  protected final OfferAddToCartModel.OfferAddToCartHolder createNewHolder(android.view.ViewParent parent) {
    return new OfferAddToCartModel.OfferAddToCartHolder();
  }

  @Override
  public final void unbind(OfferAddToCartModel.OfferAddToCartHolder epoxyHolder) {
  }
}
