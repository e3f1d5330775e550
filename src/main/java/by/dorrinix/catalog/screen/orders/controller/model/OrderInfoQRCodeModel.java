/*
 * Epoxy model for the order info QR code row. It carries the code string, three boolean flags and
 * a click callback adapted from OrderInfoController.OrderInfoListener. Setters flag the mutation,
 * write the inherited QrCodeModel fields and return this. equals and hashCode cover all five
 * fields, and the bind hooks check that none changed after addTo.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class OrderInfoQRCodeModel extends QrCodeModel implements GeneratedModel<QrCodeModel.QrCodeHolder> {

    /**
     * Setter names differ from the fields they write: courierDelivery goes to isCourier,
     * creditPayment to isPrimeCredit and primeOrder to isPrime. toString labels the fields by the
     * setter names.
     */
    public final OrderInfoQRCodeModel setCourierDelivery(final boolean courierDelivery) {

        this.onMutation();
        super.isCourier = courierDelivery;

        return this;
    }

    public final OrderInfoQRCodeModel setCreditPayment(final boolean creditPayment) {

        this.onMutation();
        super.isPrimeCredit = creditPayment;

        return this;
    }

    public final OrderInfoQRCodeModel setId() {

        // Uses Epoxy's string id, which is hashed to a long, so every instance built this way gets
        // the same id.
        this.id("orderQRCode");
        return this;
    }

    public final OrderInfoQRCodeModel setListener(final OrderInfoController.OrderInfoListener listener) {

        this.onMutation();
        // A null listener clears the callback. Otherwise each call creates a new method reference
        // to onQrCodeClick. Because equals compares qrCodeListener with equals, a rebuilt model
        // given the same OrderInfoListener need not equal the previous one.
        super.qrCodeListener = listener != null ? listener::onQrCodeClick : null;

        return this;
    }

    public final OrderInfoQRCodeModel setPrimeOrder(final boolean primeOrder) {

        this.onMutation();

        super.isPrime = primeOrder;

        return this;
    }

    public final OrderInfoQRCodeModel setQrCode(final String qrCode) {

        this.onMutation();
        super.qrCode = qrCode;

        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, QrCodeModel.QrCodeHolder holder, int position) {


        // Fails if a setter changed any of the five fields after addTo recorded the hash.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(QrCodeModel.QrCodeHolder holder, int position) {


        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {

        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object other) {

        if (other == this) {
            return true;
        }

        if (!(other instanceof OrderInfoQRCodeModel)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        QrCodeModel orderInfoQRCodeModel = (OrderInfoQRCodeModel) other;

        QrCodeModel.QrCodeListener qrCodeListener = super.qrCodeListener;

        // Comparisons handle null: a null listener or a null code equals only another null.
        if (qrCodeListener != null) {

            if (!qrCodeListener.equals(orderInfoQRCodeModel.qrCodeListener)) {
                return false;
            }
        } else {

            if (orderInfoQRCodeModel.qrCodeListener != null) {
                return false;
            }
        }

        String qrCodeValue = super.qrCode;

        String qrCodeValue2 = orderInfoQRCodeModel.qrCode;

        if (qrCodeValue != null) {

            if (!qrCodeValue.equals(qrCodeValue2)) {
                return false;
            }
        } else {

            if (qrCodeValue2 != null) {
                return false;
            }
        }

        boolean isCourier = super.isCourier;

        if (isCourier != orderInfoQRCodeModel.isCourier) {
            return false;
        }

        boolean isPrime = super.isPrime;

        if (isPrime != orderInfoQRCodeModel.isPrime) {
            return false;
        }

        boolean isPrimeCredit = super.isPrimeCredit;

        return isPrimeCredit == orderInfoQRCodeModel.isPrimeCredit;
    }

    @Override
    public final int hashCode() {

        // Worked example with base b, listener hash L, code hash Q, courier true, prime false and
        // credit true: ((((b + L) * 31 + Q) * 31 + 1) * 31 + 0) * 31 + 1. A null listener or code
        // contributes 0.
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);

        QrCodeModel.QrCodeListener qrCodeListener = super.qrCodeListener;
        int listenerHash;

        if (qrCodeListener != null) {

            listenerHash = qrCodeListener.hashCode();
        } else {
            listenerHash = 0;
        }

        int withListener = ((hashCode + listenerHash) * 31);

        String qrCodeValue = super.qrCode;
        int qrCodeHash;

        if (qrCodeValue != null) {

            qrCodeHash = qrCodeValue.hashCode();
        } else {
            qrCodeHash = 0;
        }

        int withCourier = (((withListener + qrCodeHash) * 31) + (super.isCourier ? 1 : 0)) * 31;
        boolean isPrime = super.isPrime;

        int withPrime = (withCourier + (isPrime ? 1 : 0)) * 31;
        boolean isPrimeCredit = super.isPrimeCredit;

        return withPrime + (isPrimeCredit ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {

        super.id(id);
        return this;
    }

    @Override
    public final String toString() {

        return "OrderInfoQRCodeModel_{listener=" + super.qrCodeListener + ", qrCode=" + super.qrCode +
                ", courierDelivery=" + super.isCourier + ", primeOrder=" + super.isPrime +
                ", creditPayment=" + super.isPrimeCredit + "}" + super.toString();
    }

    @Override
    public final QrCodeModel.QrCodeHolder createNewHolder(android.view.ViewParent parent) {

        return new QrCodeHolder();
    }

    /**
     * unbind leaves the holder untouched.
     */
    @Override
    public final void unbind(QrCodeModel.QrCodeHolder holder) {

    }
}
