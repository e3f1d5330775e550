package app.epoxy.checkout;

import hashing.HashCodes;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model with no fields of its own. Equality and hash rest entirely on the parent's.
 */
public final class HeaderRoundModel2 extends HeaderRoundModel implements GeneratedModel<HeaderRoundModel.HeaderRoundHolder> {
    public HeaderRoundModel2 headerRoundId() {
        n("headerRound");
        return this;
    }

    @Override
    public String toString() {
        return "HeaderRoundModel_{}" + super.toString();
    }

    @Override
    public void b(int i, Object obj) {
        u(i, "The model was changed during the bind call.");
    }

    @Override
    public void t(Object obj) {
        HeaderRoundHolder headerRoundHolder = (HeaderRoundHolder) obj;
    }

    @Override
    public EpoxyHolder w() {
        return new HeaderRoundHolder();
    }

    @Override
    public int hashCode() {
        // Nothing is added to the folded parent hash because the class carries no fields.
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public void a(Object obj, int i) {
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void t(EpoxyHolder holder) {
        HeaderRoundHolder headerRoundHolder = (HeaderRoundHolder) holder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The class is final, so instanceof accepts only this exact type.
        return (obj instanceof HeaderRoundModel2) && super.equals(obj);
    }

    @Override
    public EpoxyModel m(long j) {
        super.m(j);
        return this;
    }

    @Override
    public final void d(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        e(epoxyController);
    }
}
