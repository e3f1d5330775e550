/*
 * Epoxy model for the guest rules row. Its only stored state is a listener, written after
 * onMutation. equals and hashCode look only at whether a listener is set, not at which one it is.
 * setText derives the model id from the text, and the bind hooks throw if the model changed after
 * it was added.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ConfirmRulesGuestModel_ extends ConfirmRulesGuestModel
        implements GeneratedModel<ConfirmRulesGuestModel.ConfirmRulesHolder>, ConfirmRulesGuestModelBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ConfirmRulesGuestModel.ConfirmRulesHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ConfirmRulesGuestModel.ConfirmRulesHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ConfirmRulesGuestModelBuilder setListener(ConfirmRulesGuestModel.Listener listener) {
        // Keeps Epoxy's guard against changing a model after it was added.
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public ConfirmRulesGuestModelBuilder setText(CharSequence text) {
        // The text is used only for identity and is never kept.
        id(text);
        return this;
    }

    @Override
    public ConfirmRulesGuestModel.ConfirmRulesHolder createNewHolder(ViewParent parent) {
        return new ConfirmRulesGuestModel.ConfirmRulesHolder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(ConfirmRulesGuestModel.ConfirmRulesHolder object) {
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("ConfirmRulesGuestModel_{");b.append("listener=");b.append(this.listener);b.append("}");        b.append(super.toString());
        return b.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfirmRulesGuestModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ConfirmRulesGuestModel_ that = (ConfirmRulesGuestModel_) o;
        // Compares only presence: two models holding different non-null listeners are still equal,
        // so replacing one listener with another does not make them differ.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // four slots that always contribute 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Mirrors equals: any non-null listener adds 1, so hash and equality stay consistent.
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }
}
