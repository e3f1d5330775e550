/*
 * Adapts the cancel-reason item model to an Epoxy controller, with the same add, bind-check and
 * holder wiring as the other models. Unlike those models, it compares its listener with equals
 * rather than by presence. Selection state, reason and listener all decide whether a row is
 * redrawn.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CancelReasonModel_ extends CancelReasonModel implements GeneratedModel<CancelReasonModel.CancelReasonHolder> {

    @Override
    public void handlePreBind(EpoxyViewHolder controller, CancelReasonModel.CancelReasonHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the state after adding, for both bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CancelReasonModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CancelReasonModel_ that = (CancelReasonModel_) o;
        // Toggling selection alone makes the models unequal, so a changed row is rebound.
        if (this.selected != that.selected) {
            return false;
        }
        CancelReason model = this.model;
        if (model != null ? !model.equals(that.model) : that.model != null) {
            return false;
        }
        CancelReasonModel.CancelReasonListener listener = this.listener;
        CancelReasonModel.CancelReasonListener otherListener = that.listener;
        // Full equals on the listener: if the listener keeps Object's identity equals, a fresh
        // instance on each build makes otherwise equal models differ.
        return listener != null ? listener.equals(otherListener) : otherListener == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Four constant zero terms precede the field hashes.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Example: a selected reason adds 1 and an unselected one adds 0 before the reason's hash
        // is mixed in.
        result = 31 * result + (this.selected ? 1 : 0);
        CancelReason model = this.model;
        result = 31 * result + (model != null ? model.hashCode() : 0);
        CancelReasonModel.CancelReasonListener listener = this.listener;
        // Uses the listener's own hash to match the full equals above.
        return 31 * result + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public EpoxyModel<CancelReasonModel.CancelReasonHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(CancelReasonModel.CancelReasonHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CancelReasonModel.CancelReasonHolder object) {
    }

    @Override
    public String toString() {
        // These labels differ from the field names: selected prints as isReasonSelected and
        // listener as reasonClickListener.
        return "CancelReasonModel_{isReasonSelected=" +
                this.selected +
                ", model=" +
                this.model +
                ", reasonClickListener=" +
                this.listener +
                "}" +
                super.toString();
    }

    @Override
    public CancelReasonModel.CancelReasonHolder createNewHolder(ViewParent parent) {
        return new CancelReasonModel.CancelReasonHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_cancel_reason;
    }
}
