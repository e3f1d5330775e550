/*
 * Epoxy model for the cart's checkout row, adding chainable setters, debug-time checks against
 * changes and value equality on top of ProductCheckoutModel. Each setter calls onMutation before
 * writing, addTo records the model's state as it joins a controller, and the pre- and post-bind
 * hooks fail if that state changed afterwards. Equality compares the checkout model by value and
 * the listener only by presence, so the checkout model and listener must both be set before addTo.
 */
package by.dorrinix.catalog.screen.cart.controller.model;

import by.dorrinix.catalog.screen.cart.controller.CartPositionsController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

/**
 * The Epoxy model for {@link ProductCheckoutModel}.
 */
public class ProductCheckoutModel2 extends ProductCheckoutModel implements
    GeneratedModel<ProductCheckoutModel.CheckoutHolder> {

  /**
   * Writing after the model is in a controller is rejected by onMutation under debug validation.
   */
  public ProductCheckoutModel2 setCheckoutModel(CheckoutModel checkoutModel) {
    onMutation();
    this.checkoutModel = checkoutModel;
    return this;
  }

  /**
   * The listener is stored in the checkoutListener field, which toString prints under the label
   * listener.
   */
  public ProductCheckoutModel2 setListener(CartPositionsController.CartPositionsListener listener) {
    onMutation();
    this.checkoutListener = listener;
    return this;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ProductCheckoutModel.CheckoutHolder holder, int position) {
    // Checks state recorded by addWithDebugValidation against the state at bind time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ProductCheckoutModel.CheckoutHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProductCheckoutModel2)) return false;
    if (!super.equals(o)) return false;
    ProductCheckoutModel2 that = (ProductCheckoutModel2) o;
    // checkoutModel equality depends on its own equals; null equals only null.
    if (checkoutModel != null ? !checkoutModel.equals(that.checkoutModel) : that.checkoutModel != null) return false;
    // Replacing one non-null listener with another does not change equality, so a new listener
    // alone does not mark the row as changed.
    if ((checkoutListener == null) != (that.checkoutListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (checkoutModel != null ? checkoutModel.hashCode() : 0);
    // The listener term adds 1 or 0, consistent with comparing listeners only by null-ness.
    result = 31 * result + (checkoutListener != null ? 1 : 0);
    return result;
  }

  @Override
  public ProductCheckoutModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(ProductCheckoutModel.CheckoutHolder holder) {
    // Nothing to release for this holder.
  }

  @Override
  public String toString() {
    return "ProductCheckoutModel_{" +
        "checkoutModel=" + checkoutModel +
        ", listener=" + checkoutListener +
        "}" + super.toString();
  }

  @Override
  public ProductCheckoutModel.CheckoutHolder createNewHolder(android.view.ViewParent parent) {
    // The parent is not used; each call returns a fresh holder.
    return new ProductCheckoutModel.CheckoutHolder();
  }
}
