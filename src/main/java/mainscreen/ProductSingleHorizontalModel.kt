/*
 * Concrete Epoxy model for the horizontal product card. Each builder setter calls onMutation()
 * before writing and returns this, so calls can be chained. addTo registers the model with debug
 * validation, and handlePreBind and handlePostBind then check that its state has not changed since
 * it was added. equals and hashCode let Epoxy's diffing decide whether a rebind is needed.
 * Listeners count only by whether they are set, so a new listener instance on each build does not
 * force a rebind.
 */
package mainscreen

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import app.widget.model.ProductWidgetEntity
import carousel.CarouselListener
import carousel.CarouselTouchListener

class ProductSingleHorizontalModel() : ProductSingleHorizontal(), GeneratedModel<ProductSingleHorizontal.Holder> {

    /**
     * Every setter follows this pattern: onMutation() lets Epoxy reject changes to a model already
     * in a controller, then the field is written and the model returned.
     */
    fun entity(entity: ProductWidgetEntity): ProductSingleHorizontalModel {
        onMutation()
        this.entity = entity
        return this
    }

    fun listener(listener: CarouselListener): ProductSingleHorizontalModel {
        onMutation()
        this.listener = listener
        return this
    }

    fun name(name: String?): ProductSingleHorizontalModel {
        onMutation()
        this.name = name
        return this
    }

    fun imageSize(imageSize: Int): ProductSingleHorizontalModel {
        onMutation()
        this.imageSize = imageSize
        return this
    }

    fun pageType(pageType: String): ProductSingleHorizontalModel {
        onMutation()
        this.pageType = pageType
        return this
    }

    /**
     * widgetId, title, widgetType and widgetConfigType are inherited fields that bind passes to
     * the click handler.
     */
    fun widgetId(widgetId: String?): ProductSingleHorizontalModel {
        onMutation()
        this.widgetId = widgetId
        return this
    }

    fun title(title: String?): ProductSingleHorizontalModel {
        onMutation()
        this.title = title
        return this
    }

    fun widgetType(widgetType: String?): ProductSingleHorizontalModel {
        onMutation()
        this.widgetType = widgetType
        return this
    }

    fun widgetConfigType(widgetConfigType: String?): ProductSingleHorizontalModel {
        onMutation()
        this.widgetConfigType = widgetConfigType
        return this
    }

    /**
     * onTouchListener is inherited too; bind does not read it, and equality looks only at whether
     * it is set.
     */
    fun onTouchListener(onTouchListener: CarouselTouchListener?): ProductSingleHorizontalModel {
        onMutation()
        this.onTouchListener = onTouchListener
        return this
    }

    fun position(position: Int): ProductSingleHorizontalModel {
        onMutation()
        this.position = position
        return this
    }

    fun widgetPosition(widgetPosition: Int?): ProductSingleHorizontalModel {
        onMutation()
        this.widgetPosition = widgetPosition
        return this
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ProductSingleHorizontal.Holder, position: Int) {
        // Compares the current state with what was recorded when the model was added, and reports
        // a change made before binding with this message and the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ProductSingleHorizontal.Holder, position: Int) {
        // The same check after bind catches changes made while the holder was being filled.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // addWithDebugValidation records the model's state after super.addTo adds it, and the pre-
        // and post-bind checks compare against that record.
        addWithDebugValidation(controller)
    }

    /**
     * Widens unbind to public and still delegates, so the sticker adapter is cleared on recycle.
     */
    public override fun unbind(holder: ProductSingleHorizontal.Holder) {
        super.unbind(holder)
    }

    override fun createNewHolder(parent: ViewParent): ProductSingleHorizontal.Holder {
        // The holder starts without views; Epoxy inflates getDefaultLayout and hands the view to
        // bindView.
        return ProductSingleHorizontal.Holder()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProductSingleHorizontalModel) {
            return false
        }
        // super.equals covers the base model's own state, such as the model id, before the
        // attributes are compared.
        if (!super.equals(other)) {
            return false
        }
        // Any change to entity, as judged by its own equals, makes the models unequal and causes a
        // rebind.
        if (entity != other.entity) {
            return false
        }
        // Listeners are compared by presence only
        if ((listener == null) != (other.listener == null)) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (imageSize != other.imageSize) {
            return false
        }
        if (pageType != other.pageType) {
            return false
        }
        if (widgetId != other.widgetId) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (widgetType != other.widgetType) {
            return false
        }
        if (widgetConfigType != other.widgetConfigType) {
            return false
        }
        if ((onTouchListener == null) != (other.onTouchListener == null)) {
            return false
        }
        if (position != other.position) {
            return false
        }
        if (widgetPosition != other.widgetPosition) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Mirrors equals field by field, so equal models hash equally; for example, a model with
        // no listener adds 0 at that step and one with any listener adds 1.
        var result = super.hashCode()
        // Four empty slots for the model bound, unbound and visibility listeners
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result
        // entity must be set before hashing or equality, since reading an unset lateinit property
        // throws.
        result = 31 * result + entity.hashCode()
        result = 31 * result + (if (listener != null) 1 else 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + imageSize
        result = 31 * result + pageType.hashCode()
        result = 31 * result + (widgetId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (widgetType?.hashCode() ?: 0)
        result = 31 * result + (widgetConfigType?.hashCode() ?: 0)
        result = 31 * result + (if (onTouchListener != null) 1 else 0)
        result = 31 * result + position
        result = 31 * result + (widgetPosition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists every attribute, using the listeners' own toString, then appends the base model's
        // text.
        return "ProductSingleHorizontalModel_{" +
                "entity=" + entity +
                ", listener=" + listener +
                ", name=" + name +
                ", imageSize=" + imageSize +
                ", pageType=" + pageType +
                ", widgetId=" + widgetId +
                ", title=" + title +
                ", widgetType=" + widgetType +
                ", widgetConfigType=" + widgetConfigType +
                ", onTouchListener=" + onTouchListener +
                ", position=" + position +
                ", widgetPosition=" + widgetPosition +
                "}" +
                super.toString()
    }

    /**
     * Overridden to return the concrete type, so id can sit inside a builder chain.
     */
    override fun id(key: CharSequence?): ProductSingleHorizontalModel {
        super.id(key)
        return this
    }

    /**
     * This overload returns the base EpoxyModel type, so calls chained after it reach only base
     * model methods.
     */
    override fun id(id: Long): EpoxyModel<ProductSingleHorizontal.Holder> {
        super.id(id)
        return this
    }
}
