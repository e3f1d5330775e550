/*
 * Epoxy list model for the order's credit info row. Its one setter, clearWithCreditInfo, turns
 * infoVisible off after onMutation(); creditInfo and totalPrice are inherited fields that this
 * class never writes. equals and hashCode compare those two values and the flag on top of the
 * inherited state, and the bind hooks check that the model was not changed after being added or
 * during the bind.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class OrderCreditInfoModel_ extends OrderCreditInfoModel implements GeneratedModel<OrderCreditInfoModel.OrderCreditInfoHolder> {

  public OrderCreditInfoModel_() {
    super();
  }

  /**
   * Can only move infoVisible to false; no setter in this class sets it to true.
   */
  public OrderCreditInfoModel_ clearWithCreditInfo() {
    onMutation();
    this.infoVisible = false;
    return this;
  }

  /**
   * Returns this typed as EpoxyModel, and this class has no id setter of its own type, so calling
   * clearWithCreditInfo after id() needs a cast.
   */
  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public OrderCreditInfoModel.OrderCreditInfoHolder createNewHolder(android.view.ViewParent parent) {
    return new OrderCreditInfoModel.OrderCreditInfoHolder();
  }

  @Override
  public void unbind(OrderCreditInfoModel.OrderCreditInfoHolder holder) {
    // Intentionally empty.
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderCreditInfoModel.OrderCreditInfoHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderCreditInfoModel.OrderCreditInfoHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderCreditInfoModel_)) return false;
    if (!super.equals(o)) return false;
    OrderCreditInfoModel_ that = (OrderCreditInfoModel_) o;
    if ((creditInfo != null ? !creditInfo.equals(that.creditInfo) : that.creditInfo != null)) return false;
    if ((totalPrice != null ? !totalPrice.equals(that.totalPrice) : that.totalPrice != null)) return false;
    return infoVisible == that.infoVisible;
  }

  @Override
  public int hashCode() {
    // Example with creditInfo and totalPrice null and infoVisible false: ((h + 0) * 31 + 0) * 31 +
    // 0, where h is the combined base value.
    int result = HashCodes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result += (creditInfo != null ? creditInfo.hashCode() : 0);
    result = 31 * result + (totalPrice != null ? totalPrice.hashCode() : 0);
    result = 31 * result + (infoVisible ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OrderCreditInfoModel_{"
        + "creditInfo=" + creditInfo
        + ", totalPrice=" + totalPrice
        + ", withCreditInfo=" + infoVisible
        + "}"
        + super.toString();
  }
}
