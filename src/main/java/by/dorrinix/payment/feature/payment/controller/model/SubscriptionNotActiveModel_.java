/*
 * Describes one row of an Epoxy list that shows a title and a subtitle given as resource ids,
 * built on SubscriptionNotActiveModel. Equality and hashing cover only those two ids plus the base
 * model's state. The pre- and post-bind hooks use that same state to detect changes made after the
 * model was added to a controller, so both ids must be set before addTo and left alone through
 * binding.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SubscriptionNotActiveModel_ extends SubscriptionNotActiveModel
    implements GeneratedModel<SubscriptionNotActiveModel.SubscriptionNotActiveHolder> {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SubscriptionNotActiveHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Hooks the model into the controller's debug validation, which the bind-time checks compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SubscriptionNotActiveModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SubscriptionNotActiveModel_ that = (SubscriptionNotActiveModel_) o;
    if (titleRes != that.titleRes) {
      return false;
    }
    if (subtitleRes != that.subtitleRes) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // four empty hash slots
    _result = 31 * _result + 0;
    // Each zero slot still multiplies by 31. With a base hash of 1 the result is 923521 after four
    // slots; titleRes 2 then gives 28629153, and subtitleRes 3 gives 887503746.
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + titleRes;
    _result = 31 * _result + subtitleRes;
    return _result;
  }

  @Override
  public void unbind(SubscriptionNotActiveHolder holder) {
    // Nothing to unbind.
  }

  @Override
  public EpoxyModel<SubscriptionNotActiveHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(SubscriptionNotActiveHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SubscriptionNotActiveModel.SubscriptionNotActiveHolder createNewHolder(ViewParent parent) {
    return new SubscriptionNotActiveHolder();
  }

  @Override
  public String toString() {
    return "SubscriptionNotActiveModel_{"
        + "title=" + titleRes
        + ", subtitle=" + subtitleRes
        + "}"
        + super.toString();
  }
}
