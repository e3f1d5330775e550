/*
 * Subclass of CreditInfoConditionsModel that adds no fields of its own; it supplies a fixed id,
 * the holder factory and the change checks. addTo registers the model with debug validation. After
 * that, handlePreBind and handlePostBind verify that its state is unchanged at bind time. equals
 * and hashCode defer entirely to the superclass.
 */
package app.credit2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class CreditInfoConditionsModel_ extends CreditInfoConditionsModel implements GeneratedModel<CreditInfoConditionsModel.Holder> {

    /**
     * Every instance gets the same string id, so two in one list would share it.
     */
    public final CreditInfoConditionsModel_ setCreditInfoConditionsId() {
        id("creditInfoConditions");
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CreditInfoConditionsModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(CreditInfoConditionsModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The model is added to the controller before addWithDebugValidation(controller) runs.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof CreditInfoConditionsModel_)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        // With no fields of its own, equality rests on the type check and super.equals alone.
        return true;
    }

    @Override
    public final int hashCode() {
        // For a superclass hash h the result is h * 31^4; for example, h = 2 gives 1847042.
        int result = super.hashCode();
        // four slots that always hash to 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    @Override
    public final EpoxyModel<CreditInfoConditionsModel.Holder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "CreditInfoConditionsModel_{"
                + "}"
                + super.toString();
    }

    /**
     * Unbinding leaves the holder as it is.
     */
    @Override
    public final void unbind(CreditInfoConditionsModel.Holder holder) {
    }

    @Override
    public final CreditInfoConditionsModel.Holder createNewHolder(android.view.ViewParent parent) {
        // Each call builds a fresh Holder.
        return new CreditInfoConditionsModel.Holder();
    }
}
