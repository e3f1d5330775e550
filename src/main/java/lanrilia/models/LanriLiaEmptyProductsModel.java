package lanrilia.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.q;
import com.airbnb.epoxy.v_2;

import hashing.HashCodes;

/**
 * Model with no fields of its own; any two instances with equal super state are equal.
 */
public final class LanriLiaEmptyProductsModel extends ConfirmRulesGuestBase implements v_2<ConfirmRulesGuestBase.Holder> {
    public final LanriLiaEmptyProductsModel setEmptyProducts() {
        // Passes the fixed key "empty_products" to n().
        n("empty_products");
        return this;
    }

    @Override
    public final void a(Object obj, int i) {
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i, Object obj) {
        u(i, "The model was changed during the bind call.");
    }

    @Override
    public final void d(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        e(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LanriLiaEmptyProductsModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ((LanriLiaEmptyProductsModel) obj).getClass();
        // Nothing beyond super state takes part in equality.
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash comes from super state alone, consistent with equals.
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final q m(long j) {
        super.m(j);
        return this;
    }

    @Override
    public final void t(Object obj) {
    }

    @Override
    public final String toString() {
        return "LanriLiaProductsEmptyModel_{}" + super.toString();
    }

    @Override
    public final p_2 w() {
        return new Holder();
    }

    @Override
    public final void t(p_2 holder) {
    }
}
