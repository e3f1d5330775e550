/*
 * An Epoxy model for a single schema card. It holds a link entity, image and text sizes, a square
 * flag, widget strings, a nullable widget position and two listeners. Setters prepare it before
 * addTo records its state, and handlePreBind and handlePostBind compare that state again, so the
 * values must stay fixed once the model is added. equals and hashCode take the fields in the same
 * order and look only at whether each listener is set. Unbinding releases nothing.
 */
package app.catalog.schema;

import carousel.CarouselListener;
import carousel.CarouselTouchListener;
import link.Link;
import hashing.HashCodes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Every setter calls onMutation() before writing its field and returns this for chaining. A new setter
 * should keep that order.
 */
public final class SchemaSingleModel extends SchemaSingleItem implements GeneratedModel<SchemaSingleItem.SchemaViewHolder> {
    /**
     * The only field declared in this class; every other field the setters write is inherited from
     * SchemaSingleItem. It counts in equals, hashCode and toString like the inherited ones.
     */
    private String widgetConfigLayout;

    public final SchemaSingleModel setEntity(final Link entity) {
        this.onMutation();
        this.entity = entity;
        return this;
    }
    
    /**
     * Stores into width, which toString prints as imageSize. hashCode adds it as a raw int.
     */
    public final SchemaSingleModel setImageSize(final int imageSize) {
        this.onMutation();
        this.width = imageSize;
        return this;
    }
    
    /**
     * Only whether this is null affects equals and hashCode, so a different listener instance does
     * not change the model.
     */
    public final SchemaSingleModel setListener(final CarouselListener listener) {
        this.onMutation();
        this.listener = listener;
        return this;
    }
    
    /**
     * Stores into touchListener, which is compared only by nullness, like listener.
     */
    public final SchemaSingleModel setOnTouchListener(final CarouselTouchListener onTouchListener) {
        this.onMutation();
        this.touchListener = onTouchListener;
        return this;
    }
    
    public final SchemaSingleModel setPosition(final int position) {
        this.onMutation();
        this.position = position;
        return this;
    }
    
    /**
     * Stores into squareImage, printed as square.
     */
    public final SchemaSingleModel setSquare(final boolean square) {
        this.onMutation();
        this.squareImage = square;
        return this;
    }
    
    /**
     * Stores into titleTextSize, printed as textSize.
     */
    public final SchemaSingleModel setTextSize(final float textSize) {
        this.onMutation();
        this.titleTextSize = textSize;
        return this;
    }
    
    public final SchemaSingleModel setTitle(final String title) {
        this.onMutation();
        this.title = title;
        return this;
    }
    
    public final SchemaSingleModel setWidgetConfigLayout(final String widgetConfigLayout) {
        this.onMutation();
        this.widgetConfigLayout = widgetConfigLayout;
        return this;
    }
    
    public final SchemaSingleModel setWidgetConfigType(final String widgetConfigType) {
        this.onMutation();
        this.widgetConfigType = widgetConfigType;
        return this;
    }
    
    public final SchemaSingleModel setWidgetId(final String widgetId) {
        this.onMutation();
        this.widgetId = widgetId;
        return this;
    }
    
    /**
     * Null is allowed. equals tells null apart from every value, but null and 0 both add 0 to the
     * hash, which is permitted because only equal models must share a hash.
     */
    public final SchemaSingleModel setWidgetPosition(final Integer widgetPosition) {
        this.onMutation();
        this.widgetPosition = widgetPosition;
        return this;
    }
    
    public final SchemaSingleModel setWidgetType(final String widgetType) {
        this.onMutation();
        this.widgetType = widgetType;
        return this;
    }

