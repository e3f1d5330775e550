/*
 * Describes a checkout action button row in an Epoxy list, holding a text resource id, a listener
 * and a colour style code. Chained setters call onMutation before writing. applyButtonType sets
 * the style to 2, which toString reports as BLUE; 1 is reported as GREEN and any other value as
 * null. Diffing compares the text resource and style by value and the listener only by presence.
 */
package app.epoxy.checkout;

import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutDiffController;

import hashing.HashCodes;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class ActionButtonModel_ extends ActionButtonModel implements GeneratedModel<ActionButtonModel.ActionButtonHolder> {
    public ActionButtonModel_ actionButtonId() {
        // Sets a fixed string id, so every model built through this helper shares it.
        id("actionButton");
        return this;
    }

    /**
     * Returns nothing, unlike the other setters, so it cannot sit in the middle of a chain.
     */
    public void modelId(String id) {
        id(id);
    }

    public ActionButtonModel_ listener(BaseCheckoutDiffController.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Stored as a raw int; toString prints it under the name label.
     */
    public ActionButtonModel_ textRes(int i) {
        onMutation();
        this.textRes = i;
        return this;
    }

    /**
     * Also void, so it must be called on its own rather than chained; it calls onMutation before
     * writing.
     */
    public void applyButtonType() {
        onMutation();
        this.colorStyle = 2;
    }

    @Override
    public String toString() {
        return "ActionButtonModel_{name=" + this.textRes + ", listener=" + this.listener + ", buttonType=" + (this.colorStyle == 1 ? "GREEN" : this.colorStyle == 2 ? "BLUE" : "null") + "}" + super.toString();
    }

    @Override
    public void handlePostBind(ActionButtonModel.ActionButtonHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public ActionButtonModel.ActionButtonHolder createNewHolder(android.view.ViewParent parent) {
        return new ActionButtonHolder();
    }

    @Override
    public int hashCode() {
        // textRes is added before two multiplications by 31, so resources differing by 1 shift the
        // hash by 961; listener presence then adds 31 or 0.
        int hash = ((HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + this.textRes) * 31 + (this.listener != null ? 1 : 0)) * 31;
        int colorStyle = this.colorStyle;
        // colorStyle is added last as its raw value, so styles 1 and 2 give hashes that differ by
        // 1.
        return hash + colorStyle;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ActionButtonModel.ActionButtonHolder obj, int i) {
        // Compares current state with what was recorded at addTo, before binding starts.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void unbind(ActionButtonModel.ActionButtonHolder holder) {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof ActionButtonModel_) && super.equals(obj)) {
            ActionButtonModel_ actionButtonModel2 = (ActionButtonModel_) obj;
            actionButtonModel2.getClass();
            // Resource ids must match exactly before the listener check runs.
            if (this.textRes != actionButtonModel2.textRes) {
                return false;
            }
            // listeners are compared only by presence
            if ((this.listener == null) != (actionButtonModel2.listener == null)) {
                return false;
            }
            int colorStyle = this.colorStyle;
            int otherColorStyle = actionButtonModel2.colorStyle;
            return colorStyle == otherColorStyle;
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
