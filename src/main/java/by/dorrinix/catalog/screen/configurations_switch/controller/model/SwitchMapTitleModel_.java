/*
 * Epoxy model for a title row, drawn with the view_switch_map_title layout and held in a
 * TitleHolder. Adding it to a controller turns on debug validation, and both bind hooks check that
 * the model has not changed since it was added. Equality and hashing extend the superclass result
 * with the textRes field only.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SwitchMapTitleModel_ extends TitleModel implements GeneratedModel<TitleModel.TitleHolder> {

  public SwitchMapTitleModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TitleModel.TitleHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TitleModel.TitleHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TitleModel.TitleHolder createNewHolder(ViewParent parent) {
    return new TitleModel.TitleHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_switch_map_title;
  }

  @Override
  public SwitchMapTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SwitchMapTitleModel_)) return false;
    if (!super.equals(o)) return false;
    SwitchMapTitleModel_ that = (SwitchMapTitleModel_) o;
    // textRes is compared as a plain int, so two models with the same resource ID are equal unless
    // their superclass state differs.
    if (textRes != that.textRes) {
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
    // textRes is added as its own hash; for example, a superclass hash of 0 stays 0 through the
    // four zero slots, so the result is exactly textRes.
    result = 31 * result + textRes;
    return result;
  }

  @Override
  public String toString() {
    return "SwitchMapTitleModel_{" +
        "textRes=" + textRes +
        "}" + super.toString();
  }

  @Override
  public void unbind(TitleModel.TitleHolder holder) {
    // nothing to release
  }
}
