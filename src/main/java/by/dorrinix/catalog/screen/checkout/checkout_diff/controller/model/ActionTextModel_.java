/*
 * Epoxy model for a checkout action line that holds a text and a listener, generated on top of
 * ActionTextModel. It has no setters of its own, so the text and listener fields from
 * ActionTextModel are not changed here. addTo registers the model for debug validation, and the
 * bind hooks throw if its equals and hashCode state changed since then.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import support.common.text.util.ClockUtils;

/**
 * Unlike the other models here, this class implements no builder interface.
 */
public class ActionTextModel_ extends ActionTextModel implements GeneratedModel<ActionTextModel.ActionTextHolder> {

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ActionTextModel.ActionTextHolder actionTextHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void handlePostBind(ActionTextModel.ActionTextHolder actionTextHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void unbind(ActionTextModel.ActionTextHolder actionTextHolder) {
        // Nothing to release when the holder is unbound.
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public ActionTextModel.ActionTextHolder createNewHolder(ViewParent viewParent) {
        return new ActionTextModel.ActionTextHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.checkout_action_text_model;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ActionTextModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ActionTextModel_ actionTextModel_ = (ActionTextModel_) obj;
        Objects.requireNonNull(actionTextModel_);
        // Only the presence of a listener is compared, so replacing one non-null listener with
        // another keeps the models equal.
        if ((this.listener == null) != (actionTextModel_.listener == null)) {
            return false;
        }
        String str = this.text;
        String str2 = actionTextModel_.text;
        // Two null texts are equal, but a null text and a non-null text are not.
        return str != null ? str.equals(str2) : str2 == null;
    }

    @Override
    public int hashCode() {
        // The zero terms add nothing. The hash is super.hashCode() times 31 to the sixth, plus 31
        // when a listener is set, plus the text's hash. For example, a zero super hash, a listener
        // and the text "ok" give 31 + 3548 = 3579.
        int hashCode = ((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (this.listener != null ? 1 : 0)) * 31;
        String str = this.text;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The listener is appended through its own toString, and the parent's string follows the
        // closing brace.
        return ClockUtils.startBuilder("ActionTextModel_{listener=").append(this.listener).append(", text=").append(this.text).append("}").append(super.toString()).toString();
    }
}
