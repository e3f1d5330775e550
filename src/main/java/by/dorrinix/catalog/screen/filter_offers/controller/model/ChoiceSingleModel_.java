/*
 * Epoxy model for a single-choice row that inflates R.layout.view_choice_single and makes a new
 * ChoiceSingleHolder for each view. setListener and setEntity change its state; after addTo, the
 * pre-bind and post-bind hooks check that this state has not changed since the model was added.
 * Equality compares the entity by value but the listener only by whether one is set.
 */
package by.dorrinix.catalog.screen.filter_offers.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ChoiceSingleModel_ extends ChoiceSingleModel implements GeneratedModel, ChoiceSingleModelBuilder {

  @Override
  public ChoiceSingleModelBuilder setListener(ChoiceSingleModel.Listener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ChoiceSingleModelBuilder setEntity(ChoiceSingleModel.Entity entity) {
    onMutation();
    this.entity = entity;
    return this;
  }

  @Override
  public ChoiceSingleModelBuilder ids(Number... ids) {
    id(ids);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChoiceSingleModel_)) return false;
    if (!super.equals(o)) return false;
    ChoiceSingleModel_ that = (ChoiceSingleModel_) o;
    // A null entity equals only another null entity.
    if (entity != null ? !entity.equals(that.entity) : that.entity != null) return false;
    // Only whether a listener is set matters, not which one, so two models differing just in their
    // listener instance compare equal.
    if ((listener == null) != (that.listener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (entity != null ? entity.hashCode() : 0);
    // Matches equals: a set listener adds 1 and a null one adds 0, whatever the listener is, so
    // equal models get equal hashes.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "ChoiceSingleModel_{" +
        "entity=" + entity +
        ", listener=" + listener +
        "}" + super.toString();
  }

  @Override
  public ChoiceSingleHolder createNewHolder(ViewParent parent) {
    return new ChoiceSingleHolder();
  }

  @Override
  public void unbind(ChoiceSingleHolder holder) {
    super.unbind(holder);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_choice_single;
  }
}
