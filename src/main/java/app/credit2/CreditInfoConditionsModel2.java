package app.credit2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model with no fields of its own. Equality comes entirely from the superclass plus a class
 * check.
 */
public final class CreditInfoConditionsModel2 extends CreditInfoConditionsModel implements GeneratedModel<CreditInfoConditionsModel.Holder> {

    public final CreditInfoConditionsModel2 setCreditInfoConditionsId() {
        n("creditInfoConditions");
        return this;
    }

    @Override
    public final void a(Object holder, int position) {
        CreditInfoConditionsModel.Holder creditInfoConditions = (CreditInfoConditionsModel.Holder) holder;
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object holder) {
        CreditInfoConditionsModel.Holder creditInfoConditions = (CreditInfoConditionsModel.Holder) holder;
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public final void d(EpoxyController controller) {
        // The model is added to the controller before e(controller) runs.
        controller.addInternal(this);
        e(controller);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        // A superclass instance with the same state is still unequal, since the class must match.
        if (!(other instanceof CreditInfoConditionsModel2)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Only scales the superclass hash: super hash h gives h·31^4, e.g. 2 gives 1847042.
        // Overflow wraps.
        int result = super.hashCode();
        // four slots that always hash to 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    @Override
    public final EpoxyModel<CreditInfoConditionsModel.Holder> m(long id) {
        super.m(id);
        return this;
    }

    @Override
    public final void t(Object holder) {
        // The cast is the only work; a holder of another type throws ClassCastException.
        CreditInfoConditionsModel.Holder creditInfoConditions = (CreditInfoConditionsModel.Holder) holder;
    }

    @Override
    public final String toString() {
        return "CreditInfoConditionsModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public final void t(EpoxyHolder holder) {
        CreditInfoConditionsModel.Holder creditInfoConditions = (CreditInfoConditionsModel.Holder) holder;
    }

    @Override
    public final EpoxyHolder w() {
        return new CreditInfoConditionsModel.Holder();
    }
}
