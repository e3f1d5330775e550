package by.dorrinix.catalog.screen.cart_order_details.cancel;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Has no fields of its own, so any two instances with equal base state are equal.
 */
public class CancelHeaderModel_ extends CancelHeaderModel implements GeneratedModel<CancelHeaderModel.CancelHeaderHolder> {

    @Override
    public void R0(EpoxyViewHolder controller, CancelHeaderModel.CancelHeaderHolder object, int position) {
        u1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void c1(EpoxyController controller) {
        controller.addInternal(this);
        d1(controller);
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
        // No own fields remain, so the base comparison alone decides.
        return true;
    }

    /**
     * Depends only on the base hash, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Four constant zero terms follow the base hash.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return 31 * result + 0;
    }

    @Override
    public EpoxyModel<CancelHeaderModel.CancelHeaderHolder> l1(long id) {
        super.l1(id);
        return this;
    }

    @Override
    public void q(CancelHeaderModel.CancelHeaderHolder object, int position) {
        u1("The model was changed during the bind call.", position);
    }

    @Override
    public void t1(CancelHeaderModel.CancelHeaderHolder object) {
    }

    @Override
    public String toString() {
        // Empty braces because there are no own fields; the base text follows.
        return "CancelHeaderModel_{}" + super.toString();
    }

    @Override
    public CancelHeaderModel.CancelHeaderHolder w1(ViewParent parent) {
        return new CancelHeaderModel.CancelHeaderHolder();
    }

    @Override
    public int i1() {
        return R.layout.view_cancel_header;
    }
}
