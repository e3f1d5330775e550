/*
 * Epoxy model for an order's QR code block, built on OrderQrCodeModel and its QrCodeHolder.
 * Chained setters fill the inherited QR string, statuses, action log, listener and four payment
 * and delivery flags before addTo hands the model to a controller. handlePreBind and
 * handlePostBind then fail if hashed state changed after the add or during bind. equals and
 * hashCode drive Epoxy's diffing; they compare the listener only by null-ness and everything else
 * by value.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus;
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus;
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus;
import by.dorrinix.catalog.screen.orders.controller.OrdersController;
import hashing.HashCodes;

/**
 * Bound model for an order's QR code block. Every setter calls onMutation() before writing its field and
 * returns this. equals and hashCode must list the same fields in the same order.
 */
public final class OrderQRCodeModel extends OrderQrCodeModel implements com.airbnb.epoxy.GeneratedModel<OrderQrCodeModel.QrCodeHolder> {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderQrCodeModel.QrCodeHolder holder, int position) {
    // Compares hashCode() against the value recorded at add time, naming the row position if a
    // hashed field changed before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderQrCodeModel.QrCodeHolder holder, int position) {
    // Runs after bind, so bind code that writes a hashed field is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The model is handed to the controller before addWithDebugValidation(controller) runs.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel<OrderQrCodeModel.QrCodeHolder> id(long id) {
    super.id(id);
    return this;
  }

  public OrderQRCodeModel setActionLog(OrderActionLogStatus actionLog) {
    onMutation();
    this.actionLogStatus = actionLog;
    return this;
  }

  public OrderQRCodeModel setQrCode(String qrCode) {
    onMutation();
    // Stored as given; null is allowed, and equals and hashCode treat it as a value of its own.
    this.qrCode = qrCode;
    return this;
  }

  public OrderQRCodeModel setListener(OrdersController.Listener listener) {
    onMutation();
    // Kept in qrCodeListener, which equals checks only for null.
    this.qrCodeListener = listener;
    return this;
  }

  public OrderQRCodeModel setCartOrderStatus(CartOrderStatus orderStatus) {
    onMutation();
    this.cartOrderStatus = orderStatus;
    return this;
  }

  public OrderQRCodeModel setPaymentStatus(PaymentStatus paymentStatus) {
    onMutation();
    this.paymentStatus = paymentStatus;
    return this;
  }

  public OrderQRCodeModel setRedScenario(boolean redScenario) {
    onMutation();
    // redScenario is kept in isCourierPayment; toString prints it back under redScenario.
    this.isCourierPayment = redScenario;
    return this;
  }

  public OrderQRCodeModel setPrimeCredit(boolean creditPayment) {
    onMutation();
    // creditPayment is stored in isPrimeCredit, which is checked last in equals and hashCode.
    this.isPrimeCredit = creditPayment;
    return this;
  }

  public OrderQRCodeModel setPrime(boolean prime) {
    onMutation();
    this.isPrime = prime;
    return this;
  }

  public OrderQRCodeModel setCourierDelivery(boolean courierDelivery) {
    onMutation();
    // Stored in isCourier, which is separate from isCourierPayment set by setRedScenario.
    this.isCourier = courierDelivery;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderQRCodeModel)) return false;
    if (!super.equals(o)) return false;

    OrderQRCodeModel that = (OrderQRCodeModel) o;

    // Swapping the listener from one non-null value to another leaves the models equal, so that
    // change alone does not make Epoxy see new content.
    if ((qrCodeListener == null) != (that.qrCodeListener == null)) return false;
    // Strings and status objects use their own equals; null matches only null.
    if (qrCode != null ? !qrCode.equals(that.qrCode) : that.qrCode != null) return false;
    if (paymentStatus != null ? !paymentStatus.equals(that.paymentStatus) : that.paymentStatus != null) return false;
    if (cartOrderStatus != null ? !cartOrderStatus.equals(that.cartOrderStatus) : that.cartOrderStatus != null) return false;
    if (actionLogStatus != null ? !actionLogStatus.equals(that.actionLogStatus) : that.actionLogStatus != null) return false;
    if (isCourierPayment != that.isCourierPayment) return false;
    if (isCourier != that.isCourier) return false;
    if (isPrime != that.isPrime) return false;
    if (isPrimeCredit != that.isPrimeCredit) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Seeded from HashCodes.combine over super.hashCode(). The listener term is then added without
    // a multiply, and each later field uses 31 * result + term, with booleans as 1 or 0. Example:
    // result 5 and isCourier true gives 31 * 5 + 1 = 156.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (qrCodeListener != null ? 1 : 0);
    result = 31 * result + (qrCode != null ? qrCode.hashCode() : 0);
    result = 31 * result + (paymentStatus != null ? paymentStatus.hashCode() : 0);
    result = 31 * result + (cartOrderStatus != null ? cartOrderStatus.hashCode() : 0);
    result = 31 * result + (actionLogStatus != null ? actionLogStatus.hashCode() : 0);
    result = 31 * result + (isCourierPayment ? 1 : 0);
    result = 31 * result + (isCourier ? 1 : 0);
    result = 31 * result + (isPrime ? 1 : 0);
    result = 31 * result + (isPrimeCredit ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels use the setter names, such as redScenario and creditPayment, and the parent's
    // toString follows the closing brace.
    return "OrderQRCodeModel_{"
        + "listener=" + qrCodeListener
        + ", qrCode=" + qrCode
        + ", paymentStatus=" + paymentStatus
        + ", orderStatus=" + cartOrderStatus
        + ", actionLog=" + actionLogStatus
        + ", redScenario=" + isCourierPayment
        + ", courierDelivery=" + isCourier
        + ", prime=" + isPrime
        + ", creditPayment=" + isPrimeCredit
        + "}"
        + super.toString();
  }

  @Override
  public OrderQrCodeModel.QrCodeHolder createNewHolder(android.view.ViewParent parent) {
    // parent is not read; every call returns a new holder.
    return new OrderQrCodeModel.QrCodeHolder();
  }

  @Override
  public void unbind(OrderQrCodeModel.QrCodeHolder holder) {
    // Nothing to release when unbound.
  }
}
