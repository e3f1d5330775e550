/*
 * Epoxy model for a product delivery row, adding chainable setters, debug-time checks against
 * changes and value equality on top of ProductDeliveryModel. Each setter calls onMutation before
 * writing, addTo records the model's state when it joins a controller, and the pre- and post-bind
 * hooks fail if the state changed since, so all three fields must be set before addTo. Equality
 * compares the delivery data and the town id by value and the pickup point listener only by
 * presence.
 */
package by.dorrinix.catalog.screen.cart.controller.model;

import by.dorrinix.catalog.screen.cart.controller.CartPositionsController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

/**
 * The Epoxy model for {@link ProductDeliveryModel}.
 */
public class ProductDeliveryModel2 extends ProductDeliveryModel implements
    GeneratedModel<ProductDeliveryModel.DeliveryHolder> {

  public ProductDeliveryModel2 setProductDelivery(ProductDelivery productDelivery) {
    // onMutation precedes the write so a change to an already added model is caught.
    onMutation();
    this.productDelivery = productDelivery;
    return this;
  }

  /**
   * The geo town id is stored in the accentColor field, which toString prints under the label
   * geoTownId.
   */
  public ProductDeliveryModel2 setGeoTownId(Integer geoTownId) {
    onMutation();
    // The value is a boxed Integer, so null is allowed and handled by equals and hashCode.
    this.accentColor = geoTownId;
    return this;
  }

  public ProductDeliveryModel2 setListener(ProductDeliveryModel.PickupPointListener listener) {
    onMutation();
    // The listener lands in pickupPointListener, a field separate from the cart-wide listeners the
    // other models use.
    this.pickupPointListener = listener;
    return this;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ProductDeliveryModel.DeliveryHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ProductDeliveryModel.DeliveryHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state the bind hooks compare against, after super.addTo has registered the
    // model.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProductDeliveryModel2)) return false;
    if (!super.equals(o)) return false;
    ProductDeliveryModel2 that = (ProductDeliveryModel2) o;
    if (productDelivery != null ? !productDelivery.equals(that.productDelivery) : that.productDelivery != null) return false;
    // accentColor uses Integer.equals, so two models holding town id 5 in different Integer
    // objects still compare equal.
    if (accentColor != null ? !accentColor.equals(that.accentColor) : that.accentColor != null) return false;
    // Only null versus non-null counts for the listener.
    if ((pickupPointListener == null) != (that.pickupPointListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // productDelivery is added without a multiplier, then accentColor and the listener each follow
    // 31 * result; null fields contribute 0.
    result = result + (productDelivery != null ? productDelivery.hashCode() : 0);
    result = 31 * result + (accentColor != null ? accentColor.hashCode() : 0);
    result = 31 * result + (pickupPointListener != null ? 1 : 0);
    return result;
  }

  @Override
  public ProductDeliveryModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(ProductDeliveryModel.DeliveryHolder holder) {
    // Nothing to release for this holder.
  }

  @Override
  public String toString() {
    return "ProductDeliveryModel_{" +
        "productDelivery=" + productDelivery +
        ", geoTownId=" + accentColor +
        ", listener=" + pickupPointListener +
        "}" + super.toString();
  }

  @Override
  public ProductDeliveryModel.DeliveryHolder createNewHolder(android.view.ViewParent parent) {
    return new ProductDeliveryModel.DeliveryHolder();
  }
}
