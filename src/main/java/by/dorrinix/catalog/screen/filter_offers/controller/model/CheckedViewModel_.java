/*
 * Epoxy model for a multiple-choice row that inflates R.layout.view_choice_multiple and makes a
 * new CheckedViewHolder for each view. The setters change checked, position and paddingTop; once
 * addTo has registered the model, the pre-bind and post-bind hooks check that this state has not
 * changed since. equals and hashCode cover the same three fields, so two rows with equal values
 * compare equal.
 */
package by.dorrinix.catalog.screen.filter_offers.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.filter_offers.controller.OffersFilterController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CheckedViewModel_ extends CheckedViewModel implements GeneratedModel, CheckedViewModelBuilder {
  @Override
  public CheckedViewModelBuilder setSelected(boolean checked) {
    // Every setter in these models calls onMutation() before writing its field. Keep that order in any new
    // setter.
    onMutation();
    this.checked = checked;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CheckedViewModelBuilder setPosition(OffersFilterController.Positions position) {
    onMutation();
    this.position = position;
    return this;
  }

  @Override
  public CheckedViewModelBuilder ids(Number... ids) {
    // Hands the numbers to the base id(Number...) overload, which folds them into one long model
    // id.
    id(ids);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the model is added, so the debug checks in handlePreBind and handlePostBind
    // compare against the state at that point.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CheckedViewModel_)) return false;
    if (!super.equals(o)) return false;
    CheckedViewModel_ that = (CheckedViewModel_) o;
    if (paddingTop != that.paddingTop) return false;
    // A null position equals only another null position.
    if (position != null ? !position.equals(that.position) : that.position != null) return false;
    if (checked != that.checked) return false;
    return true;
  }

  @Override
  public CheckedViewModelBuilder setPaddingTop(int paddingTop) {
    onMutation();
    this.paddingTop = paddingTop;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each zero term only multiplies the running value by 31 and reads no field.
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // With paddingTop 8, position null and checked true, and r the value after the zero terms, the
    // last three steps give ((r*31+8)*31+0)*31+1.
    result = 31 * result + (paddingTop);
    result = 31 * result + (position != null ? position.hashCode() : 0);
    result = 31 * result + (checked ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // A setter called from inside bind would change the state and trip this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "CheckedViewModel_{" +
        "paddingTop=" + paddingTop +
        ", position=" + position +
        ", stateIsSelected=" + checked +
        "}" + super.toString();
  }

  @Override
  public CheckedViewHolder createNewHolder(ViewParent parent) {
    return new CheckedViewHolder();
  }

  @Override
  public void unbind(CheckedViewHolder holder) {
    super.unbind(holder);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_choice_multiple;
  }
}
