/*
 * Epoxy list model for one configuration row that holds a product, a selected flag and a click
 * listener on top of ConfigurationItemModel. Each setter calls onMutation first, which lets Epoxy
 * reject changes once the model has been added to a controller. addTo registers the model, and the
 * pre- and post-bind hooks check that its state has not changed since then. equals and hashCode
 * decide when Epoxy treats the row as changed and rebinds it.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class ConfigurationModel extends ConfigurationItemModel implements GeneratedModel<ConfigurationItemModel.ConfigurationHolder> {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final ConfigurationItemModel.ConfigurationHolder holder, final int position) {
    // When Epoxy's debug validation is on, this fails with the message if the model's state
    // differs from what was recorded at addTo; the position goes into the error report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ConfigurationItemModel.ConfigurationHolder holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(final EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ConfigurationModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ConfigurationModel that = (ConfigurationModel) o;
    if (product != null ? !product.equals(that.product) : that.product != null) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    // The listener counts only by presence, so swapping one non-null listener for another, such as
    // a new lambda on each build, is not a change and causes no rebind.
    return (listener == null) == (that.listener == null);
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // Fields are folded in after the base value: with c from HashCodes.combine, product hash p,
    // selected true and a listener set, the result is ((c + p) * 31 + 1) * 31 + 1.
    result += product != null ? product.hashCode() : 0;
    result = 31 * result + (selected ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  public ConfigurationModel product(final by.dorrinix.catalog.core.backend.entity.product.Product product) {
    onMutation();
    this.product = product;
    return this;
  }

  public ConfigurationModel selected(final boolean selected) {
    onMutation();
    this.selected = selected;
    return this;
  }

  public ConfigurationModel listener(final ConfigurationItemModel.ConfigurationClickListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public EpoxyModel id(final long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(final ConfigurationItemModel.ConfigurationHolder holder) {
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
  public ConfigurationItemModel.ConfigurationHolder createNewHolder(android.view.ViewParent parent) {
    return new ConfigurationItemModel.ConfigurationHolder();
  }
}
