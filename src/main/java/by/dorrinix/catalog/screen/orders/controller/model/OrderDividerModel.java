package by.dorrinix.catalog.screen.orders.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Epoxy model for a divider. equals compares backgroundResId, dividerVisible and extraMargin, and
 * hashCode folds in the same three, so change both together.
 */
public final class OrderDividerModel extends DividerModel implements GeneratedModel<DividerModel.DividerHolder> {

    public final OrderDividerModel withBottomDivider() {

        this.q();
        // Only ever sets extraMargin to true. Nothing in this class clears it.
        super.extraMargin = true;

        return this;
    }

    @Override
    public final void a(Object holder, int position) {

        DividerHolder dividerHolder = (DividerHolder) holder;

        this.u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object holder) {

        DividerHolder dividerHolder = (DividerHolder) holder;

        this.u(position, "The model was changed during the bind call.");
    }

    @Override
    public final void d(EpoxyController epoxyController) {

        epoxyController.addInternal(this);
        this.e(epoxyController);
    }

    @Override
    public final boolean equals(Object other) {

        if (other == this) {
            return true;
        }

        if (!(other instanceof OrderDividerModel)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        DividerModel companion = (OrderDividerModel) other;

        int backgroundResId = super.backgroundResId;

        if (backgroundResId != companion.backgroundResId) {
            return false;
        }

        boolean dividerVisible = super.dividerVisible;

        if (dividerVisible != companion.dividerVisible) {
            return false;
        }

        boolean extraMargin = super.extraMargin;

        return extraMargin == companion.extraMargin;
    }

    @Override
    public final int hashCode() {

        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        int backgroundResId = super.backgroundResId;
        // Each field is added and then multiplied by 31. With hashCode 0, backgroundResId 5,
        // divider visible and no extra margin: (5*31 + 1)*31 + 0 = 4836. Int overflow wraps
        // silently.
        int backgroundHash = (hashCode + backgroundResId) * 31;
        boolean dividerVisible = super.dividerVisible;
        int dividerHash = (backgroundHash + (dividerVisible ? 1 : 0)) * 31;
        boolean extraMargin = super.extraMargin;

        return dividerHash + (extraMargin ? 1 : 0);
    }

    @Override
    public final EpoxyModel m(long id) {

        super.m(id);
        return this;
    }

    @Override
    public final void t(Object holder) {

        DividerHolder dividerHolder = (DividerHolder) holder;
    }

    @Override
    public final String toString() {

        return "OrderDividerModel_{background=" + super.backgroundResId + ", dividerVisible=" + super.dividerVisible + ", bottom=" + super.extraMargin + "}" + super.toString();
    }

    @Override
    public final EpoxyHolder w() {

        return new DividerHolder();
    }

    @Override
    public final void t(EpoxyHolder holder) {

        DividerHolder dividerHolder = (DividerHolder) holder;
    }
}
