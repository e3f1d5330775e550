/*
 * Epoxy model for the prime shop info row in the cart, adding chainable setters, debug-time checks
 * against changes and value equality on top of PrimeShopInfoModel. Each setter calls onMutation
 * before writing, and addTo records the model's state when it joins a controller. The bind hooks
 * then check that the state is unchanged, so shop id, name, margin and listener must all be set
 * before addTo. Equality covers shop id, name and top margin by value, and covers the listener
 * only by whether one is present.
 */
package by.dorrinix.catalog.screen.cart.controller.model;

import by.dorrinix.catalog.screen.cart.controller.CartPositionsController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

/**
 * The Epoxy model for {@link PrimeShopInfoModel}.
 */
public class CartShopPrimeModel extends PrimeShopInfoModel implements
    GeneratedModel<PrimeShopInfoModel.PrimeShopInfoHolder> {

  public CartShopPrimeModel setListener(CartPositionsController.CartPositionsListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public CartShopPrimeModel setShopId(Long shopId) {
    // shopId is a boxed Long and may be null; equals and hashCode both treat null as a distinct
    // value.
    onMutation();
    this.shopId = shopId;
    return this;
  }

  public CartShopPrimeModel setShopName(String shopName) {
    onMutation();
    // The shop name is stored in the shopInfo field, which toString prints under the label
    // shopName.
    this.shopInfo = shopName;
    return this;
  }

  public CartShopPrimeModel setTopMargin(int topMargin) {
    onMutation();
    this.topMargin = topMargin;
    return this;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PrimeShopInfoModel.PrimeShopInfoHolder holder, int position) {
    // Fails if any field changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(PrimeShopInfoModel.PrimeShopInfoHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state checked by both bind hooks; it must come after super.addTo.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CartShopPrimeModel)) return false;
    if (!super.equals(o)) return false;
    CartShopPrimeModel that = (CartShopPrimeModel) o;
    if (shopId != null ? !shopId.equals(that.shopId) : that.shopId != null) return false;
    if (shopInfo != null ? !shopInfo.equals(that.shopInfo) : that.shopInfo != null) return false;
    // A listener counts only as present or absent, so replacing one non-null listener with another
    // does not make two models unequal.
    if ((listener == null) != (that.listener == null)) return false;
    // topMargin is compared by value, so margins of 0 and 8 make two otherwise identical models
    // unequal.
    if (topMargin != that.topMargin) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // shopId is added to the seed without a multiplier; each later field multiplies the running
    // result by 31 first.
    result = result + (shopId != null ? shopId.hashCode() : 0);
    result = 31 * result + (shopInfo != null ? shopInfo.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    // The margin enters the hash directly, e.g. with topMargin 8 the last step is 31 * result + 8.
    result = 31 * result + topMargin;
    return result;
  }

  @Override
  public CartShopPrimeModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(PrimeShopInfoModel.PrimeShopInfoHolder holder) {
    // Nothing to release for this holder.
  }

  @Override
  public String toString() {
    return "CartShopPrimeModel_{" +
        "shopId=" + shopId +
        ", shopName=" + shopInfo +
        ", listener=" + listener +
        ", topMargin=" + topMargin +
        "}" + super.toString();
  }

  @Override
  public PrimeShopInfoModel.PrimeShopInfoHolder createNewHolder(android.view.ViewParent parent) {
    // The parent is not used; each call returns a fresh holder.
    return new PrimeShopInfoModel.PrimeShopInfoHolder();
  }
}
