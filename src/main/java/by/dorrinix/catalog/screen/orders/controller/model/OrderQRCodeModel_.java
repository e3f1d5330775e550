/*
 * Makes OrderQRCodeModel an Epoxy list model holding a QR code value, payment, order and
 * action-log statuses, a listener, and two flags for online payment and courier delivery. Unlike
 * the other order models, its listener is compared with equals and hashed with hashCode, so
 * handing it a different listener object makes the model differ and get rebound. addTo records
 * state for debug validation that the bind hooks check, and views use order_qr_code_view with an
 * empty holder.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderQRCodeModel_ extends OrderQRCodeModel implements GeneratedModel<OrderQRCodeModel.OrderQRCodeHolder> {
  @Override
  public void handlePreBind(EpoxyViewHolder holder, OrderQRCodeModel.OrderQRCodeHolder object, int position) {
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
    if (!(o instanceof OrderQRCodeModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    OrderQRCodeModel_ that = (OrderQRCodeModel_) o;

    // A listener that does not override equals matches only itself, so a new instance on each
    // rebuild always counts as a change.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    if (qrCode != null ? !qrCode.equals(that.qrCode) : that.qrCode != null) {
      return false;
    }
    if (paymentStatus != null ? !paymentStatus.equals(that.paymentStatus) : that.paymentStatus != null) {
      return false;
    }
    if (cartOrderStatus != null ? !cartOrderStatus.equals(that.cartOrderStatus) : that.cartOrderStatus != null) {
      return false;
    }
    if (actionLogStatus != null ? !actionLogStatus.equals(that.actionLogStatus) : that.actionLogStatus != null) {
      return false;
    }
    if (isOnlinePayment != that.isOnlinePayment) {
      return false;
    }
    if (isCourier != that.isCourier) {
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
    // Kept in step with equals: the listener's own hashCode is used here, where the other order
    // models add only 1 or 0 for a set or null listener.
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    result = 31 * result + (qrCode != null ? qrCode.hashCode() : 0);
    result = 31 * result + (paymentStatus != null ? paymentStatus.hashCode() : 0);
    result = 31 * result + (cartOrderStatus != null ? cartOrderStatus.hashCode() : 0);
    result = 31 * result + (actionLogStatus != null ? actionLogStatus.hashCode() : 0);
    result = 31 * result + (isOnlinePayment ? 1 : 0);
    result = 31 * result + (isCourier ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(OrderQRCodeModel.OrderQRCodeHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(OrderQRCodeModel.OrderQRCodeHolder holder) {
    // Nothing to clean up on unbind.
  }

  @Override
  public String toString() {
    // Labels differ from field names: isOnlinePayment prints as redScenario, isCourier as
    // courierDelivery, cartOrderStatus as orderStatus and actionLogStatus as actionLog.
    return "OrderQRCodeModel_{" +
    "listener=" + listener +
    ", qrCode=" + qrCode +
    ", paymentStatus=" + paymentStatus +
    ", orderStatus=" + cartOrderStatus +
    ", actionLog=" + actionLogStatus +
    ", redScenario=" + isOnlinePayment +
    ", courierDelivery=" + isCourier +
    "}" + super.toString();
  }

  @Override
  public OrderQRCodeModel.OrderQRCodeHolder createNewHolder(ViewParent parent) {
    // The parent argument is not used, and the holder starts empty.
    return new OrderQRCodeModel.OrderQRCodeHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_qr_code_view;
  }
}
