/*
 * Completes OfferAddToCartModel as an Epoxy model for the add-to-cart row. The row is driven by a
 * listener and an entity. Adding the model arms Epoxy's debug checks, which throw if the model
 * changes after it has been added or while it is being bound. For diffing, the entity is compared
 * by value, but the listener is compared only by whether it is present. The holder and layout are
 * supplied here as well.
 */
package by.dorrinix.catalog.screen.offer.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OfferAddToCartModel_ extends OfferAddToCartModel
    implements GeneratedModel<OfferAddToCartModel.OfferAddToCartHolder> {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's current hashCode so the pre-bind and post-bind checks can detect later
    // changes.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(OfferAddToCartHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, OfferAddToCartHolder holder,
      int position) {
    // Throws if a setter ran after addTo; the message says which stage detected it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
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
    // Only whether a listener is set matters here. Replacing one non-null listener with another
    // keeps the models equal, so the swap by itself does not trigger a rebind.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (offerAddToCartEntity != null ? !offerAddToCartEntity.equals(that.offerAddToCartEntity) : that.offerAddToCartEntity != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // These steps only scale the base hash by 31^4; they add no attribute data.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Mirrors equals: the listener adds 1 when it is present and 0 when it is null, so any two
    // non-null listeners hash the same.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (offerAddToCartEntity != null ? offerAddToCartEntity.hashCode() : 0);
    return result;
  }

  @Override
  public EpoxyModel<OfferAddToCartHolder> id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Nothing is released on unbind; the holder's views are reused as they are.
   */
  @Override
  public void unbind(OfferAddToCartHolder holder) {
  }

  @Override
  public String toString() {
    return "OfferAddToCartModel_{"
        + "listener=" + listener
        + ", offerAddToCartEntity=" + offerAddToCartEntity
        + "}" + super.toString();
  }

  @Override
  public OfferAddToCartHolder createNewHolder(ViewParent parent) {
    return new OfferAddToCartHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.offer_add_to_cart_view;
  }
}
