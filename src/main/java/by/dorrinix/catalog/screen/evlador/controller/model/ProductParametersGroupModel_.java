/*
 * Epoxy model for a group subheading that holds one text value and shows it through the
 * view_subheader layout. It follows the same cycle as the parameter row: setText records a
 * mutation and then assigns the text, addTo adds the model and records its state, and the bind
 * hooks fail if that state has changed since. Equality and hash depend on the base model plus the
 * text, which is compared by value, with null handled.
 */
package by.dorrinix.catalog.screen.evlador.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ProductParametersGroupModel_ extends ProductParametersGroupModel implements GeneratedModel<ProductParametersGroupModel.ParameterGroupViewHolder>, ProductParametersGroupModelBuilder {
  @Override
  public void handlePreBind(EpoxyViewHolder holder, ProductParametersGroupModel.ParameterGroupViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ProductParametersGroupModel.ParameterGroupViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ProductParametersGroupModel.ParameterGroupViewHolder object) {
    // Nothing to release when the holder is unbound.
  }

  @Override
  public ProductParametersGroupModelBuilder setId(CharSequence id) {
    id(id);
    return this;
  }

  @Override
  public ProductParametersGroupModelBuilder setText(String text) {
    // Must run before the field changes, so a model that is already added to a controller is
    // refused rather than altered.
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_subheader;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records this model's state at the moment it joins the controller; both bind hooks compare
    // against it.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProductParametersGroupModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProductParametersGroupModel_ that = (ProductParametersGroupModel_) o;
    // Null-safe comparison: two null texts are equal, while a null text and a non-null text are
    // not.
    if (text != null ? !text.equals(that.text) : that.text != null) {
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
    // Only the text varies here. For example, two models with null text and equal base state both
    // add 0 after the 31^4 scaling and hash alike.
    result = 31 * result + (text != null ? text.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProductParametersGroupModel_{" +
        "text=" + text +
        "}" + super.toString();
  }

  @Override
  public ParameterGroupViewHolder createNewHolder(ViewParent parent) {
    return new ParameterGroupViewHolder();
  }
}
