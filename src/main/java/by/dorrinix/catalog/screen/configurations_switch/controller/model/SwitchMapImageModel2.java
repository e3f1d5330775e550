/*
 * Epoxy model for one image entry in the switch map that holds a parameter name, a
 * ConfigurationMapEntry and an image-selection listener on top of SwitchMapImageModel. It binds to
 * the view_switch_map_image layout. Setters go through onMutation, so the model cannot be edited
 * after it is added to a controller; addTo registers it with debug validation, and the bind hooks
 * compare its state with what was recorded then. equals and hashCode cover the three fields, with
 * the listener judged only by whether it is set.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class SwitchMapImageModel2 extends SwitchMapImageModel implements GeneratedModel<SwitchMapImageModel.ImageHolder> {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final SwitchMapImageModel.ImageHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SwitchMapImageModel.ImageHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Stores the entry in the field named configuration, which toString labels
   * configurationMapEntry.
   */
  public SwitchMapImageModel2 configurationMapEntry(ConfigurationMapEntry configuration) {
    onMutation();
    this.configuration = configuration;
    return this;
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
    if (!(o instanceof SwitchMapImageModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SwitchMapImageModel2 that = (SwitchMapImageModel2) o;
    if (parameterName != null ? !parameterName.equals(that.parameterName) : that.parameterName != null) {
      return false;
    }
    if (configuration != null ? !configuration.equals(that.configuration) : that.configuration != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result += parameterName != null ? parameterName.hashCode() : 0;
    result = 31 * result + (configuration != null ? configuration.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  /**
   * Returns the EpoxyModel type, so chaining this class's setters after id() needs a cast; set the
   * id last or in a separate call.
   */
  @Override
  public EpoxyModel id(final long id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return by.dorrinix.catalog.R.layout.view_switch_map_image;
  }

  @Override
  public String toString() {
    return "SwitchMapImageModel_{"
        + "parameterName=" + parameterName
        + ", configurationMapEntry=" + configuration
        + ", listener=" + listener
        + "}"
        + super.toString();
  }

  /**
   * Left empty, so nothing the parent class's unbind would do runs when the view is recycled.
   */
  @Override
  public void unbind(final SwitchMapImageModel.ImageHolder holder) {
  }

  /**
   * Unlike its siblings this setter is named setListener; it still calls onMutation, so it must
   * run before addTo.
   */
  public SwitchMapImageModel2 setListener(SwitchMapImagesModel.ImageSelectionListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public SwitchMapImageModel2 parameterName(String parameterName) {
    onMutation();
    this.parameterName = parameterName;
    return this;
  }

  @Override
  public SwitchMapImageModel.ImageHolder createNewHolder(android.view.ViewParent parent) {
    return new SwitchMapImageModel.ImageHolder();
  }
}