    /**
     * Epoxy raises an error if hashCode differs from the value kept in addTo, meaning a setter ran
     * after adding. The holder is not used.
     */
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final SchemaSingleItem.SchemaViewHolder o, final int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }

    /**
     * Repeats the check after bind, to catch changes made while binding.
     */
    @Override
    public final void handlePostBind(final SchemaSingleItem.SchemaViewHolder o, final int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }

    /**
     * super.addTo registers the model first. addWithDebugValidation then keeps the hashCode of
     * this state when Epoxy debug validation is on, for the bind checks.
     */
    @Override
    public final void addTo(final EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SchemaSingleModel)) {
            return false;
        }
        // The parent's state must match before this class's fields are examined.
        if (!super.equals(o)) {
            return false;
        }
        final SchemaSingleModel schemaSingleModel = (SchemaSingleModel)o;
        final Link entity = this.entity;
        if (entity != null ? !entity.equals(schemaSingleModel.entity) : schemaSingleModel.entity != null) {
            return false;
        }
        // listeners only count by whether they are set
        if ((this.listener == null) != (schemaSingleModel.listener == null)) {
            return false;
        }
        if (this.width != schemaSingleModel.width) {
            return false;
        }
        // Float.compare is used rather than ==: here 0.0f and -0.0f are unequal, while NaN equals
        // NaN.
        if (Float.compare(schemaSingleModel.titleTextSize, this.titleTextSize) != 0) {
            return false;
        }
        if (this.squareImage != schemaSingleModel.squareImage) {
            return false;
        }
        final String widgetConfigLayout = this.widgetConfigLayout;
        if (widgetConfigLayout != null ? !widgetConfigLayout.equals(schemaSingleModel.widgetConfigLayout) : schemaSingleModel.widgetConfigLayout != null) {
            return false;
        }
        final String widgetId = this.widgetId;
        if (widgetId != null ? !widgetId.equals(schemaSingleModel.widgetId) : schemaSingleModel.widgetId != null) {
            return false;
        }
        final String title = this.title;
        if (title != null ? !title.equals(schemaSingleModel.title) : schemaSingleModel.title != null) {
            return false;
        }
        final String widgetType = this.widgetType;
        if (widgetType != null ? !widgetType.equals(schemaSingleModel.widgetType) : schemaSingleModel.widgetType != null) {
            return false;
        }
        final String widgetConfigType = this.widgetConfigType;
        if (widgetConfigType != null ? !widgetConfigType.equals(schemaSingleModel.widgetConfigType) : schemaSingleModel.widgetConfigType != null) {
            return false;
        }
        if ((this.touchListener == null) != (schemaSingleModel.touchListener == null)) {
            return false;
        }
        if (this.position != schemaSingleModel.position) {
            return false;
        }
        // Integer.equals compares values, so two separately boxed 1000s are equal here although ==
        // could fail.
        final Integer widgetPosition = this.widgetPosition;
        if (widgetPosition != null ? !widgetPosition.equals(schemaSingleModel.widgetPosition) : schemaSingleModel.widgetPosition != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (this.entity != null ? this.entity.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
        result = result * 31 + this.width;
        // A zero size adds 0, and any other size adds its raw bits. For example, 14.0f adds
        // 0x41600000 = 1096810496 before the later multiplications. -0.0f also adds 0, because
        // -0.0f != 0.0F is false, so it shares the hash of 0.0f even though equals keeps the two
        // apart.
        result = result * 31 + (this.titleTextSize != 0.0F ? Float.floatToIntBits(this.titleTextSize) : 0);
        result = result * 31 + (this.squareImage ? 1 : 0);
        result = result * 31 + (this.widgetConfigLayout != null ? this.widgetConfigLayout.hashCode() : 0);
        result = result * 31 + (this.widgetId != null ? this.widgetId.hashCode() : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.widgetType != null ? this.widgetType.hashCode() : 0);
        result = result * 31 + (this.widgetConfigType != null ? this.widgetConfigType.hashCode() : 0);
        result = result * 31 + (this.touchListener != null ? 1 : 0);
        // Position has one multiplication after it, so positions 2 and 3 alone move the hash by
        // 31.
        result = result * 31 + this.position;
        // widgetPosition is folded in last. Null adds 0, the same as Integer 0.
        return result * 31 + (this.widgetPosition != null ? this.widgetPosition.hashCode() : 0);
    }

    /**
     * Returns this class's type so setters can follow in a chain.
     */
    @Override
    public final SchemaSingleModel id(final CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Returns EpoxyModel, so chaining a setter of this class needs a cast.
     */
    @Override
    public final EpoxyModel id(final long n) {
        super.id(n);
        return this;
    }

    @Override
    public final String toString() {
        // Some labels follow setter names: imageSize= prints width, textSize= prints
        // titleTextSize, square= prints squareImage and onTouchListener= prints touchListener.
        return "SchemaSingleModel_{entity=" + this.entity + ", listener=" + this.listener + ", imageSize=" + this.width + ", textSize=" + this.titleTextSize + ", square=" + this.squareImage + ", widgetConfigLayout=" + this.widgetConfigLayout + ", widgetId=" + this.widgetId + ", title=" + this.title + ", widgetType=" + this.widgetType + ", widgetConfigType=" + this.widgetConfigType + ", onTouchListener=" + this.touchListener + ", position=" + this.position + ", widgetPosition=" + this.widgetPosition + "}" + super.toString();
    }
    
    /**
     * A new holder is created per call. The parent view is not used.
     */
    @Override
    public final SchemaSingleItem.SchemaViewHolder createNewHolder(android.view.ViewParent parent) {
        return new SchemaSingleItem.SchemaViewHolder();
    }

    /**
     * Empty, so nothing held by the view holder is cleared when the model is unbound.
     */
    @Override
    public final void unbind(final SchemaSingleItem.SchemaViewHolder p) {
    }
}
