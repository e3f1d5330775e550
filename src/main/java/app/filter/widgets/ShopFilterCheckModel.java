/*
 * Builds Epoxy list models for a filter checkbox row with a title, an optional description, a
 * checked flag and a change listener. Each setter calls onMutation before writing a field, so
 * Epoxy can catch edits made after the model was added. addTo adds the model and records its
 * state, and handlePreBind and handlePostBind then compare the hash against that record. equals
 * and hashCode cover the same fields, and both that check and Epoxy's diffing depend on them.
 */
package app.filter.widgets;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class ShopFilterCheckModel extends ShopFilterCheckboxModel implements GeneratedModel<ShopFilterCheckboxModel.CheckboxViewHolder> {
   
   
    /**
     * Writes the same field as description(String), so the two setters can be used
     * interchangeably.
     */
    public final ShopFilterCheckModel setDescription(String description) {
        onMutation();
        this.description = description;
        return this;
    }
   
    
    
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopFilterCheckboxModel.CheckboxViewHolder obj, int i) {
        // Compares the current hashCode with the one captured in addTo, so a field written between
        // adding and binding is reported with the adapter position i.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ShopFilterCheckboxModel.CheckboxViewHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The order matters: the controller must hold the model before addWithDebugValidation
        // captures its state for the later bind checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShopFilterCheckModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ShopFilterCheckModel shopFilterCheckModel = (ShopFilterCheckModel) obj;
        String str = this.title;
        if (str == null ? shopFilterCheckModel.title != null : !str.equals(shopFilterCheckModel.title)) {
            return false;
        }
        String str2 = this.description;
        if (str2 == null ? shopFilterCheckModel.description != null : !str2.equals(shopFilterCheckModel.description)) {
            return false;
        }
        if (this.checked != shopFilterCheckModel.checked) {
            return false;
        }
        // The listener counts only by presence, so two models with different non-null listeners
        // are equal, and swapping a listener alone does not make Epoxy rebind the row.
        return (this.listener == null) == (shopFilterCheckModel.listener == null);
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with the multiply-by-31 step on top of a base from
        // HashCodes.combine. With base B, title and description null, checked true and a listener
        // set: ((B*31)*31 + 1)*31 + 1 = 29791*B + 32.
        int b = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String str = this.title;
        int hashCode = (b + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.description;
        return ((((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + (this.checked ? 1 : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        // The log labels differ from the code: checked prints as selected, and the class name
        // carries a trailing underscore.
        StringBuilder builder = new StringBuilder("ShopFilterCheckModel_{title=");
        builder.append(this.title);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", selected=");
        builder.append(this.checked);
        builder.append(", listener=");
        builder.append(this.listener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final ShopFilterCheckboxModel.CheckboxViewHolder createNewHolder(android.view.ViewParent parent) {
        // The parent view is not used, and each call returns a new holder.
        return new CheckboxViewHolder();
    }

    /**
     * The body is empty and super is not called, so no unbind work from the superclass runs for
     * this model.
     */
    @Override
    public final void unbind(ShopFilterCheckboxModel.CheckboxViewHolder object) {
    }

    public final ShopFilterCheckModel title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public final ShopFilterCheckModel checked(boolean checked) {
        onMutation();
        this.checked = checked;
        return this;
    }

    public final ShopFilterCheckModel description(String description) {
        onMutation();
        this.description = description;
        return this;
    }

    /**
     * Only whether a listener is set reaches the hash, so passing a different non-null listener
     * leaves hashCode unchanged.
     */
    public final ShopFilterCheckModel listener(ShopFilterCheckboxModel.CheckedChangeListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

}
