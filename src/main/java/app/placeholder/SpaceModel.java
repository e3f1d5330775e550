/*
 * Describes a spacer row for an Epoxy list, with width, height and a background color resource
 * inherited from PlaceholderViewModel, plus chainable setters and id helpers. Setters call
 * onMutation before writing. addTo records the model's state, so handlePreBind and handlePostBind
 * can throw if a hashed field changed after the model was added. equals and hashCode cover width,
 * height and backgroundColor.
 */
package app.placeholder;

import android.view.View;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class SpaceModel extends PlaceholderViewModel implements GeneratedModel<View> {
    /**
     * Stores a color resource id, not a resolved color value. onMutation runs first, so a change
     * made after the model is added can be caught when debug validation is on.
     */
    public final SpaceModel setColor() {
        onMutation();
        this.backgroundColor = R.color.white_three;
        return this;
    }

    /**
     * Calls super.id(7) directly. The result matches id(7), since the override only adds returning
     * this, and every model set this way gets the same value.
     */
    public final SpaceModel setFixedId() {
        super.id(7);
        return this;
    }

    /**
     * Hashes the string key into the model id, so every model that uses this key shares the same
     * id.
     */
    public final SpaceModel useSpaceKey() {
        id("space");
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, View obj, int position) {
        View obj2 = (View) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(View obj, int position) {
        View obj2 = (View) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public void unbind(View holder) {
        View holder2 = (View) holder;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "SpaceModel_{width=" + this.width + ", height=" + this.height + ", color=" + this.backgroundColor + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpaceModel)) return false;
        if (!super.equals(o)) return false;
        SpaceModel that = (SpaceModel) o;
        if (this.width != that.width) return false;
        if (this.height != that.height) return false;
        if (this.backgroundColor != that.backgroundColor) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The four zero terms only scale the superclass hash by 31 each time. For example, with a
        // super hash of 0, width 10 and height 20, the result is 31*(31*10+20)+backgroundColor,
        // which is 10230 plus backgroundColor.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + this.width;
        result = (31 * result) + this.height;
        return (31 * result) + this.backgroundColor;
    }
}
