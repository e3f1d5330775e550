/*
 * Epoxy model for a parameter heading in the switch map that shows a title and a value on top of
 * ParameterTitleModel, using the view_switch_map_parameter_title layout. Both setters call
 * onMutation before writing, and addTo together with the bind hooks checks that the pair has not
 * changed between adding and binding. equals and hashCode use only these two strings plus the
 * parent's result.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class SwitchMapParameterTitleModel extends ParameterTitleModel implements GeneratedModel<ParameterTitleModel.ParameterTitleHolder> {

  /**
   * The public name is parameterName, but the value goes into the inherited title field, which
   * equals, hashCode and toString read.
   */
  public SwitchMapParameterTitleModel parameterName(final String parameterName) {
    onMutation();
    this.title = parameterName;
    return this;
  }

  public SwitchMapParameterTitleModel value(final String value) {
    onMutation();
    this.value = value;
    return this;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final ParameterTitleModel.ParameterTitleHolder holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ParameterTitleModel.ParameterTitleHolder holder, final int position) {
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
    if (!(o instanceof SwitchMapParameterTitleModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SwitchMapParameterTitleModel that = (SwitchMapParameterTitleModel) o;
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (value != null ? !value.equals(that.value) : that.value != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // With c from HashCodes.combine, title hash t and value hash v, the result is (c + t) * 31 +
    // v; a null string contributes 0.
    result += title != null ? title.hashCode() : 0;
    result = 31 * result + (value != null ? value.hashCode() : 0);
    return result;
  }

  @Override
  public EpoxyModel id(final long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(final ParameterTitleModel.ParameterTitleHolder holder) {
  }

  @Override
  protected int getDefaultLayout() {
    return by.dorrinix.catalog.R.layout.view_switch_map_parameter_title;
  }

  @Override
  public String toString() {
    return "SwitchMapParameterTitleModel_{"
        + "parameterName=" + title
        + ", value=" + value
        + "}"
        + super.toString();
  }

  /**
   * Epoxy calls this for each new view; the parent argument is not used.
   */
  @Override
  public ParameterTitleModel.ParameterTitleHolder createNewHolder(android.view.ViewParent parent) {
    return new ParameterTitleModel.ParameterTitleHolder();
  }
}
