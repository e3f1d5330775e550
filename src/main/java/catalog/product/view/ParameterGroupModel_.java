/*
 * Epoxy model for a row that shows one name. The name setter calls onMutation before writing, and
 * the pre- and post-bind hooks call validateStateHasNotChangedSinceAdded to report a model that
 * changed after being added or during binding. equals and hashCode extend the parent's with name,
 * so Epoxy's diffing treats a changed name as a changed row.
 */
package catalog.product.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class ParameterGroupModel_ extends ParameterGroupModel
        implements GeneratedModel<ParameterGroupModel.Holder> {

    /**
     * Returns this so setters can chain; set the name before adding the model to a controller,
     * because the bind hooks check for later changes.
     */
    public final ParameterGroupModel_ name(String name) {
        onMutation();
        this.name = name;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ParameterGroupModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ParameterGroupModel.Holder holder, int position) {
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
        // The class is final, so instanceof here accepts exactly the objects a getClass check
        // would.
        if (!(o instanceof ParameterGroupModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ParameterGroupModel_ that = (ParameterGroupModel_) o;
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null name adds 0; if combine yields 100 and the name is "A" (hash 65), the result is
        // 165.
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (name != null ? name.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(ParameterGroupModel.Holder holder) {
    }

    @Override
    public final String toString() {
        return "ParameterGroupModel_{name=" + name + "}" + super.toString();
    }

    @Override
    public final ParameterGroupModel.Holder createNewHolder(android.view.ViewParent parent) {
        // Each call creates a fresh Holder, and the parent is not used.
        return new ParameterGroupModel.Holder();
    }
}
