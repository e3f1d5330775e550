package app.credit2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model carrying one error message. equals and hashCode include it, so a changed message
 * makes the model unequal.
 */
public final class CreditErrorModel extends RaldaviaErrorModel implements GeneratedModel<RaldaviaErrorModel.Holder> {

    public final CreditErrorModel setCreditErrorId() {
        n("creditError");
        return this;
    }

    public final CreditErrorModel setCreditError(String creditError) {
        q();
        super.errorMessage = creditError;
        return this;
    }

    @Override
    public final void a(Object holder, int position) {
        RaldaviaErrorModel.Holder creditError = (RaldaviaErrorModel.Holder) holder;
        // a() passes the message for a change between adding and binding; b() passes the one for a
        // change during bind.
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object holder) {
        RaldaviaErrorModel.Holder creditError = (RaldaviaErrorModel.Holder) holder;
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public final void d(EpoxyController controller) {
        // The model is added to the controller before e(controller) runs.
        controller.addInternal(this);
        e(controller);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof CreditErrorModel)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        CreditErrorModel that = (CreditErrorModel) other;
        if (super.errorMessage != null) {
            if (!super.errorMessage.equals(that.errorMessage)) {
                return false;
            }
        } else if (that.errorMessage != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // four slots that always hash to 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // Keep in step with equals: a null message hashes as 0. With super hash 1 and a null
        // message, the result is 1·31^5 = 28629151; int overflow wraps.
        result = 31 * result + (super.errorMessage != null ? super.errorMessage.hashCode() : 0);
        return result;
    }

    @Override
    public final EpoxyModel<RaldaviaErrorModel.Holder> m(long id) {
        super.m(id);
        return this;
    }

    @Override
    public final void t(Object holder) {
        // The cast is the only work; a holder of another type throws ClassCastException.
        RaldaviaErrorModel.Holder creditError = (RaldaviaErrorModel.Holder) holder;
    }

    @Override
    public final String toString() {
        return "CreditErrorModel_{"
                + "creditError=" + super.errorMessage
                + "}"
                + super.toString();
    }

    @Override
    public final void t(EpoxyHolder holder) {
        RaldaviaErrorModel.Holder creditError = (RaldaviaErrorModel.Holder) holder;
    }

    @Override
    public final EpoxyHolder w() {
        return new RaldaviaErrorModel.Holder();
    }
}
