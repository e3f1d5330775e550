/*
 * Completes ConfigurationModel for the Epoxy library. Chained setters store the product, the
 * checked state and the listener, while equals and hashCode decide when two rows count as the same
 * content. The bind hooks check that nothing changed after the model was added. The order is
 * fixed: set the fields, then call addTo on a controller. With Epoxy's debug validation on, a
 * setter called after that trips onMutation, and a change made between adding and binding, or
 * during binding, fails the hash check in handlePreBind or handlePostBind.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.product.Product;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ConfigurationModel_ extends ConfigurationModel implements GeneratedModel<ConfigurationModel.ConfigurationViewHolder>, ConfigurationModelBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation records this model's hashCode at the moment it is added, and the bind
    // hooks later compare against that value.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ConfigurationModel.ConfigurationViewHolder createNewHolder(ViewParent parent) {
    return new ConfigurationModel.ConfigurationViewHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_product_search;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ConfigurationModel_)) return false;
    if (!super.equals(o)) return false;
    ConfigurationModel_ that = (ConfigurationModel_) o;
    if (product != null ? !product.equals(that.product) : that.product != null) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    // Listeners are compared only by presence, so two rows that differ just in which listener
    // object they hold are equal, and the diff sees no change between them.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals so that equal models hash alike. With super.hashCode() of 1, no product,
   * selected true and a listener set, the four zero slots give 923521, product gives 28629151 and
   * selected gives 887503682. The listener step then wraps past the int range to 1742810367.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always contribute zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (product != null ? product.hashCode() : 0);
    result = 31 * result + (selected ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConfigurationModel_{"
        + "product=" + product
        + ", isChecked=" + selected
        + ", listener=" + listener
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ConfigurationModel.ConfigurationViewHolder holder) {
    super.unbind(holder);
  }

  @Override
  public ConfigurationModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ConfigurationModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ConfigurationModel_ product(Product product) {
    // onMutation runs before the write, so a model already added to a controller is rejected
    // before its state changes.
    onMutation();
    this.product = product;
    return this;
  }

  @Override
  public ConfigurationModel_ setChecked(boolean selected) {
    onMutation();
    this.selected = selected;
    return this;
  }

  @Override
  public ConfigurationModel_ listener(ConfigurationModel.Listener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ConfigurationModel.ConfigurationViewHolder object, int position) {
    // Compares the current hashCode with the one recorded in addTo; a mismatch means a setter or
    // field write happened after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ConfigurationModel.ConfigurationViewHolder object, int position) {
    // Runs after the bind call, so a change made from inside the binding code itself is caught
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
