/*
 * Wraps SwitchMapButtonsModel as an Epoxy model with a chainable setter, a fixed layout and a
 * ButtonsHolder factory. The configurations setter calls onMutation before storing the list. The
 * pre-bind and post-bind hooks then check that the model did not change after being added to a
 * controller or during binding. equals and hashCode compare configurations, parameterName and only
 * whether a listener exists, so diffing ignores a swapped listener instance.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

import android.view.ViewParent;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry;
import by.dorrinix.catalog.screen.configurations_switch.controller.model.SwitchMapButtonsModel.ButtonsHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import java.util.List;

/**
 * Generated file. Do not modify! 
 */
public class SwitchMapButtonsModel_ extends SwitchMapButtonsModel
    implements GeneratedModel<SwitchMapButtonsModel.ButtonsHolder>,
        SwitchMapButtonsModelBuilder {

  /**
   * onMutation runs before the list is stored, so a change made after the model was added to a
   * controller can be caught by the bind checks.
   */
  public SwitchMapButtonsModelBuilder configurations(List<ConfigurationMapEntry> configurations) {
    this.onMutation();
    // Returning this lets calls be chained, as in configurations(list).id(5).
    super.setConfigurations(configurations);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ButtonsHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SwitchMapButtonsModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SwitchMapButtonsModel_ that = (SwitchMapButtonsModel_) o;
    if (getConfigurations() != null ? !getConfigurations().equals(that.getConfigurations()) : that.getConfigurations() != null) {
      return false;
    }
    if (parameterName != null ? !parameterName.equals(that.parameterName) : that.parameterName != null) {
      return false;
    }
    // Listeners count only by presence, so two models with different non-null listeners still
    // compare equal.
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // unused slots, always 0
    result = 31 * result + 0;
    // These constant slots still multiply the running result by 31 each time, though they never
    // change which models hash alike.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getConfigurations() != null ? getConfigurations().hashCode() : 0);
    result = 31 * result + (parameterName != null ? parameterName.hashCode() : 0);
    // Matches equals by adding 1 for any non-null listener and 0 for none.
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public SwitchMapButtonsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    return "SwitchMapButtonsModel_{"+
        "configurations=" + getConfigurations() +
        ", parameterName=" + parameterName +
        ", listener=" + getListener() +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(final ButtonsHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ButtonsHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_switch_map_buttons;
  }

  @Override
  protected ButtonsHolder createNewHolder(ViewParent parent) {
    return new ButtonsHolder();
  }
}
