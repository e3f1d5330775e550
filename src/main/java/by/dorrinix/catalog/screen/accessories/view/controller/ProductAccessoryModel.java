package by.dorrinix.catalog.screen.accessories.view.controller;

import by.dorrinix.catalog.core.backend.entity.accessories.Accessories;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * inCart and inProgress are nullable Booleans, so null, true and false are three distinct states
 * in equals and hashCode.
 */
public final class ProductAccessoryModel extends AccessoryProductModel implements GeneratedModel<AccessoryProductModel.AccessoryProductHolder> {
    public final ProductAccessoryModel productAccessory() {
        // Passes a fixed string to n and returns this; it sets none of the model fields.
        n("productAccessory");
        return this;
    }

    public final ProductAccessoryModel accessories(Accessories accessories) {
        q();
        this.accessories = accessories;
        return this;
    }

    public final ProductAccessoryModel inCart(Boolean inCart) {
        q();
        this.inCart = inCart;
        return this;
    }

    public final ProductAccessoryModel progress(Boolean progress) {
        q();
        this.inProgress = progress;
        return this;
    }

    public final ProductAccessoryModel listener(AccessoriesController.ControllerListener controllerListener) {
        q();
        this.listener = controllerListener;
        return this;
    }

    @Override
    public final EpoxyModel m(long id) {
        super.m(id);
        return this;
    }

    @Override
    public final void a(Object obj, int i) {
        AccessoryProductModel.AccessoryProductHolder accessoryProductHolder = (AccessoryProductModel.AccessoryProductHolder) obj;
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i, Object obj) {
        AccessoryProductModel.AccessoryProductHolder accessoryProductHolder = (AccessoryProductModel.AccessoryProductHolder) obj;
        u(i, "The model was changed during the bind call.");
    }

    @Override
    public final void t(Object obj) {
        AccessoryProductModel.AccessoryProductHolder accessoryProductHolder = (AccessoryProductModel.AccessoryProductHolder) obj;
    }

    @Override
    public final void t(EpoxyHolder holder) {
        AccessoryProductModel.AccessoryProductHolder accessoryProductHolder = (AccessoryProductModel.AccessoryProductHolder) holder;
    }

    @Override
    public final void d(EpoxyController epoxyController) {
        // addInternal runs first, so e is called on a model the controller already holds.
        epoxyController.addInternal(this);
        e(epoxyController);
    }

    @Override
    public final EpoxyHolder w() {
        return new AccessoryProductModel.AccessoryProductHolder();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProductAccessoryModel) || !super.equals(obj)) {
            return false;
        }
        ProductAccessoryModel productAccessoryModel = (ProductAccessoryModel) obj;
        Accessories accessories = this.accessories;
        // Each nullable field must be null on both sides or equal by equals; the first mismatch
        // returns false.
        if (accessories == null ? productAccessoryModel.accessories != null : !accessories.equals(productAccessoryModel.accessories)) {
            return false;
        }
        Boolean inCart = this.inCart;
        if (inCart == null ? productAccessoryModel.inCart != null : !inCart.equals(productAccessoryModel.inCart)) {
            return false;
        }
        Boolean inProgress = this.inProgress;
        if (inProgress == null ? productAccessoryModel.inProgress == null : inProgress.equals(productAccessoryModel.inProgress)) {
            // The listener counts only as present or absent; a different non-null listener does
            // not make the models differ.
            return (this.listener == null) == (productAccessoryModel.listener == null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = ty.a_2.b(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Accessories accessories = this.accessories;
        result = (result + (accessories != null ? accessories.hashCode() : 0)) * 31;
        Boolean inCart = this.inCart;
        result = (result + (inCart != null ? inCart.hashCode() : 0)) * 31;
        Boolean inProgress = this.inProgress;
        // Boolean.TRUE hashes to 1231, FALSE to 1237 and null to 0, so each of the three states
        // hashes differently.
        return ((result + (inProgress != null ? inProgress.hashCode() : 0)) * 31) + (this.listener == null ? 0 : 1);
    }

    @Override
    public final String toString() {
        // Like AccessoryModel2, this prints inProgress as "progress".
        StringBuilder sb = new StringBuilder("ProductAccessoryModel_{accessories=");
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
