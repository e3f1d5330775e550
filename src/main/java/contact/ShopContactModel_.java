/*
 * Model for ContactModel that exposes four chained setters for the image resource, text, divider
 * flag and listener. Each setter calls onMutation before writing its superclass field. addTo adds
 * the model and sets up debug validation, and the bind hooks then check that the state has not
 * changed. equals and hashCode cover imageRes, text and showDivider by value and the listener only
 * by presence. Both id overloads return this type so that calls keep chaining.
 */
package contact;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class ShopContactModel_ extends ContactModel implements GeneratedModel<ContactModel.ViewHolder> {

    public final ShopContactModel_ setListener(ContactModel.ContactListener listener) {
        onMutation();
        super.listener = listener;
        return this;
    }

    public final ShopContactModel_ setShowDivider(boolean showDivider) {
        onMutation();
        super.showDivider = showDivider;
        return this;
    }

    /**
     * The value is stored in imageRes and used as a raw int in equals and hashCode.
     */
    public final ShopContactModel_ setImage(int image) {
        onMutation();
        super.imageRes = image;
        return this;
    }

    /**
     * Stores into the text field. A null text is accepted, and equals treats two nulls as equal.
     */
    public final ShopContactModel_ setText3(String text) {
        onMutation();
        super.text = text;
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyHolder, ContactModel.ViewHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ContactModel.ViewHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The model is added to the controller before addWithDebugValidation(controller) runs.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof ShopContactModel_)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        ShopContactModel_ that = (ShopContactModel_) other;
        if (super.imageRes != that.imageRes) {
            return false;
        }
        if (super.text != null) {
            if (!super.text.equals(that.text)) {
                return false;
            }
        } else if (that.text != null) {
            return false;
        }
        if (super.showDivider != that.showDivider) {
            return false;
        }
        // Listeners match whenever both are set or both are null, whatever they are.
        if ((super.listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // four slots that always hash to 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // imageRes is added directly: superclass hash 1 and imageRes 5 give 31 * 923521 + 5 =
        // 28629156 at this step. Later steps wrap around on int overflow.
        result = 31 * result + super.imageRes;
        result = 31 * result + (super.text != null ? super.text.hashCode() : 0);
        result = 31 * result + (super.showDivider ? 1 : 0);
        result = 31 * result + (super.listener != null ? 1 : 0);
        return result;
    }

    @Override
    public final ShopContactModel_ id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Overridden like id(long) so that the CharSequence form also returns ShopContactModel_ for
     * chaining.
     */
    @Override
    public final ShopContactModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final String toString() {
        return "ShopContactModel_{"
                + "image=" + super.imageRes
                + ", text=" + super.text
                + ", showDivider=" + super.showDivider
                + ", listener=" + super.listener
                + "}"
                + super.toString();
    }

    /**
     * Unbinding leaves the holder untouched.
     */
    @Override
    public final void unbind(ContactModel.ViewHolder holder) {
    }

    @Override
    public final ContactModel.ViewHolder createNewHolder(ViewParent parent) {
        // A new ViewHolder per call.
        return new ContactModel.ViewHolder();
    }
}
