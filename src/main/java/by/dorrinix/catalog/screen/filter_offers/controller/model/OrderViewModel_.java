/*
 * Epoxy model for the order row that inflates R.layout.view_filter_order and makes an
 * OrderViewHolder for each view. Its only state is offersOrder, set through setOffersOrder; after
 * addTo, the pre-bind and post-bind hooks check that it has not changed since the model was added,
 * and equals and hashCode compare just that field.
 */
package by.dorrinix.catalog.screen.filter_offers.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.offer.OffersOrder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderViewModel_ extends OrderViewModel implements GeneratedModel, OrderViewModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OrderViewModelBuilder ids(Number... ids) {
    // Hands the numbers to the base id(Number...) overload, which folds them into one long model
    // id.
    id(ids);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the model is added, so the bind-time checks compare against the state at that
    // point.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderViewModel_)) return false;
    if (!super.equals(o)) return false;
    OrderViewModel_ that = (OrderViewModel_) o;
    // A null offersOrder equals only another null offersOrder.
    if (offersOrder != null ? !offersOrder.equals(that.offersOrder) : that.offersOrder != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // With offersOrder null and r the value after the zero terms, the result is r*31.
    result = 31 * result + (offersOrder != null ? offersOrder.hashCode() : 0);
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
    return "OrderViewModel_{" +
        "offersOrder=" + offersOrder +
        "}" + super.toString();
  }

  @Override
  public OrderViewModelBuilder setOffersOrder(OffersOrder offersOrder) {
    // onMutation() runs before the field is written, as in the other setters.
    onMutation();
    this.offersOrder = offersOrder;
    return this;
  }

  @Override
  public EpoxyHolder createNewHolder(ViewParent parent) {
    return new OrderViewHolder();
  }

  @Override
  public void unbind(EpoxyHolder holder) {

  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_filter_order;
  }
}
