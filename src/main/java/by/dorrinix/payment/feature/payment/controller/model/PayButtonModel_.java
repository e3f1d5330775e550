/*
 * Wraps PayButtonModel for an Epoxy list by creating PayButtonHolder instances and deciding,
 * through equals and hashCode, whether the button row changed. price is compared by its own
 * equals, enabled and bottomPadding as primitives, and listener only by whether it is null.
 * Epoxy's debug snapshot is taken in addTo after the model is added, and the two bind hooks use it
 * to detect later changes to any of these fields.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class PayButtonModel_ extends PayButtonModel implements GeneratedModel<PayButtonModel.PayButtonHolder> {

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PayButtonHolder object,
      final int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PayButtonModel_)) return false;
    if (!super.equals(o)) return false;
    PayButtonModel_ that = (PayButtonModel_) o;
    if (price != null ? !price.equals(that.price) : that.price != null) return false;
    if (enabled != that.enabled) return false;
    if (bottomPadding != that.bottomPadding) return false;
    // A new non-null listener keeps the model equal, so changing only the listener does not make
    // the row count as changed.
    if ((listener == null) != (that.listener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four slots that always add zero.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (price != null ? price.hashCode() : 0);
    // Toggling enabled changes the final result by 31*31 = 961, because two later steps each
    // multiply it by 31.
    result = 31 * result + (enabled ? 1 : 0);
    result = 31 * result + bottomPadding;
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("PayButtonModel_{"
        + "price=" + price
        + ", enable=" + enabled
        + ", padding=" + bottomPadding
        + ", listener=" + listener
        + "}")
        .append(super.toString())
        .toString();
  }

  @Override
  public void unbind(PayButtonHolder holder) {
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(PayButtonHolder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PayButtonHolder createNewHolder(ViewParent parent) {
    return new PayButtonHolder();
  }
}
