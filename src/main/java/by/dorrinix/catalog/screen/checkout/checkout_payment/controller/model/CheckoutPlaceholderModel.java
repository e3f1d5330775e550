/*
 * Epoxy list model for a placeholder row whose only own field is an optional title resource. The
 * chained setter guards the title against mutation after the model is added to a controller. The
 * bind hooks check that state has not changed since the model was added or during binding. equals
 * and hashCode include the title, so Epoxy's diffing treats models with different titles as
 * changed rows.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class CheckoutPlaceholderModel extends PlaceholderModel
        implements GeneratedModel<PlaceholderModel.PlaceholderHolder> {

    /**
     * onMutation runs before the assignment, so a change made after the model was added is
     * reported before any state changes. Returning this allows chained setters.
     */
    public final CheckoutPlaceholderModel title(Integer title) {
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PlaceholderModel.PlaceholderHolder holder, int position) {
        // This check catches a title change made between adding the model and binding it, which
        // would otherwise make the diff stale.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(PlaceholderModel.PlaceholderHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The superclass adds the model first. addWithDebugValidation then records its state,
        // which later validation compares against.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CheckoutPlaceholderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlaceholderModel that = (CheckoutPlaceholderModel) o;
        // The comparison is null-safe: two null titles are equal, while a null and a non-null
        // title are not.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // A null title adds 0 to the combined superclass hash, which matches equals treating two
        // null titles as equal.
        return result + (title != null ? title.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    /**
     * Empty override, so this model does no extra cleanup when its holder is unbound.
     */
    @Override
    public final void unbind(PlaceholderModel.PlaceholderHolder holder) {
    }

    @Override
    public final String toString() {
        return "CheckoutPlaceholderModel_{title=" + title + "}" + super.toString();
    }

    @Override
    public final PlaceholderModel.PlaceholderHolder createNewHolder(android.view.ViewParent parent) {
        return new PlaceholderModel.PlaceholderHolder();
    }
}
