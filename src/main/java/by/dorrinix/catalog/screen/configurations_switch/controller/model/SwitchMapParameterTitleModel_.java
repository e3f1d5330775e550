/*
 * Epoxy model for a parameter title row, drawn with the view_switch_map_parameter_title layout and
 * held in a ParameterTitleHolder. When the model is added to a controller it turns on Epoxy's
 * debug validation. The two bind hooks then check that the model's state has not changed since it
 * was added, once before binding and once after. equals and hashCode combine the superclass result
 * with title and value, so two models that differ in either field are treated as different items.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SwitchMapParameterTitleModel_ extends ParameterTitleModel implements GeneratedModel<ParameterTitleModel.ParameterTitleHolder> {

  public SwitchMapParameterTitleModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Turns on Epoxy's check that this model is not changed after being added to the controller;
    // the validate calls in both bind hooks depend on it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ParameterTitleModel.ParameterTitleHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ParameterTitleModel.ParameterTitleHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ParameterTitleModel.ParameterTitleHolder createNewHolder(ViewParent parent) {
    return new ParameterTitleModel.ParameterTitleHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_switch_map_parameter_title;
  }

  @Override
  public SwitchMapParameterTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SwitchMapParameterTitleModel_)) return false;
    if (!super.equals(o)) return false;
    SwitchMapParameterTitleModel_ that = (SwitchMapParameterTitleModel_) o;
    // Null-safe comparison: two null titles count as equal, but a null and a non-null title do
    // not; value is compared the same way just below.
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
    int result = super.hashCode();
    // four fixed slots, each contributing 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Example: with a superclass hash of 1, the four zero slots leave 31^4 = 923521, which is
    // multiplied by 31 again before title's hash is added, so changing title or value changes the
    // result.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (value != null ? value.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SwitchMapParameterTitleModel_{" +
        "parameterName=" + title +
        ", value=" + value +
        "}" + super.toString();
  }

  @Override
  public void unbind(ParameterTitleModel.ParameterTitleHolder holder) {
    // nothing to release
  }
}
