/*
 * Adds a settable error message to RaldaviaErrorModel and ties it into Epoxy's change checks. Each
 * setter calls onMutation before writing a superclass field. addTo registers the model with debug
 * validation, and the bind hooks then check that nothing changed after that point. equals and
 * hashCode extend the superclass results with errorMessage, so a different message makes a
 * different model.
 */
package app.credit2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class CreditErrorModel extends RaldaviaErrorModel implements GeneratedModel<RaldaviaErrorModel.Holder> {

    /**
     * Every instance gets the same string id, so two of them in one controller's list would share
     * an id.
     */
    public final CreditErrorModel setCreditErrorId() {
        id("creditError");
        return this;
    }

    public final CreditErrorModel setCreditError(String creditError) {
        // onMutation runs before the write so Epoxy can reject a change to a model that is already
        // added to a controller.
        onMutation();
        super.errorMessage = creditError;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, RaldaviaErrorModel.Holder holder, int position) {
        // handlePreBind() passes the message for a change between adding and binding; handlePostBind() passes the one for a
        // change during bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(RaldaviaErrorModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The model is added to the controller before addWithDebugValidation(controller) runs.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof CreditErrorModel)) {
            return false;
        }

        // The superclass comparison runs first; only then is errorMessage compared, and two nulls
        // count as equal.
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
        // Worked case: if super.hashCode() is 1 and errorMessage is null, the result is 31^4 =
        // 923521.
        result = 31 * result + (super.errorMessage != null ? super.errorMessage.hashCode() : 0);
        return result;
    }

    @Override
    public final EpoxyModel<RaldaviaErrorModel.Holder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "CreditErrorModel_{"
                + "creditError=" + super.errorMessage
                + "}"
                + super.toString();
    }

    /**
     * Nothing is cleared from the holder on unbind.
     */
    @Override
    public final void unbind(RaldaviaErrorModel.Holder holder) {
    }

    @Override
    public final RaldaviaErrorModel.Holder createNewHolder(android.view.ViewParent parent) {
        return new RaldaviaErrorModel.Holder();
    }
}
