/*
 * Epoxy model for one product-parameter row that carries a ProductParameter and a controller
 * listener. Both setters call onMutation before writing and return this for chaining, and the bind
 * hooks check that neither value changed after the model was added or while it was bound. equals
 * and hashCode build on the parent's, comparing parameter by value and listener only by presence,
 * so swapping one non-null listener for another is not seen as a change.
 */
package catalog.product.view;

import by.dorrinix.catalog.core.backend.entity.product.ProductParameter;
import by.dorrinix.catalog.screen.product.pages.description.controller.ProductDescriptionController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class ParameterSingleModel_ extends ParameterSingleModel
        implements GeneratedModel<ParameterSingleModel.Holder> {

    /**
     * Setting null where a listener was set, or the reverse, does change equality, because equals
     * and hashCode track whether a listener is present.
     */
    public final ParameterSingleModel_ listener(ProductDescriptionController.ControllerListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final ParameterSingleModel_ parameter(ProductParameter parameter) {
        onMutation();
        this.parameter = parameter;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ParameterSingleModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ParameterSingleModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ParameterSingleModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ParameterSingleModel_ that = (ParameterSingleModel_) o;
        // A null parameter equals only another null parameter; otherwise ProductParameter.equals
        // decides.
        if (parameter != null ? !parameter.equals(that.parameter) : that.parameter != null) {
            return false;
        }
        // Listeners are only compared by presence.
        return (listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // The listener adds 1 when set, matching the presence check in equals; with combine giving
        // 10 and a parameter hash of 4, a set listener gives (10 + 4) * 31 + 1 = 435 and a null
        // one gives 434.
        return (result + (parameter != null ? parameter.hashCode() : 0)) * 31 + (listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(ParameterSingleModel.Holder holder) {
    }

    @Override
    public final String toString() {
        return "ParameterSingleModel_{parameter=" + parameter + ", listener=" + listener + "}" + super.toString();
    }

    @Override
    public final ParameterSingleModel.Holder createNewHolder(android.view.ViewParent parent) {
        return new ParameterSingleModel.Holder();
    }
}
