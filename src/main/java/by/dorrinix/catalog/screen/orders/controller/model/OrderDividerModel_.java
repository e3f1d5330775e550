/*
 * Makes OrderDividerModel an Epoxy list model whose content is a background resource id and two
 * flags, dividerVisible and extraBottomMargin. equals and hashCode cover exactly those three
 * fields on top of the base model, so Epoxy treats two dividers with the same values as unchanged.
 * addTo records state for debug validation, and the bind hooks check it.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderDividerModel_ extends OrderDividerModel implements GeneratedModel<OrderDividerModel.OrderDividerHolder> {
  @Override
  public void handlePreBind(EpoxyViewHolder holder, OrderDividerModel.OrderDividerHolder object, int position) {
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
    if (!(o instanceof OrderDividerModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    OrderDividerModel_ that = (OrderDividerModel_) o;

    // The background is compared by its int id, not by the resource it refers to.
    if (backgroundResId != that.backgroundResId) {
      return false;
    }
    if (dividerVisible != that.dividerVisible) {
      return false;
    }
    if (extraBottomMargin != that.extraBottomMargin) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always hash to zero
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // Worked example: with base hash h, background id b, dividerVisible true and extraBottomMargin
    // false, the result is ((h·31^5 + b)·31 + 1)·31 + 0, wrapping on int overflow.
    result = 31 * result + backgroundResId;
    result = 31 * result + (dividerVisible ? 1 : 0);
    result = 31 * result + (extraBottomMargin ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(OrderDividerModel.OrderDividerHolder object, int position) {
    // Runs after binding, so it catches fields changed from inside the bind call itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(OrderDividerModel.OrderDividerHolder holder) {
    // Nothing to clean up on unbind.
  }

  @Override
  public String toString() {
    return "OrderDividerModel_{" +
    "background=" + backgroundResId +
    ", dividerVisible=" + dividerVisible +
    ", bottom=" + extraBottomMargin +
    "}" + super.toString();
  }

  @Override
  public OrderDividerModel.OrderDividerHolder createNewHolder(ViewParent parent) {
    return new OrderDividerModel.OrderDividerHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_divider_view;
  }
}
