/*
 * Epoxy model for a filter group header holding a title resource id, a visible flag and an
 * optional clear listener. Its setters call onMutation before writing, and equals and hashCode
 * cover the same three fields. The pre-bind and post-bind hooks compare the model against the
 * state it had when addTo added it, so every setter must run before the model is added to a
 * controller.
 */
package app.filter.widgets;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Model for a filter header. Equality rests on titleRes, visible and whether a clear listener is
 * set.
 */
public final class ShopFilterHeaderModel_ extends ShopFilterHeaderModel implements GeneratedModel<ShopFilterHeaderModel.HeaderViewHolder> {

    /**
     * Because clearListener adds only 1 or 0 to the hash, replacing it between add and bind passes
     * this check, while a change to titleRes or visible normally alters the hash and is reported.
     */
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopFilterHeaderModel.HeaderViewHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ShopFilterHeaderModel.HeaderViewHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShopFilterHeaderModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Casting to the superclass type is enough here, because titleRes, visible and
        // clearListener are all read through ShopFilterHeaderModel.
        ShopFilterHeaderModel shopFilterHeaderModel = (ShopFilterHeaderModel_) obj;
        // titleRes and visible are primitives compared by value, so there is no null case.
        if (this.titleRes != shopFilterHeaderModel.titleRes) {
            return false;
        }
        if (this.visible != shopFilterHeaderModel.visible) {
            return false;
        }
        // Only the presence of clearListener matters, so replacing it with another non-null
        // listener leaves equality and the hash unchanged.
        return (this.clearListener == null) == (shopFilterHeaderModel.clearListener == null);
    }

    @Override
    public final int hashCode() {
        int b = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Example: b=5, titleRes=2, visible, listener set gives ((5+2)*31+1)*31+1 = 6759. Int
        // overflow wraps silently.
        return ((((b + this.titleRes) * 31) + (this.visible ? 1 : 0)) * 31) + (this.clearListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        // Log labels differ from field names: "text" is titleRes and "showClear" is visible.
        StringBuilder builder = new StringBuilder("ShopFilterHeaderModel_{text=");
        builder.append(this.titleRes);
        builder.append(", showClear=");
        builder.append(this.visible);
        builder.append(", listener=");
        builder.append(this.clearListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final ShopFilterHeaderModel.HeaderViewHolder createNewHolder(android.view.ViewParent parent) {
        return new HeaderViewHolder();
    }

    @Override
    public final void unbind(ShopFilterHeaderModel.HeaderViewHolder object) {
    }

    /**
     * Takes a resource id as a plain int with no check; 0 is stored as it is and counts in equals
     * and hashCode like any other value.
     */
    public final ShopFilterHeaderModel_ titleRes(int titleRes) {
        onMutation();
        this.titleRes = titleRes;
        return this;
    }

    /**
     * A null listener is allowed and is distinct from any set listener for both equality and
     * hashing.
     */
    public final ShopFilterHeaderModel_ clearListener(ShopFilterHeaderModel.ClearListener clearListener) {
        onMutation();
        this.clearListener = clearListener;
        return this;
    }

    /**
     * true adds 1 and false adds 0 to the hash before the final multiply by 31.
     */
    public final ShopFilterHeaderModel_ visible(boolean visible) {
        onMutation();
        this.visible = visible;
        return this;
    }

}
