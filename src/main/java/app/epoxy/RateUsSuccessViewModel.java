package app.epoxy;

import hashing.HashCodes;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for the rate-us success view. Its only own field is the message text.
 */
public final class RateUsSuccessViewModel extends RateUsSuccessItem implements GeneratedModel<RateUsSuccessItem.RateUsSuccessHolder> {
    /**
     * Passes the same fixed string on every call.
     */
    public RateUsSuccessViewModel rateUsSuccessViewId() {
        n("rateUsSuccessView");
        return this;
    }

    public RateUsSuccessViewModel message(String str) {
        q();
        this.rateUsMessage = str;
        return this;
    }

    @Override
    public String toString() {
        return "RateUsSuccessViewModel_{message=" + this.rateUsMessage + "}" + super.toString();
    }

    @Override
    public void b(int i, Object obj) {
        u(i, "The model was changed during the bind call.");
    }

    @Override
    public void t(Object obj) {
        // Only the cast runs here. A holder of another type throws ClassCastException.
        RateUsSuccessItem.RateUsSuccessHolder rateUsSuccessHolder = (RateUsSuccessItem.RateUsSuccessHolder) obj;
    }

    @Override
    public EpoxyHolder w() {
        return new RateUsSuccessItem.RateUsSuccessHolder();
    }

    @Override
    public int hashCode() {
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String str = this.rateUsMessage;
        // The message hash is added with no final multiply by 31. A null message adds 0.
        return hash + (str != null ? str.hashCode() : 0);
    }

    @Override
    public void a(Object obj, int i) {
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void t(EpoxyHolder holder) {
        RateUsSuccessItem.RateUsSuccessHolder rateUsSuccessHolder = (RateUsSuccessItem.RateUsSuccessHolder) holder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof RateUsSuccessViewModel) && super.equals(obj)) {
            RateUsSuccessViewModel rateUsSuccessViewModel = (RateUsSuccessViewModel) obj;
            rateUsSuccessViewModel.getClass();
            String str = this.rateUsMessage;
            String str2 = rateUsSuccessViewModel.rateUsMessage;
            // Two null messages are equal. A null message and a non-null message are not. Every
            // mismatch falls through to the final false.
            if (str != null) {
                if (str.equals(str2)) {
                    return true;
                }
            } else if (str2 == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public EpoxyModel m(long j) {
        super.m(j);
        return this;
    }

    @Override
    public final void d(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        e(epoxyController);
    }
}
