/*
 * Describes a tappable text row in checkout for an Epoxy list, holding a listener and a string.
 * The chained setters call onMutation before assigning. A helper sets a fixed id. Diffing compares
 * the text by value and the listener only by whether it is set, and the bind hooks check that
 * neither has changed since the model was added.
 */
package app.epoxy.checkout;

import by.dorrinix.catalog.screen.order_info.controller.OrderInfoController;

import hashing.HashCodes;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class ActionTextModel_ extends ActionTextModel implements GeneratedModel<ActionTextModel.ActionTextHolder> {
    public ActionTextModel_ fillCardId() {
        // Sets the fixed id "fill_card", so only one model per build can use this helper without
        // sharing an id.
        id("fill_card");
        return this;
    }

    public ActionTextModel_ listener(ActionTextModel.ActionTextListener orderInfoClickListener) {
        onMutation();
        this.listener = orderInfoClickListener;
        return this;
    }

    /**
     * The text may be null; hashCode then uses 0 and equals matches it only against another null.
     */
    public ActionTextModel_ text(String str) {
        onMutation();
        this.text = str;
        return this;
    }

    @Override
    public String toString() {
        return "ActionTextModel_{listener=" + this.listener + ", text=" + this.text + "}" + super.toString();
    }

    @Override
    public void handlePostBind(ActionTextModel.ActionTextHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public ActionTextModel.ActionTextHolder createNewHolder(android.view.ViewParent parent) {
        return new ActionTextHolder();
    }

    @Override
    public int hashCode() {
        // Listener presence goes in before the text: with a set listener and a null text the
        // result is (base + 1) * 31.
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.listener != null ? 1 : 0);
        String str = this.text;
        return (hash * 31) + (str != null ? str.hashCode() : 0);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ActionTextModel.ActionTextHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void unbind(ActionTextModel.ActionTextHolder holder) {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof ActionTextModel_) && super.equals(obj)) {
            ActionTextModel_ actionTextModel2 = (ActionTextModel_) obj;
            actionTextModel2.getClass();
            // A mismatch in listener presence returns false before the text is examined.
            if ((this.listener == null) != (actionTextModel2.listener == null)) {
                return false;
            }
            String str = this.text;
            String str2 = actionTextModel2.text;
            // Texts that differ, or where only one side is null, fall through to the false return.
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
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The base addTo runs first; addWithDebugValidation then records the state used by the
        // bind hooks.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }
}
