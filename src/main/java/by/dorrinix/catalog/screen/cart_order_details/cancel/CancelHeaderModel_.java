/*
 * Adapts the cancel-header item model to an Epoxy controller. It adds no fields of its own, so
 * equality and hash rest entirely on the base class. Any two headers with equal base state are
 * therefore equal.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CancelHeaderModel_ extends CancelHeaderModel implements GeneratedModel<CancelHeaderModel.CancelHeaderHolder> {

    @Override
    public void handlePreBind(EpoxyViewHolder controller, CancelHeaderModel.CancelHeaderHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the added state that the bind checks compare with.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CancelHeaderModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // There are no own fields to compare, so passing the base check is enough.
        return true;
    }

    @Override
    public int hashCode() {
        // Each zero term only multiplies the running value by 31, so equal base hashes still give
        // equal results.
        int result = super.hashCode();
        // Four constant zero terms follow the base hash.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return 31 * result + 0;
    }

    @Override
    public EpoxyModel<CancelHeaderModel.CancelHeaderHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(CancelHeaderModel.CancelHeaderHolder object, int position) {
        // Only base state can change here, so this check covers that alone.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CancelHeaderModel.CancelHeaderHolder object) {
    }

    @Override
    public String toString() {
        // The braces are empty because there are no own fields.
        return "CancelHeaderModel_{}" + super.toString();
    }

    @Override
    public CancelHeaderModel.CancelHeaderHolder createNewHolder(ViewParent parent) {
        return new CancelHeaderModel.CancelHeaderHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_cancel_header;
    }
}
