/*
 * Epoxy list model for the cart's checkout row, using product_checkout_view and a new
 * CheckoutHolder per view. Its state is recorded when it is added to a controller and re-checked
 * before and after each bind, so a checkoutModel changed later is reported. equals and hashCode
 * use checkoutModel's value but only whether checkoutListener is set. Epoxy's diffing thus rebinds
 * the row when the checkout data changes, not when the listener object is swapped.
 */
package by.dorrinix.catalog.screen.cart.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

public class ProductCheckoutModel_ extends ProductCheckoutModel implements GeneratedModel<ProductCheckoutModel.CheckoutHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash right after adding; handlePreBind and handlePostBind compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public ProductCheckoutModel_ id(long id) {
    // Narrows the return type so chained calls keep the subclass.
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(ProductCheckoutModel.CheckoutHolder object, int position) {
    // Fails under validation if bind() changed checkoutModel or listener presence.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.product_checkout_view;
  }

  @Override
  public ProductCheckoutModel.CheckoutHolder createNewHolder(ViewParent parent) {
    return new ProductCheckoutModel.CheckoutHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      ProductCheckoutModel.CheckoutHolder object, int position) {
    // Fails under validation if the model changed between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(ProductCheckoutModel.CheckoutHolder object) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProductCheckoutModel_)) return false;
    if (!super.equals(o)) return false;
    ProductCheckoutModel_ that = (ProductCheckoutModel_) o;
    if (checkoutModel != null ? !checkoutModel.equals(that.checkoutModel) : that.checkoutModel != null) {
      return false;
    }
    // Presence only: two different non-null listeners still compare equal.
    if ((checkoutListener == null) != (that.checkoutListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four multiply-by-31 steps with nothing added, which scale the result before checkoutModel
    // and the listener flag are mixed in.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (checkoutModel != null ? checkoutModel.hashCode() : 0);
    result = 31 * result + (checkoutListener != null ? 1 : 0);
    // A set listener adds 1, so with base hash 0 and null checkoutModel the result is 1, or 0
    // without a listener.
    return result;
  }

  @Override
  public String toString() {
    // The listener is printed under the label listener, although the field is checkoutListener.
    return ClockUtils.newBuilder("ProductCheckoutModel_{checkoutModel=").append(checkoutModel)
        .append(", listener=").append(checkoutListener).append("}")
        .append(super.toString()).toString();
  }
}
