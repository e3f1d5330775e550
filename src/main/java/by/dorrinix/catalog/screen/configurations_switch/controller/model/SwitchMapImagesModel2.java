/*
 * Epoxy model for the row of switch-map images that holds a list of ConfigurationMapEntry values,
 * a parameter name and a SwitchMapController listener on top of SwitchMapImagesModel. It binds to
 * view_switch_map_images. Every setter calls onMutation before writing, so all fields must be set
 * before addTo; after that the pre- and post-bind hooks check that the state is unchanged. equals
 * and hashCode drive Epoxy's diffing: a different list or name rebinds the row, while the listener
 * counts only by presence.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry;
import by.dorrinix.catalog.screen.configurations_switch.controller.SwitchMapController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.List;

import hashing.HashCodes;

public final class SwitchMapImagesModel2 extends SwitchMapImagesModel implements GeneratedModel<SwitchMapImagesModel.ImagesHolder> {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final SwitchMapImagesModel.ImagesHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SwitchMapImagesModel.ImagesHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SwitchMapImagesModel2 listener(SwitchMapController.Listener listener) {
    onMutation();
    this.listener = listener;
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
    if (!(o instanceof SwitchMapImagesModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SwitchMapImagesModel2 that = (SwitchMapImagesModel2) o;
    // List equality means the same size and equal elements in the same order, so a reordered list
    // counts as a change.
    if (configurations != null ? !configurations.equals(that.configurations) : that.configurations != null) {
      return false;
    }
    if (parameterName != null ? !parameterName.equals(that.parameterName) : that.parameterName != null) {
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
    // The list hash is added to the value from HashCodes.combine, then the name and the listener
    // flag are each folded in with a factor of 31; an empty list contributes 1 by the List
    // contract, a null list 0.
    result += configurations != null ? configurations.hashCode() : 0;
    result = 31 * result + (parameterName != null ? parameterName.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel id(final long id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return by.dorrinix.catalog.R.layout.view_switch_map_images;
  }

  @Override
  public String toString() {
    return "SwitchMapImagesModel_{"
        + "configurations=" + configurations
        + ", parameterName=" + parameterName
        + ", listener=" + listener
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(final SwitchMapImagesModel.ImagesHolder holder) {
  }

  /**
   * The caller's list is stored as given, so changing that list after addTo changes equals and
   * hashCode and can fail the bind-time check when debug validation is on.
   */
  public SwitchMapImagesModel2 configurations(List<ConfigurationMapEntry> configurations) {
    onMutation();
    this.configurations = configurations;
    return this;
  }

  public SwitchMapImagesModel2 parameterName(String parameterName) {
    onMutation();
    this.parameterName = parameterName;
    return this;
  }

  @Override
  public SwitchMapImagesModel.ImagesHolder createNewHolder(android.view.ViewParent parent) {
    return new SwitchMapImagesModel.ImagesHolder();
  }
}
