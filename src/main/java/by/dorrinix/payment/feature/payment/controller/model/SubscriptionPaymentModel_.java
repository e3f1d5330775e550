/*
 * Describes an Epoxy list row backed by a single data object, built on SubscriptionPaymentModel.
 * Equality and hashing combine the base model's state with data, compared through data's own
 * equals and hashCode. The bind hooks use that state to reject changes made after the model was
 * added to a controller, so data must be assigned before addTo and not changed during binding.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SubscriptionPaymentModel_ extends SubscriptionPaymentModel
    implements GeneratedModel<SubscriptionPaymentModel.SubscriptionPaymentHolder> {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SubscriptionPaymentHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SubscriptionPaymentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SubscriptionPaymentModel_ that = (SubscriptionPaymentModel_) o;
    // A null data equals only another null data; otherwise the comparison is handed to data's
    // equals.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // four empty hash slots
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    _result = 31 * _result + 0;
    // Null data contributes 0, which matches the null case in equals, so equal models hash alike.
    _result = 31 * _result + (data != null ? data.hashCode() : 0);
    return _result;
  }

  @Override
  public void unbind(SubscriptionPaymentHolder holder) {
    // Nothing to unbind.
  }

  @Override
  public EpoxyModel<SubscriptionPaymentHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(SubscriptionPaymentHolder object, int position) {
    // A second check after binding catches state that was changed inside the bind call itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SubscriptionPaymentModel.SubscriptionPaymentHolder createNewHolder(ViewParent parent) {
    return new SubscriptionPaymentHolder();
  }

  @Override
  public String toString() {
    return "SubscriptionPaymentModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }
}
