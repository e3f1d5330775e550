/*
 * Epoxy list model for one cart-shop row that uses the cart_shop_view layout and a fresh
 * CartShopHolder per view. When the model is added, its state is recorded. It is then checked
 * before and after binding, so any change to cartShopEntity once it is in a controller is
 * reported. equals and hashCode count the entity's value but only whether a listener is present,
 * so Epoxy's diffing rebinds a row when the entity changes.
 */
package by.dorrinix.catalog.screen.cart.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

public class CartShopModel_ extends CartShopModel implements GeneratedModel<CartShopModel.CartShopHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's current hash after the normal add so that the pre-bind and post-bind
    // checks have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public CartShopModel_ id(long id) {
    // Returns this typed as the subclass so calls can be chained without a cast.
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(CartShopModel.CartShopHolder object, int position) {
    // Throws, when validation is on, if bind() itself changed a field that feeds hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.cart_shop_view;
  }

  @Override
  public CartShopModel.CartShopHolder createNewHolder(ViewParent parent) {
    return new CartShopModel.CartShopHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CartShopModel.CartShopHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The holder keeps nothing that needs releasing, so unbinding does no work.
   */
  @Override
  public void unbind(CartShopModel.CartShopHolder object) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CartShopModel_)) return false;
    if (!super.equals(o)) return false;
    CartShopModel_ that = (CartShopModel_) o;
    if (cartShopEntity != null ? !cartShopEntity.equals(that.cartShopEntity) : that.cartShopEntity != null) {
      return false;
    }
    // Listeners count only by presence: two models with different non-null listeners are equal, so
    // swapping the listener alone triggers no rebind.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each of these four steps only multiplies by 31; with a null entity and no listener the
    // result is super.hashCode() times 31 to the sixth, for example 1 becomes 887503681, with int
    // overflow wrapping silently for larger inputs.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (cartShopEntity != null ? cartShopEntity.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the entity and listener in braces, followed by the base model's own text.
    return ClockUtils.newBuilder("CartShopModel_{cartShopEntity=").append(cartShopEntity)
        .append(", listener=").append(listener).append("}")
        .append(super.toString()).toString();
  }
}
