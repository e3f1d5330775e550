/*
 * Epoxy model for one product parameter row, which binds a parameter and its listener to the
 * view_product_parameter layout. Each setter records a mutation before it changes a field. addTo
 * registers the model with a controller and records its state, and the pre- and post-bind hooks
 * compare against that record, so properties must be set before the model is added. equals and
 * hashCode compare the parameter by value but check the listener only for presence, so a new
 * listener instance on its own does not count as a change.
 */
package by.dorrinix.catalog.screen.evlador.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.product.ProductParameter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ProductParameterModel_ extends ProductParameterModel implements GeneratedModel<ProductParameterModel.ParameterViewHolder>, ProductParameterModelBuilder {
  @Override
  public void handlePreBind(EpoxyViewHolder holder, ProductParameterModel.ParameterViewHolder object, int position) {
    // Fails with this message if the model's state no longer matches what was recorded in addTo,
    // meaning it was changed after being added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ProductParameterModel.ParameterViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ProductParameterModel.ParameterViewHolder object) {
    // Nothing to release when the holder is unbound.
  }

  @Override
  public ProductParameterModelBuilder setId(CharSequence id) {
    id(id);
    return this;
  }

  @Override
  public ProductParameterModelBuilder setProductParameter(ProductParameter productParameter) {
    // Runs before the assignment, so a model that is already added to a controller is refused
    // before its field changes.
    onMutation();
    this.productParameter = productParameter;
    return this;
  }

  @Override
  public ProductParameterModelBuilder setListener(Listener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_product_parameter;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the state recorded for the bind-time checks is the one the
    // controller received.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProductParameterModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProductParameterModel_ that = (ProductParameterModel_) o;
    if (productParameter != null ? !productParameter.equals(that.productParameter) : that.productParameter != null) {
      return false;
    }
    // Listeners are compared only by presence: two models with different non-null listeners still
    // pass this check.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four fixed slots that only scale the hash.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Example: with super.hashCode() of 1, the four zero slots give 31^4 = 923521; this line
    // multiplies by 31 again and adds the parameter's hash, with int overflow wrapping.
    result = 31 * result + (productParameter != null ? productParameter.hashCode() : 0);
    // Adds 1 or 0 so that hashCode stays consistent with equals, which only checks whether a
    // listener is set.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProductParameterModel_{" +
        "productParameter=" + productParameter +
        ", listener=" + listener +
        "}" + super.toString();
  }

  @Override
  public ParameterViewHolder createNewHolder(ViewParent parent) {
    // The parent is not used, and each call returns a new holder.
    return new ParameterViewHolder();
  }
}
