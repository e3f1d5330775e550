/*
 * Epoxy model for a cart shop row that adds chainable setters, debug-time checks against changes
 * and value equality on top of CartShopModel. Each setter marks a mutation before writing its
 * field, and addTo registers the model and records its state. The pre- and post-bind hooks check
 * that this state has not changed, so every field must be set before the model is added to a
 * controller.
 */
package by.dorrinix.catalog.screen.cart.controller.model;

import by.dorrinix.catalog.screen.cart.controller.CartPositionsController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

/**
 * The Epoxy model for {@link CartShopModel}.
 */
public class CartShopModel2 extends CartShopModel implements
    GeneratedModel<CartShopModel.ShopViewHolder> {

  public CartShopModel2 setShopEntity(CartShopEntity cartShopEntity) {
    // onMutation comes before the write so Epoxy's debug validation can reject a change to a model
    // already added to a controller.
    onMutation();
    this.cartShopEntity = cartShopEntity;
    return this;
  }

  public CartShopModel2 setListener(CartPositionsController.CartPositionsListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CartShopModel.ShopViewHolder holder, int position) {
    // Compares current state with what addWithDebugValidation recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CartShopModel.ShopViewHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation runs after super.addTo and records the state the bind hooks later
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CartShopModel2)) return false;
    if (!super.equals(o)) return false;
    CartShopModel2 that = (CartShopModel2) o;
    if (cartShopEntity != null ? !cartShopEntity.equals(that.cartShopEntity) : that.cartShopEntity != null) return false;
    // Listeners are compared only by being null or not, so swapping one non-null listener for
    // another leaves the models equal.
    if ((listener == null) != (that.listener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The first field is added to the combined seed without the 31 multiplier, later fields use 31
    // * result, and the listener adds 1 or 0 to match equals.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (cartShopEntity != null ? cartShopEntity.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public CartShopModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(CartShopModel.ShopViewHolder holder) {
    // Nothing to release for this holder.
  }

  @Override
  public String toString() {
    // The label CartShopModel_ differs from this class's name.
    return "CartShopModel_{" +
        "cartShopEntity=" + cartShopEntity +
        ", listener=" + listener +
        "}" + super.toString();
  }

  @Override
  public CartShopModel.ShopViewHolder createNewHolder(android.view.ViewParent parent) {
    return new CartShopModel.ShopViewHolder();
  }
}
