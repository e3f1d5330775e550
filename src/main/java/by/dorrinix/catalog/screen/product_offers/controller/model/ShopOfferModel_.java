/*
 * Row model for one shop offer. It carries a productOfferEntity and a listener and inflates
 * shop_offer_view. Equality and hashing use the entity's value but only whether a listener is
 * present, so rebuilding rows with new listener objects does not by itself mark them changed.
 * Bind-time validation fails if either attribute is changed after the model has been added.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ShopOfferModel_ extends ShopOfferModel implements GeneratedModel<ShopOfferModel.ShopOfferHolder> {
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, ShopOfferModel.ShopOfferHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShopOfferModel_)) return false;
    if (!super.equals(o)) return false;
    ShopOfferModel_ that = (ShopOfferModel_) o;
    // Entities are compared with their own equals, and a null entity equals only another null
    // entity.
    if (productOfferEntity != null ? !productOfferEntity.equals(that.productOfferEntity) : that.productOfferEntity != null) {
      return false;
    }
    // Only presence is compared, so two different non-null listeners still count as equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four empty slots come before the attribute hashes
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // A null entity adds 0 here, keeping the hash consistent with the null-tolerant equals above.
    result = 31 * result + (productOfferEntity != null ? productOfferEntity.hashCode() : 0);
    // The listener adds 1 or 0, matching equals. For example, with a parent hash of 0 and a null
    // entity, a set listener gives 1 and a missing one gives 0.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel<ShopOfferModel.ShopOfferHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(ShopOfferModel.ShopOfferHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ShopOfferModel.ShopOfferHolder holder) {
    // Nothing to release
  }

  @Override
  public String toString() {
    // The listener's own toString is printed even though equality only looks at whether it is
    // null.
    return "ShopOfferModel_{" +
        "productOfferEntity=" + productOfferEntity +
        ", listener=" + listener +
        "}" + super.toString();
  }

  @Override
  public ShopOfferModel.ShopOfferHolder createNewHolder(ViewParent parent) {
    // A new holder is created for each view, and the parent view is ignored.
    return new ShopOfferModel.ShopOfferHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.shop_offer_view;
  }
}
