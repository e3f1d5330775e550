/*
 * Epoxy model for the failed-payment row, built through chained setters that each call onMutation
 * before writing one field. Setter names and field names differ: setCreditCard fills paymentCard,
 * setPaymentType fills paymentSystem, and setShowOnReplenish fills isRedCase. toString labels
 * follow the setter names. The bind hooks compare the current hashCode with the one taken when the
 * model was added, so any state change after addTo shows up there, including a change inside a
 * referenced object such as the Date.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;
import u7.CreditCardEntity;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

import java.util.Date;

/**
 * Epoxy model for a failed payment. equals and hashCode walk listener, paymentCard, raldaviaTerm,
 * paymentSystem, leftTimeDate, orderKey and isRedCase in that order. A new field must be added to
 * both at the same position.
 */
public final class OrderPaymentFailModel extends PaymentFailModel implements GeneratedModel<PaymentFailModel.PaymentFailHolder> {
    public final OrderPaymentFailModel setCreditCard(CreditCardEntity paymentCard) {
        onMutation();
        // The card object is stored as given, and equality and hashing then rely on
        // CreditCardEntity's own equals and hashCode.
        this.paymentCard = paymentCard;
        return this;
    }

    /**
     * raldaviaTerm is nullable. null and 0 differ in equals, though both contribute 0 to the hash.
     */
    public final OrderPaymentFailModel setRaldaviaTerm(Integer raldaviaTerm) {
        onMutation();
        this.raldaviaTerm = raldaviaTerm;
        return this;
    }

    public final OrderPaymentFailModel setPaymentFail() {
        // Every model set up through this call shares this string id, so Epoxy's diff treats them
        // as the same item.
        id("orderPaymentFail");
        return this;
    }

    public final OrderPaymentFailModel setLeftTime(Date leftTimeDate) {
        onMutation();
        // The Date reference is kept, not copied. Changing that Date later changes hashCode and
        // will trip the bind-time validation.
        this.leftTimeDate = leftTimeDate;
        return this;
    }

    public final OrderPaymentFailModel setListener(OrderInfoController.OrderInfoListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final OrderPaymentFailModel setOrderKey(String orderKey) {
        onMutation();
        this.orderKey = orderKey;
        return this;
    }

    public final OrderPaymentFailModel setPaymentType(String paymentSystem) {
        onMutation();
        this.paymentSystem = paymentSystem;
        return this;
    }

    public final OrderPaymentFailModel setShowOnReplenish(boolean isRedCase) {
        onMutation();
        this.isRedCase = isRedCase;
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PaymentFailModel.PaymentFailHolder obj, int size) {
        // Fails when hashCode no longer matches the add-time value. This also catches in-place
        // changes to referenced objects that no setter saw.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", size);
    }

    @Override
    public void handlePostBind(PaymentFailModel.PaymentFailHolder obj, int size) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", size);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation captures the add-time hash that both bind hooks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderPaymentFailModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrderPaymentFailModel that = (OrderPaymentFailModel) o;
        // Only the presence of a listener is compared. A different non-null listener leaves the
        // models equal, and Epoxy skips the rebind.
        if ((this.listener == null) != (that.listener == null)) {
            return false;
        }
        CreditCardEntity paymentCard = this.paymentCard;
        if (paymentCard == null ? that.paymentCard != null : !paymentCard.equals(that.paymentCard)) {
            return false;
        }
        Integer raldaviaTerm = this.raldaviaTerm;
        if (raldaviaTerm == null ? that.raldaviaTerm != null : !raldaviaTerm.equals(that.raldaviaTerm)) {
            return false;
        }
        String paymentSystem = this.paymentSystem;
        if (paymentSystem == null ? that.paymentSystem != null : !paymentSystem.equals(that.paymentSystem)) {
            return false;
        }
        Date leftTimeDate = this.leftTimeDate;
        if (leftTimeDate == null ? that.leftTimeDate != null : !leftTimeDate.equals(that.leftTimeDate)) {
            return false;
        }
        String orderKey = this.orderKey;
        if (orderKey == null ? that.orderKey != null : !orderKey.equals(that.orderKey)) {
            return false;
        }
        if (this.isRedCase == that.isRedCase) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combineThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        int orderKeyHash = 0;
        // Each step adds one field's hash to the running value and multiplies by 31. Earlier
        // fields therefore end up scaled by higher powers of 31, and int overflow simply wraps.
        int hash1 = (result + (this.listener != null ? 1 : 0)) * 31;
        CreditCardEntity paymentCard = this.paymentCard;
        int hash2 = (hash1 + (paymentCard != null ? paymentCard.hashCode() : 0)) * 31;
        Integer raldaviaTerm = this.raldaviaTerm;
        int hash3 = (hash2 + (raldaviaTerm != null ? raldaviaTerm.hashCode() : 0)) * 31;
        String paymentSystem = this.paymentSystem;
        int hash4 = (hash3 + (paymentSystem != null ? paymentSystem.hashCode() : 0)) * 31;
        Date leftTimeDate = this.leftTimeDate;
        int hash5 = (hash4 + (leftTimeDate != null ? leftTimeDate.hashCode() : 0)) * 31;
        String orderKey = this.orderKey;
        if (orderKey != null) {
            orderKeyHash = orderKey.hashCode();
        }
        // isRedCase is added after the final multiply, unscaled. For example, with orderKey "a"
        // (hash 97) and isRedCase true, the tail adds 97*31 + 1 = 3008 on top of hash5*31.
        return ((hash5 + orderKeyHash) * 31) + (this.isRedCase ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(PaymentFailModel.PaymentFailHolder epoxyHolder) {
    }

    @Override
    public String toString() {
        return "OrderPaymentFailModel_{listener=" + this.listener + ", creditCard=" + this.paymentCard + ", raldaviaTerm=" + this.raldaviaTerm + ", paymentType=" + this.paymentSystem + ", leftTime=" + this.leftTimeDate + ", orderKey=" + this.orderKey + ", showOnReplenish=" + this.isRedCase + "}" + super.toString();
    }

    @Override
    public PaymentFailModel.PaymentFailHolder createNewHolder(android.view.ViewParent parent) {
        // Returns a fresh holder on each call and does not use parent.
        return new PaymentFailHolder();
    }
}
