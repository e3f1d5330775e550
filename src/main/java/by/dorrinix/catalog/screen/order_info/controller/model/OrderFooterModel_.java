/*
 * Epoxy model for the order footer row, built on OrderFooterModel. It declares no fields of its
 * own, so equality and hashing come entirely from the superclass plus a type check. The bind hooks
 * throw if the superclass state changed after the model was added or while it was binding. The
 * layout is order_footer_view, with a fresh OrderFooterHolder per view.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderFooterModel_ extends OrderFooterModel implements GeneratedModel, OrderFooterModelBuilder {
  /**
   * Typed alias for id(long) that returns the builder interface for chaining.
   */
  public OrderFooterModelBuilder modelId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    OrderFooterHolder footerHolder = (OrderFooterHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Only another OrderFooterModel_ can be equal, so a plain OrderFooterModel with the same state
    // is not.
    if (!(o instanceof OrderFooterModel_)) return false;
    if (!super.equals(o)) return false;
    OrderFooterModel_ that = (OrderFooterModel_) o;
    // No subclass fields to compare, so any two footers that pass super.equals are equal and never
    // rebind because of each other.
    return true;
  }

  @Override
  public int hashCode() {
    // With a super hash h, the four zero steps give h·31⁴; for h = 1 that is 923521.
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    OrderFooterHolder footerHolder = (OrderFooterHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "OrderFooterModel_{" +
    "}" + super.toString();
  }

  @Override
  public OrderFooterHolder createNewHolder(ViewParent parent) {
    return new OrderFooterHolder();
  }

  /**
   * Nothing to release, because the holder keeps no listeners of its own here.
   */
  @Override
  public void unbind(OrderFooterHolder holder) {
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_footer_view;
  }

}
