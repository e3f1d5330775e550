/*
 * Adapts the cancel-action item model to an Epoxy controller, with the same add, bind-check,
 * equality and holder wiring as the other models here. Equality checks only whether the listener
 * and the cancel entity are set, so their contents never make two models differ.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CancelActionModel_ extends CancelActionModel implements GeneratedModel<CancelActionModel.CancelActionHolder> {

    @Override
    public void handlePreBind(EpoxyViewHolder controller, CancelActionModel.CancelActionHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the state after adding, for the bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CancelActionModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CancelActionModel_ that = (CancelActionModel_) o;
        // Presence only: a new listener instance does not count as a change.
        if ((this.listener == null) != (that.listener == null)) {
            return false;
        }
        // Also presence only: if a cancel entity's contents change while it stays non-null, the
        // models stay equal and no rebind follows from it.
        return (this.cancelEntity == null) == (that.cancelEntity == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Four constant zero terms precede the field hashes.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // These flags mirror equals: the listener and the entity each add 1 when set and 0 when
        // null.
        result = 31 * result + (this.listener != null ? 1 : 0);
        return 31 * result + (this.cancelEntity != null ? 1 : 0);
    }

    @Override
    public EpoxyModel<CancelActionModel.CancelActionHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(CancelActionModel.CancelActionHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CancelActionModel.CancelActionHolder object) {
    }

    @Override
    public String toString() {
        return "CancelActionModel_{listener=" +
                this.listener +
                ", cancelEntity=" +
                this.cancelEntity +
                "}" +
                super.toString();
    }

    @Override
    public CancelActionModel.CancelActionHolder createNewHolder(ViewParent parent) {
        return new CancelActionModel.CancelActionHolder();
    }

    @Override
    public int getDefaultLayout() {
        // Layout used when no other layout is set on the model.
        return R.layout.view_cancel_action;
    }
}
