/*
 * Epoxy model that carries one Accessory, its cart, progress and prime flags, two listeners and
 * the widget fields declared in AccessoryModel. addTo records the model's state, and the bind
 * hooks compare the current state against that record, so a field change after adding is reported
 * with the adapter position. Listeners count only by whether they are set, so swapping one
 * non-null listener for another changes neither equality nor hash. createNewHolder gives a fresh
 * AccessoryHolder, and unbind is empty.
 */
package by.dorrinix.catalog.screen.accessories.view.controller;

import by.dorrinix.catalog.core.backend.entity.accessories.Accessory;

import carousel.CarouselTouchListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

/**
 * Every setter calls onMutation() before writing its field and returns this for chaining; equals and
 * hashCode below decide whether Epoxy sees a change.
 */
public final class AccessoryModel_ extends AccessoryModel implements GeneratedModel<AccessoryModel.AccessoryHolder> {
    public final AccessoryModel_ accessory(Accessory accessory) {
        // onMutation runs before the write, so a change to a model already added can be caught
        // before the field moves.
        onMutation();
        this.accessory = accessory;
        return this;
    }

    public final AccessoryModel_ position(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    public final AccessoryModel_ inCart(boolean inCart) {
        onMutation();
        this.inCart = inCart;
        return this;
    }

    public final AccessoryModel_ progress(boolean progress) {
        onMutation();
        this.inProgress = progress;
        return this;
    }

    public final AccessoryModel_ prime(boolean prime) {
        onMutation();
        this.prime = prime;
        return this;
    }

    public final AccessoryModel_ listener(AccessoriesController.ControllerListener controllerListener) {
        onMutation();
        this.listener = controllerListener;
        return this;
    }

    public final AccessoryModel_ onTouchListener(CarouselTouchListener carouselTouchListener) {
        onMutation();
        this.touchListener = carouselTouchListener;
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this model rather than the superclass result; Epoxy matches models between
        // builds by this id.
        super.id(id);
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, AccessoryModel.AccessoryHolder obj, int i) {
        // i is the adapter position used in the message; it fails when a field changed between
        // addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(AccessoryModel.AccessoryHolder obj, int i) {
        // Runs after binding, so it catches a field the bind code itself changed.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }


    @Override
    public final void unbind(AccessoryModel.AccessoryHolder holder) {
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        // The superclass adds the model first; addWithDebugValidation then records its state,
        // which the bind-time checks compare against.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    protected final AccessoryModel.AccessoryHolder createNewHolder(android.view.ViewParent parent) {
        return new AccessoryModel.AccessoryHolder();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals checks the EpoxyModel state first, and a model of any other class is never
        // equal.
        if (!(obj instanceof AccessoryModel_) || !super.equals(obj)) {
            return false;
        }
        AccessoryModel_ accessoryModel2 = (AccessoryModel_) obj;
        Accessory accessory = this.accessory;
        // After a null-safe Accessory check, the flags, listener presence, widget strings and both
        // positions must all match; for example, two models whose listener fields hold different
        // non-null listeners still compare equal.
        if (accessory == null ? accessoryModel2.accessory == null : accessory.equals(accessoryModel2.accessory)) {
            return this.inCart == accessoryModel2.inCart && this.inProgress == accessoryModel2.inProgress && this.prime == accessoryModel2.prime && (this.listener == null) == (accessoryModel2.listener == null) && Objects.equals(this.widgetId, accessoryModel2.widgetId) && Objects.equals(this.title, accessoryModel2.title) && Objects.equals(this.widgetType, accessoryModel2.widgetType) && Objects.equals(this.widgetConfigType, accessoryModel2.widgetConfigType) && (this.touchListener == null) == (accessoryModel2.touchListener == null) && this.position == accessoryModel2.position && Objects.equals(this.widgetPosition, accessoryModel2.widgetPosition);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int superHash = super.hashCode();
        // The superclass hash first goes through HashCodes.combine with the fixed arguments shown;
        // each field is then added and multiplied by 31, in the order equals compares them.
        int result = hashing.HashCodes.combine(superHash, 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Accessory accessory = this.accessory;
        // Example: from result r, with a null accessory, only inCart true and no listener, this
        // gives ((((r*31+1)*31)*31)*31)*31, with int overflow wrapping silently.
        result = (((((result + (accessory != null ? accessory.hashCode() : 0)) * 31 + (this.inCart ? 1 : 0)) * 31 + (this.inProgress ? 1 : 0)) * 31 + (this.prime ? 1 : 0)) * 31 + (this.listener != null ? 1 : 0)) * 31;
        String widgetId = this.widgetId;
        result = (result + (widgetId != null ? widgetId.hashCode() : 0)) * 31;
        String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        String widgetType = this.widgetType;
        result = (result + (widgetType != null ? widgetType.hashCode() : 0)) * 31;
        String widgetConfigType = this.widgetConfigType;
        // position adds its raw int value, so positions 3 and 4 differ by 31 here, before
        // widgetPosition is added.
        result = (((result + (widgetConfigType != null ? widgetConfigType.hashCode() : 0)) * 31 + (this.touchListener != null ? 1 : 0)) * 31 + this.position) * 31;
        Integer num = this.widgetPosition;
        // A null widgetPosition adds 0, the same as Integer 0's hash, yet equals still tells the
        // two apart.
        return result + (num != null ? num.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Printed labels differ from two field names: inProgress appears as progress and
        // touchListener as onTouchListener; the superclass text follows the closing brace.
        StringBuilder sb = new StringBuilder("AccessoryModel_{accessory=");
        sb.append(this.accessory);
        sb.append(", inCart=");
        sb.append(this.inCart);
        sb.append(", progress=");
        sb.append(this.inProgress);
        sb.append(", prime=");
        sb.append(this.prime);
        sb.append(", listener=");
        sb.append(this.listener);
        sb.append(", widgetId=");
        sb.append(this.widgetId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", widgetType=");
        sb.append(this.widgetType);
        sb.append(", widgetConfigType=");
        sb.append(this.widgetConfigType);
        sb.append(", onTouchListener=");
        sb.append(this.touchListener);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", widgetPosition=");
        sb.append(this.widgetPosition);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
