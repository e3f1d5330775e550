/*
 * Builds Epoxy list models for a key-value filter row with a key, a value, a click listener and an
 * optional maximum length. Setters call onMutation before writing. addTo adds the model to the
 * controller and captures its hash, and the two bind hooks check that hash again, so edits made
 * after adding are reported. equals and hashCode cover the key, the value, maxLength and whether a
 * listener is set.
 */
package app.filter.widgets;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class ShopFilterKeyValueModel_ extends ShopFilterKeyValueModel implements GeneratedModel<ShopFilterKeyValueModel.KeyValueViewHolder> {
   
    /**
     * Writes the same field as maxLength(Integer). Null is its own value and equals only another
     * null.
     */
    public final ShopFilterKeyValueModel_ setMaxLength(Integer num) {
        onMutation();
        this.maxLength = num;
        return this;
    }
    
   
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopFilterKeyValueModel.KeyValueViewHolder obj, int i) {
        // Reports an edit made between adding and binding when the hash taken at add time no
        // longer matches.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ShopFilterKeyValueModel.KeyValueViewHolder obj, int i) {
        // The same check runs after binding, so a bind that writes to this model's own fields is
        // flagged.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo, so the captured state belongs to a model the controller already
        // holds.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShopFilterKeyValueModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ShopFilterKeyValueModel shopFilterKeyValueModel = (ShopFilterKeyValueModel_) obj;
        String str = this.key;
        if (str == null ? shopFilterKeyValueModel.key != null : !str.equals(shopFilterKeyValueModel.key)) {
            return false;
        }
        String str2 = this.value;
        if (str2 == null ? shopFilterKeyValueModel.value != null : !str2.equals(shopFilterKeyValueModel.value)) {
            return false;
        }
        // The listener takes part in equality only through whether it is null, so rows with
        // different click listeners still compare equal.
        if ((this.listener == null) != (shopFilterKeyValueModel.listener == null)) {
            return false;
        }
        Integer num = this.maxLength;
        Integer num2 = shopFilterKeyValueModel.maxLength;
        // Uses Integer.equals, so two boxed 5s match by value and not by identity, and null
        // matches only null.
        return num != null ? num.equals(num2) : num2 == null;
    }

    @Override
    public final int hashCode() {
        int b = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String str = this.key;
        int hashCode = (b + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.value;
        // Example: with base B, key and value null, a listener set and maxLength 5, the result is
        // ((B*31)*31 + 1)*31 + 5 = 29791*B + 36.
        int hashCode2 = (((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0)) * 31;
        Integer num = this.maxLength;
        return hashCode2 + (num != null ? num.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        // The printed name matches the class name here, trailing underscore included.
        StringBuilder builder = new StringBuilder("ShopFilterKeyValueModel_{key=");
        builder.append(this.key);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(", listener=");
        builder.append(this.listener);
        builder.append(", maxLength=");
        builder.append(this.maxLength);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final ShopFilterKeyValueModel.KeyValueViewHolder createNewHolder(android.view.ViewParent parent) {
        // The parent view is ignored, and each call returns a new holder.
        return new KeyValueViewHolder();
    }

    /**
     * Empty and without a super call, so unbinding does no work for this model.
     */
    @Override
    public final void unbind(ShopFilterKeyValueModel.KeyValueViewHolder object) {
    }

    public final ShopFilterKeyValueModel_ key(String key) {
        onMutation();
        this.key = key;
        return this;
    }

    public final ShopFilterKeyValueModel_ value(String value) {
        onMutation();
        this.value = value;
        return this;
    }

    /**
     * onMutation runs on every call, even when the new value equals the old one.
     */
    public final ShopFilterKeyValueModel_ maxLength(Integer maxLength) {
        onMutation();
        this.maxLength = maxLength;
        return this;
    }

    public final ShopFilterKeyValueModel_ listener(ShopFilterKeyValueModel.KeyValueClickListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

}
