/*
 * Epoxy model for a checkout action button, generated on top of ActionButtonModel. setName and
 * setListener mark the model as mutated and then store the button's text resource and listener,
 * while setText3 only sets the id. addTo registers debug validation, and the pre-bind and
 * post-bind hooks then compare the model's current state with the state recorded when it was
 * added. That makes equals and hashCode decide what counts as a change.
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

public class ActionButtonModel_ extends ActionButtonModel implements GeneratedModel<ActionButtonModel.ActionButtonHolde>, ActionButtonModelBuilder {

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the model's state at add time, so the bind-time checks below have something to
        // compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ActionButtonModel.ActionButtonHolde actionButtonHolde, int i) {
        // Throws with this message if a setter changed the model after addTo and before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void handlePostBind(ActionButtonModel.ActionButtonHolde actionButtonHolde, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void unbind(ActionButtonModel.ActionButtonHolde actionButtonHolde) {
        // Nothing to release when the holder is unbound.
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public ActionButtonModel.ActionButtonHolde createNewHolder(ViewParent viewParent) {
        return new ActionButtonModel.ActionButtonHolde();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.checkout_action_button_model;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ActionButtonModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ActionButtonModel_ actionButtonModel_ = (ActionButtonModel_) obj;
        // The cast result cannot be null here, because instanceof already rejected null.
        Objects.requireNonNull(actionButtonModel_);
        if (this.textResId != actionButtonModel_.textResId) {
            return false;
        }
        // Only the presence of a listener is compared, so passing a new listener instance on each
        // rebuild does not make the model unequal.
        if ((this.listener == null) != (actionButtonModel_.listener == null)) {
            return false;
        }
        ActionButtonModel.Type type = this.type;
        return type != null ? type.equals(actionButtonModel_.type) : actionButtonModel_.type == null;
    }

    @Override
    public int hashCode() {
        // Each + 0 step adds nothing. The hash is therefore super.hashCode() times 31 to the
        // seventh, plus textResId times 961, plus 31 when a listener is set, plus the type's hash.
        // For example, a zero super hash, textResId 2 and a listener with no type give 1953. Int
        // arithmetic wraps silently on overflow.
        int hashCode = ((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + this.textResId) * 31 + (this.listener != null ? 1 : 0)) * 31;
        ActionButtonModel.Type type = this.type;
        return hashCode + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return ClockUtils.startBuilder("ActionButtonModel_{name=").append(this.textResId).append(", listener=").append(this.listener).append(", buttonType=").append(this.type).append("}").append(super.toString()).toString();
    }

    @Override
    public ActionButtonModelBuilder setText3(CharSequence charSequence) {
        // No field here keeps the text. Epoxy hashes it into the model id, so it affects only the
        // model's identity.
        id(charSequence);
        return this;
    }

    @Override
    public ActionButtonModelBuilder setName(int textRes) {
        // onMutation runs Epoxy's check against changing a model that is already part of a built
        // controller.
        onMutation();
        this.textResId = textRes;
        return this;
    }

    @Override
    public ActionButtonModelBuilder setListener(ActionButtonModel.Listener listener2) {
        onMutation();
        this.listener = listener2;
        return this;
    }
}
