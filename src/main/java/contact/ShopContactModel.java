package contact;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy contact row. The image resource, text, divider flag and listener presence all take part in
 * equality.
 */
public final class ShopContactModel extends ContactModel implements GeneratedModel<ContactModel.ViewHolder> {

    public final ShopContactModel setListener(ContactModel.ContactListener listener) {
        q();
        super.listener = listener;
        return this;
    }

    public final ShopContactModel setShowDivider(boolean showDivider) {
        q();
        super.showDivider = showDivider;
        return this;
    }

    public final ShopContactModel setImage(int image) {
        q();
        super.imageRes = image;
        return this;
    }

    public final ShopContactModel setText3(String text) {
        q();
        super.text = text;
        return this;
    }

    @Override
    public final void a(Object holder, int position) {
        ContactModel.ViewHolder shopContact = (ContactModel.ViewHolder) holder;
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object holder) {
        ContactModel.ViewHolder shopContact = (ContactModel.ViewHolder) holder;
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public final void d(EpoxyController controller) {
        // The model is added to the controller before e(controller) runs.
        controller.addInternal(this);
        e(controller);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof ShopContactModel)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        ShopContactModel that = (ShopContactModel) other;
        // imageRes compares as a plain int; for text, two nulls count as equal.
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
        // The listener counts only by presence, so replacing one non-null listener with another
        // leaves the model equal.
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
        // Field order matches equals. Example: super hash 0, imageRes 5, null text, showDivider
        // true, no listener gives 0 → 5 → 155 → 4806 → 148986.
        result = 31 * result + super.imageRes;
        result = 31 * result + (super.text != null ? super.text.hashCode() : 0);
        result = 31 * result + (super.showDivider ? 1 : 0);
        result = 31 * result + (super.listener != null ? 1 : 0);
        return result;
    }

    @Override
    public final EpoxyModel<ContactModel.ViewHolder> m(long id) {
        super.m(id);
        return this;
    }

    @Override
    public final void t(Object holder) {
        // The cast is the only work; a holder of another type throws ClassCastException.
        ContactModel.ViewHolder shopContact = (ContactModel.ViewHolder) holder;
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

    @Override
    public final void t(EpoxyHolder holder) {
        ContactModel.ViewHolder shopContact = (ContactModel.ViewHolder) holder;
    }

    @Override
    public final EpoxyHolder w() {
        return new ContactModel.ViewHolder();
    }
}
