/*
 * Epoxy model for the add-credit-card row, built by chaining setters. Each setter calls onMutation
 * before it writes, so the base model can catch an edit made after the model was added. addTo adds
 * the model to a controller and turns on that check. The pre-bind and post-bind hooks then confirm
 * that nothing changed before or during binding. equals, hashCode and toString cover the seven row
 * fields on top of the base model's state.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * equals and hashCode decide whether this row is rebound after a model rebuild, so both must cover
 * the same fields.
 */
public final class CreditCardAddModel_ extends CreditCardAddModel
        implements GeneratedModel<CreditCardAddModel.CreditCardAddHolder> {

    /**
     * Overridden only to return this type, so a chain can go on with the row setters.
     */
    @Override
    public final CreditCardAddModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    public final CreditCardAddModel_ paymentType(app.credit.CreditPaymentType paymentType) {
        // The mutation hook runs before the field changes, so a frozen model is flagged before it
        // can be altered.
        onMutation();
        this.paymentType = paymentType;
        return this;
    }

    public final CreditCardAddModel_ callback(CreditCardAddModel.CreditCardAddCallback callback) {
        onMutation();
        this.callback = callback;
        return this;
    }

    public final CreditCardAddModel_ editable(boolean editable) {
        onMutation();
        this.editable = editable;
        return this;
    }

    public final CreditCardAddModel_ titleRes(int titleRes) {
        onMutation();
        this.titleRes = titleRes;
        return this;
    }

    public final CreditCardAddModel_ topDividerVisible(boolean topDividerVisible) {
        onMutation();
        this.topDividerVisible = topDividerVisible;
        return this;
    }

    public final CreditCardAddModel_ clearFields(boolean clearFields) {
        onMutation();
        this.clearFields = clearFields;
        return this;
    }

    public final CreditCardAddModel_ autofillEnabled(boolean autofillEnabled) {
        onMutation();
        this.autofillEnabled = autofillEnabled;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CreditCardAddModel.CreditCardAddHolder holder, int position) {
        // Catches an edit made between addTo and binding, for example a setter called on a model
        // that is already in the list.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(CreditCardAddModel.CreditCardAddHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The plain add comes first; the debug registration after it enables the later
        // unchanged-state checks.
        super.addTo(controller);
        // The model is added to the controller first and then registered for Epoxy's debug check
        // against later changes.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CreditCardAddModel_)) {
            return false;
        }
        // The base model's own state must match before the row fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        // The cast to the parent type is enough, because every field compared below is declared
        // there.
        CreditCardAddModel that = (CreditCardAddModel_) o;
        // Two null payment types count as equal; a null and a non-null one do not.
        if (paymentType != null ? !paymentType.equals(that.paymentType) : that.paymentType != null) {
            return false;
        }
        // Listeners are compared only by presence
        if ((callback == null) != (that.callback == null)) {
            return false;
        }
        if (editable != that.editable) {
            return false;
        }
        if (titleRes != that.titleRes) {
            return false;
        }
        if (topDividerVisible != that.topDividerVisible) {
            return false;
        }
        if (clearFields != that.clearFields) {
            return false;
        }
        return autofillEnabled == that.autofillEnabled;
    }

    @Override
    public final int hashCode() {
        // Worked example of the fold below: with base value R, paymentType null, callback set,
        // editable true, titleRes 5 and the last three false, the result is 887503681·R +
        // 29701627, wrapped to int.
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Fields are folded in equals order, each earlier sum times 31. Booleans count 1 or 0, and
        // the callback only as present (1) or absent (0), matching equals. Two models differing
        // only by callback instance therefore hash the same. Int overflow just wraps.
        return ((((((result + (paymentType != null ? paymentType.hashCode() : 0)) * 31 + (callback != null ? 1 : 0)) * 31
                + (editable ? 1 : 0)) * 31 + titleRes) * 31
                + (topDividerVisible ? 1 : 0)) * 31 + (clearFields ? 1 : 0)) * 31 + (autofillEnabled ? 1 : 0);
    }

    /**
     * Unlike the CharSequence overload, this one returns the base type, so a chain after it
     * reaches only the base methods.
     */
    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    /**
     * Nothing is released when the row is unbound.
     */
    @Override
    public final void unbind(CreditCardAddModel.CreditCardAddHolder holder) {
    }

    @Override
    public final String toString() {
        // The row fields come first, then the base model's own string.
        return "CreditCardAddModel_{paymentType=" + paymentType + ", callback=" + callback + ", editable=" + editable
                + ", titleRes=" + titleRes + ", topDividerVisible=" + topDividerVisible + ", clearFields=" + clearFields + ", autofillEnabled=" + autofillEnabled + "}"
                + super.toString();
    }

    @Override
    public final CreditCardAddModel.CreditCardAddHolder createNewHolder(android.view.ViewParent parent) {
        // The holder starts with no views; Epoxy hands it the item view after creating it.
        return new CreditCardAddModel.CreditCardAddHolder();
    }
}
