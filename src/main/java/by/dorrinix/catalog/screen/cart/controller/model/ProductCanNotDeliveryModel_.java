/*
 * Epoxy list model for a row reporting a delivery problem, using product_can_not_delivery_view and
 * a new ProductCanNotDeliveryHolder per view. Adding it records its state, and pre-bind and
 * post-bind checks verify that state was not changed afterward. Unlike the listener-based models,
 * both fields here count by value: error through equals, and dividerVisible as a boolean. A change
 * to either makes Epoxy see a different model and rebind the row.
 */
package by.dorrinix.catalog.screen.cart.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

public class ProductCanNotDeliveryModel_ extends ProductCanNotDeliveryModel implements GeneratedModel<ProductCanNotDeliveryModel.ProductCanNotDeliveryHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the add-time hash that the two validate calls later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public ProductCanNotDeliveryModel_ id(long id) {
    // Returns this typed as the subclass so calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(ProductCanNotDeliveryModel.ProductCanNotDeliveryHolder object,
      int position) {
    // Throws under validation if binding altered error or dividerVisible.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.product_can_not_delivery_view;
  }

  @Override
  public ProductCanNotDeliveryModel.ProductCanNotDeliveryHolder createNewHolder(ViewParent parent) {
    return new ProductCanNotDeliveryModel.ProductCanNotDeliveryHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      ProductCanNotDeliveryModel.ProductCanNotDeliveryHolder object, int position) {
    // Throws under validation if error or dividerVisible changed after the model was added but
    // before it was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(ProductCanNotDeliveryModel.ProductCanNotDeliveryHolder object) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProductCanNotDeliveryModel_)) return false;
    if (!super.equals(o)) return false;
    ProductCanNotDeliveryModel_ that = (ProductCanNotDeliveryModel_) o;
    if (error != null ? !error.equals(that.error) : that.error != null) {
      return false;
    }
    // Compared by value, so hiding or showing the divider alone is enough to make two models
    // unequal.
    if (dividerVisible != that.dividerVisible) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each line multiplies the running hash by 31 and adds zero, so no field enters here.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (error != null ? error.hashCode() : 0);
    // The divider flag adds 1 when true and 0 when false; with base hash 0 and a null error, a
    // visible divider gives 1 and a hidden one 0.
    result = 31 * result + (dividerVisible ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists error and dividerVisible in braces, followed by the base model's text.
    return ClockUtils.newBuilder("ProductCanNotDeliveryModel_{error=").append(error)
        .append(", dividerVisible=").append(dividerVisible).append("}")
        .append(super.toString()).toString();
  }
}
