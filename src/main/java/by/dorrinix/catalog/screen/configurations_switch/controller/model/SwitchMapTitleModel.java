/*
 * Epoxy model for a section title in the switch map that shows a string resource on top of
 * TitleModel, using the view_switch_map_title layout. At bind time it checks that its state
 * matches what it had when added to a controller. Its equals and hashCode depend on the textRes
 * resource id plus the parent's result.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class SwitchMapTitleModel extends TitleModel implements GeneratedModel<TitleModel.TitleHolder> {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final TitleModel.TitleHolder holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TitleModel.TitleHolder holder, final int position) {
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
    if (!(o instanceof SwitchMapTitleModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SwitchMapTitleModel that = (SwitchMapTitleModel) o;
    // Resource ids compare as ints, so two titles with the same textRes and equal parent state are
    // equal and Epoxy does not rebind between them.
    return textRes == that.textRes;
  }

  @Override
  public int hashCode() {
    // textRes is added directly: a resource id r adds r to the value from HashCodes.combine, and
    // int overflow wraps around.
    return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + textRes;
  }

  @Override
  public EpoxyModel id(final long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(final TitleModel.TitleHolder holder) {
  }

  @Override
  protected int getDefaultLayout() {
    return by.dorrinix.catalog.R.layout.view_switch_map_title;
  }

  @Override
  public String toString() {
    return "SwitchMapTitleModel_{textRes=" + textRes + "}" + super.toString();
  }

  @Override
  public TitleModel.TitleHolder createNewHolder(android.view.ViewParent parent) {
    return new TitleModel.TitleHolder();
  }
}
