package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

/**
 * Model with no own fields, bound to AddCostHolder. equals and hashCode rest on the base class.
 */
public final class ReorderModel_ extends AddCostView implements GeneratedModel<AddCostView.AddCostHolder> {
    // Creates the view holder for this model.
    @Override
    public EpoxyHolder w() {
        return new AddCostView.AddCostHolder();
    }

    @Override
    public int hashCode() {
        return HashCodes.mix(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public EpoxyModel m(long id) {
        super.m(id);
        return this;
    }

    @Override
    public void a(AddCostView.AddCostHolder holder, int position) {
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void b(int position, AddCostView.AddCostHolder holder) {
        u(position, "The model was changed during the bind call.");
    }

    /**
     * Passes "confirmTitleCheck" and returns this for chaining.
     */
    public ReorderModel_ confirmTitleCheck() {
        n("confirmTitleCheck");
        return this;
    }

    // Registers this model with the controller.
    @Override
    public void d(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        e(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The class is final, so instanceof admits only ReorderModel_. A null obj gives false.
        if (!(obj instanceof ReorderModel_) || !super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Log lines from this model start with ConfirmTitleCheckModel_.
        return "ConfirmTitleCheckModel_{}" + super.toString();
    }

    // Nothing to release when the holder is unbound.
    @Override
    public void t(AddCostView.AddCostHolder holder) {
    }
}
