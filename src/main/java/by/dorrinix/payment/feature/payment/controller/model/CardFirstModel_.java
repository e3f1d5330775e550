/*
 * Wraps CardFirstModel for an Epoxy list by creating CardFirstHolder instances and deciding,
 * through equals and hashCode, when the row must be treated as changed. Both listener and data are
 * compared by their own equals, and null matches only null. The debug snapshot starts after addTo,
 * and handlePreBind and handlePostBind then check that neither field has changed.
 */
package by.dorrinix.payment.feature.payment.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CardFirstModel_ extends CardFirstModel implements GeneratedModel<CardFirstModel.CardFirstHolder> {

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CardFirstHolder object,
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
    if (!(o instanceof CardFirstModel_)) return false;
    if (!super.equals(o)) return false;
    CardFirstModel_ that = (CardFirstModel_) o;
    // listener is compared with its own equals, so a new listener object whose type lacks value
    // equality makes the model count as changed on every rebuild.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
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
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    // data is folded in last, which makes it the only field not multiplied again by 31.
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("CardFirstModel_{"
        + "listener=" + listener
        + ", data=" + data
        + "}")
        .append(super.toString())
        .toString();
  }

  @Override
  public void unbind(CardFirstHolder holder) {
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(CardFirstHolder object, int position) {
    // This runs after the bind, so code that changes listener or data during binding makes the
    // check fail.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CardFirstHolder createNewHolder(ViewParent parent) {
    return new CardFirstHolder();
  }
}
