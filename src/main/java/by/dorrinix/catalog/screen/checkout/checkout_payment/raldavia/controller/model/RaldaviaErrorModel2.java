/*
 * Epoxy model for an error row in the Raldavia payment list, whose only state is the errorMessage
 * string. setErrorMessage calls onMutation before writing, and equals, hashCode and the bind
 * checks all compare that string.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class RaldaviaErrorModel2 extends RaldaviaErrorModel implements GeneratedModel<RaldaviaErrorModel.ErrorHolder> {
    public final RaldaviaErrorModel2 addRaldaviaError() {
        // Uses a fixed id "raldaviaError", so a second error model in the same build would share
        // it.
        id((CharSequence) "raldaviaError");
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, RaldaviaErrorModel.ErrorHolder obj, int i) {
        // Fails through Epoxy if the message was changed after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void unbind(ErrorHolder epoxyHolder) {
    }

    public final RaldaviaErrorModel2 setErrorMessage(String str) {
        onMutation();
        this.errorMessage = str;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RaldaviaErrorModel2)) {
            return false;
        }
        if (!super.equals(obj)) {return false;}
        String str = this.errorMessage;
        // Two models with null messages are equal, while a null message and a non-null one are
        // not.
        return str == null ? ((RaldaviaErrorModel2) obj).errorMessage == null : str.equals(((RaldaviaErrorModel2) obj).errorMessage);
    }

    @Override
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String str = this.errorMessage;
        // The message hash is added without a final multiply by 31, so a null message adds 0 and
        // leaves only the combined base hash.
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        // toString labels the model RaldaviaErrorModel_, with the key raldaviaErrorMessage.
        return "RaldaviaErrorModel_{raldaviaErrorMessage=" + this.errorMessage + "}" + super.toString();
    }

    @Override
    public final ErrorHolder createNewHolder(android.view.ViewParent parent) {
        return new ErrorHolder();
    }


    @Override
    public final void handlePostBind(RaldaviaErrorModel.ErrorHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }
}
