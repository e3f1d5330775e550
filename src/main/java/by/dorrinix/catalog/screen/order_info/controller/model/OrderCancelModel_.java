/*
 * Epoxy model for the order cancel row, built on OrderCancelModel. Its equals and hashCode depend
 * only on the superclass state and on whether a listener is set. The pre-bind and post-bind hooks
 * throw if the model changed after being added or during binding. Views come from
 * order_cancel_view through a new OrderCancelHolder.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderCancelModel_ extends OrderCancelModel implements GeneratedModel, OrderCancelModelBuilder {
  public OrderCancelModelBuilder modelId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // The cast to OrderCancelHolder fails early if Epoxy hands over a holder of another type.
    OrderCancelHolder cancelHolder = (OrderCancelHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Debug validation registers after the model is added, so it captures the state the bind hooks
    // later compare.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderCancelModel_)) return false;
    if (!super.equals(o)) return false;
    OrderCancelModel_ that = (OrderCancelModel_) o;
    // Listener identity is ignored. Two cancel rows with different listener objects are equal, so
    // swapping the callback alone does not trigger a rebind.
    if ((listener == null) != (that.listener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // The listener contributes 1 when present and 0 when absent, which keeps hashCode consistent
    // with equals.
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
    OrderCancelHolder cancelHolder = (OrderCancelHolder) object;
    // Throws if binding itself mutated the model, for example if a bind method set a field.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "OrderCancelModel_{" +
    "listener=" + listener +
    "}" + super.toString();
  }

  @Override
  public OrderCancelHolder createNewHolder(ViewParent parent) {
    // The holder starts empty; Epoxy binds it to the inflated order_cancel_view before use.
    return new OrderCancelHolder();
  }

  @Override
  public void unbind(OrderCancelHolder holder) {
    OrderCancelHolder cancelHolder = (OrderCancelHolder) holder;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_cancel_view;
  }

}
