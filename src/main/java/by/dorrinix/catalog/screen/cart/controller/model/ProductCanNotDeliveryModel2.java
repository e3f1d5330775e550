/*
 * Epoxy model for a cart row about a product that cannot be delivered, adding chainable setters,
 * debug-time checks against changes and value equality on top of ProductCanNotDeliveryModel. Each
 * setter calls onMutation before writing, addTo records the model's state when it joins a
 * controller, and the bind hooks check the state has not changed. Equality and the hash cover the
 * alert entity and the canDeliver flag.
 */
package by.dorrinix.catalog.screen.cart.controller.model;

import cart2.ProductCanNotDeliveryEntity;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

/**
 * The Epoxy model for {@link ProductCanNotDeliveryModel}.
 */
public class ProductCanNotDeliveryModel2 extends ProductCanNotDeliveryModel implements
    GeneratedModel<ProductCanNotDeliveryModel.ProductCanNotDeliveryHolder> {

  public ProductCanNotDeliveryModel2 alert(ProductCanNotDeliveryEntity error) {
    onMutation();
    // The setter's error argument is stored in the alert field, which toString prints under the
    // label error.
    this.alert = error;
    return this;
  }

  /**
   * Takes no argument and only ever writes false to canDeliver, the flag toString labels
   * dividerVisible.
   */
  public ProductCanNotDeliveryModel2 hideDivider() {
    onMutation();
    this.canDeliver = false;
    return this;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ProductCanNotDeliveryModel.ProductCanNotDeliveryHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ProductCanNotDeliveryModel.ProductCanNotDeliveryHolder holder, int position) {
    // Catches a field changed by the bind call itself.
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
    if (!(o instanceof ProductCanNotDeliveryModel2)) return false;
    if (!super.equals(o)) return false;
    ProductCanNotDeliveryModel2 that = (ProductCanNotDeliveryModel2) o;
    if (alert != null ? !alert.equals(that.alert) : that.alert != null) return false;
    // canDeliver is compared directly, so a model after hideDivider differs from one still holding
    // true.
    if (canDeliver != that.canDeliver) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // alert is added to the seed without a multiplier; the flag then adds 1 for true or 0 for
    // false after 31 * result.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (alert != null ? alert.hashCode() : 0);
    result = 31 * result + (canDeliver ? 1 : 0);
    return result;
  }

  @Override
  public ProductCanNotDeliveryModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(ProductCanNotDeliveryModel.ProductCanNotDeliveryHolder holder) {
    // Nothing to release for this holder.
  }

  @Override
  public String toString() {
    return "ProductCanNotDeliveryModel_{" +
        "error=" + alert +
        ", dividerVisible=" + canDeliver +
        "}" + super.toString();
  }

  @Override
  public ProductCanNotDeliveryModel.ProductCanNotDeliveryHolder createNewHolder(android.view.ViewParent parent) {
    return new ProductCanNotDeliveryModel.ProductCanNotDeliveryHolder();
  }
}
