/*
 * Epoxy list model for one product-delivery row, using the product_delivery_view layout and a new
 * ProductDeliveryHolder per view. Adding it records the model's state. handlePreBind and
 * handlePostBind then check that state again, so a productDelivery changed after adding is caught.
 * Equality counts productDelivery by value but the listener only by presence. Rows differing just
 * in which listener object they hold are therefore seen as unchanged.
 */
package by.dorrinix.catalog.screen.cart.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

public class ProductDeliveryModel_ extends ProductDeliveryModel implements GeneratedModel<ProductDeliveryModel.ProductDeliveryHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Saves the add-time hash used by the validation checks below.
    addWithDebugValidation(controller);
  }

  @Override
  public ProductDeliveryModel_ id(long id) {
    // Returns this as the subclass type so calls chain.
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(ProductDeliveryModel.ProductDeliveryHolder object, int position) {
    // Under validation, throws if binding itself changed productDelivery or listener presence.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.product_delivery_view;
  }

  @Override
  public ProductDeliveryModel.ProductDeliveryHolder createNewHolder(ViewParent parent) {
    return new ProductDeliveryModel.ProductDeliveryHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      ProductDeliveryModel.ProductDeliveryHolder object, int position) {
    // Under validation, throws if the model changed after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(ProductDeliveryModel.ProductDeliveryHolder object) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProductDeliveryModel_)) return false;
    if (!super.equals(o)) return false;
    ProductDeliveryModel_ that = (ProductDeliveryModel_) o;
    if (productDelivery != null ? !productDelivery.equals(that.productDelivery) : that.productDelivery != null) {
      return false;
    }
    // Checks only presence, so replacing the listener with another non-null one keeps the models
    // equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // These four steps multiply by 31 without adding anything; if super.hashCode() is 1 and both
    // fields are absent, the final result is 887503681.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (productDelivery != null ? productDelivery.hashCode() : 0);
    // A listener contributes 1 and no listener 0, mirroring the presence-only rule in equals.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows productDelivery and listener in braces, followed by the base model's text.
    return ClockUtils.newBuilder("ProductDeliveryModel_{productDelivery=").append(productDelivery)
        .append(", listener=").append(listener).append("}")
        .append(super.toString()).toString();
  }
}
