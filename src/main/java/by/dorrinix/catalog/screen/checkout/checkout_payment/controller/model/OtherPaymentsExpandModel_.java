/*
 * Epoxy model for the model_other_payments_expand row, holding the selected payment, a listener
 * and the payment types. Each setter calls onMutation before it writes and returns the model.
 * equals and hashCode compare the three fields so Epoxy can diff rows. The pre-bind and post-bind
 * hooks check that the hash still matches the one recorded when addTo ran.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes;
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OtherPaymentsExpandModel_ extends OtherPaymentsExpandModel implements GeneratedModel<OtherPaymentsExpandModel.OtherPaymentsExpandHolder>, OtherPaymentsExpandModelBuilder {
  @Override
  public int getDefaultLayout() {
    return R.layout.model_other_payments_expand;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, OtherPaymentsExpandHolder object, int position) {
    // When the controller runs debug validation, this compares the current hash with the one saved
    // at add time and throws if they differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the model is already attached. With debug validation on, it saves
    // the hash that the later bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OtherPaymentsExpandModel_)) return false;
    if (!super.equals(o)) return false;
    OtherPaymentsExpandModel_ that = (OtherPaymentsExpandModel_) o;
    if (selectedPayment != null ? !selectedPayment.equals(that.selectedPayment) : that.selectedPayment != null) return false;
    // Unlike the Raldavia models, the listener here is compared with equals. A new listener instance
    // on each build counts as a change unless its type defines equals.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
    if (paymentTypes != null ? !paymentTypes.equals(that.paymentTypes) : that.paymentTypes != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The four constant terms only scale the parent hash: with parent hash h, the result is h ×
    // 923521 (31^4) before any field is mixed in, and it wraps on int overflow.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // A null field adds 0, which matches equals, where two nulls count as equal.
    result = 31 * result + (selectedPayment != null ? selectedPayment.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    result = 31 * result + (paymentTypes != null ? paymentTypes.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels do not follow the field names: paymentChoose prints selectedPayment and
    // availablePaymentTypes prints paymentTypes.
    return "OtherPaymentsExpandModel_{"
        + "paymentChoose=" + selectedPayment
        + ", listener=" + listener
        + ", availablePaymentTypes=" + paymentTypes
        + "}"
        + super.toString();
  }

  @Override
  public OtherPaymentsExpandHolder createNewHolder(ViewParent parent) {
    return new OtherPaymentsExpandHolder();
  }

  @Override
  public void handlePostBind(OtherPaymentsExpandHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(OtherPaymentsExpandHolder holder) {
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OtherPaymentsExpandModelBuilder paymentChoose(PaymentChoose paymentChoose) {
    // onMutation comes before the write so that Epoxy can flag an edit to a model already added to
    // a controller.
    this.onMutation();
    this.selectedPayment = paymentChoose;
    return this;
  }

  @Override
  public OtherPaymentsExpandModelBuilder text(CharSequence text) {
    // No field stores the text; it becomes the model id, so two rows given the same text share an
    // id.
    id(text);
    return this;
  }

  @Override
  public OtherPaymentsExpandModelBuilder listener(OtherPaymentListener listener) {
    this.onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public OtherPaymentsExpandModelBuilder paymentTypes(PaymentTypes paymentTypes) {
    this.onMutation();
    this.paymentTypes = paymentTypes;
    return this;
  }
}
