/*
 * Binds an AddCostView row that has no state of its own. confirmTitleCheck sets the id and addTo
 * hands the model to the controller; the bind hooks still verify the hash so that base-class
 * changes made after adding are caught. equals and hashCode depend only on the base class, so any
 * two instances with equal base state are interchangeable.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class ReorderModel_ extends AddCostView implements GeneratedModel<AddCostView.AddCostHolder> {
    // Creates the view holder for this model.
    @Override
    public AddCostView.AddCostHolder createNewHolder(android.view.ViewParent parent) {
        return new AddCostView.AddCostHolder();
    }

    @Override
    public int hashCode() {
        // No field is added: the hash is just the base hash mixed with fixed constants.
        return HashCodes.mix(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public EpoxyModel id(long id) {
        // Stores the id through the base and returns this as EpoxyModel.
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, AddCostView.AddCostHolder holder, int position) {
        // Fails with this message if the base state changed after addTo, since the hash would then
        // differ.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(AddCostView.AddCostHolder holder, int position) {
        // Rechecks after binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public ReorderModel_ confirmTitleCheck() {
        // Epoxy derives the numeric id from this string.
        id("confirmTitleCheck");
        return this;
    }

    // Registers this model with the controller.
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the add-time hash used by the validate calls.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only the class and the base state are compared, because this class holds no fields.
        if (!(obj instanceof ReorderModel_) || !super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ConfirmTitleCheckModel_{}" + super.toString();
    }

    // Nothing to release when the holder is unbound.
    @Override
    public void unbind(AddCostView.AddCostHolder holder) {
    }
}
