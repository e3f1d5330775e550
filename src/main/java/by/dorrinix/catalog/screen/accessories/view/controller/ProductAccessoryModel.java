/*
 * Epoxy model for an Accessories block, holding nullable Boolean cart and progress flags and a
 * listener. productAccessory gives it a fixed text id, so it gets the same id on every build.
 * Setters call onMutation before writing, and addTo records the model's state for the bind-time
 * checks. equals and hashCode treat accessories, inCart and inProgress with null-safe comparison,
 * and the listener only by whether it is set. createNewHolder gives a fresh
 * AccessoryProductHolder, and unbind is empty.
 */
package by.dorrinix.catalog.screen.accessories.view.controller;

import by.dorrinix.catalog.core.backend.entity.accessories.Accessories;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class ProductAccessoryModel extends AccessoryProductModel implements GeneratedModel<AccessoryProductModel.AccessoryProductHolder> {
    public final ProductAccessoryModel productAccessory() {
        // Epoxy turns the text into a numeric id, so the same string always gives the same id.
        id("productAccessory");
        return this;
    }

    public final ProductAccessoryModel accessories(Accessories accessories) {
        onMutation();
        this.accessories = accessories;
        return this;
    }

    /**
     * Boolean rather than boolean, so null is a third state that equals and hashCode keep apart
     * from false.
     */
    public final ProductAccessoryModel inCart(Boolean inCart) {
        onMutation();
        this.inCart = inCart;
        return this;
    }

    public final ProductAccessoryModel progress(Boolean progress) {
        onMutation();
        this.inProgress = progress;
        return this;
    }

    public final ProductAccessoryModel listener(AccessoriesController.ControllerListener controllerListener) {
        onMutation();
        this.listener = controllerListener;
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this model, not the superclass result, so chains keep this type.
        super.id(id);
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, AccessoryProductModel.AccessoryProductHolder obj, int i) {
        // i is the adapter position used in the message; it fails if a field changed after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(AccessoryProductModel.AccessoryProductHolder obj, int i) {
        // Runs after binding, so it catches a change made by the bind code itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }


    @Override
    public final void unbind(AccessoryProductModel.AccessoryProductHolder holder) {
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        // The superclass adds the model first; addWithDebugValidation then records the state that
        // the bind hooks check against.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    protected final AccessoryProductModel.AccessoryProductHolder createNewHolder(android.view.ViewParent parent) {
        return new AccessoryProductModel.AccessoryProductHolder();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A model of any other class, or one whose EpoxyModel state differs, is never equal.
        if (!(obj instanceof ProductAccessoryModel) || !super.equals(obj)) {
            return false;
        }
        ProductAccessoryModel productAccessoryModel = (ProductAccessoryModel) obj;
        Accessories accessories = this.accessories;
        // Each nullable field must be null on both sides or equal; the first mismatch returns
        // false.
        if (accessories == null ? productAccessoryModel.accessories != null : !accessories.equals(productAccessoryModel.accessories)) {
            return false;
        }
        Boolean inCart = this.inCart;
        if (inCart == null ? productAccessoryModel.inCart != null : !inCart.equals(productAccessoryModel.inCart)) {
            return false;
        }
        Boolean inProgress = this.inProgress;
        if (inProgress == null ? productAccessoryModel.inProgress == null : inProgress.equals(productAccessoryModel.inProgress)) {
            // Any two non-null listeners count as equal here.
            return (this.listener == null) == (productAccessoryModel.listener == null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same HashCodes.combine seed as AccessoryModel_; the fields are then added with a factor
        // of 31 each.
        int result = hashing.HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Accessories accessories = this.accessories;
        result = (result + (accessories != null ? accessories.hashCode() : 0)) * 31;
        Boolean inCart = this.inCart;
        // Example: a null inCart adds 0, FALSE adds 1237 and TRUE adds 1231, so the three states
        // hash differently.
        result = (result + (inCart != null ? inCart.hashCode() : 0)) * 31;
        Boolean inProgress = this.inProgress;
        // Listener presence is added last and is not multiplied by 31.
        return ((result + (inProgress != null ? inProgress.hashCode() : 0)) * 31) + (this.listener == null ? 0 : 1);
    }

    @Override
    public final String toString() {
        // Like AccessoryModel_, this prints inProgress as "progress".
        StringBuilder sb = new StringBuilder("ProductAccessoryModel_{accessories=");
        // The superclass text is appended after the closing brace.
        sb.append(this.accessories);
        sb.append(", inCart=");
        sb.append(this.inCart);
        sb.append(", progress=");
        sb.append(this.inProgress);
        sb.append(", listener=");
        sb.append(this.listener);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
