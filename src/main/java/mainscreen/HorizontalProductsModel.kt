/*
 * Supplies the concrete carousel model that Epoxy adds to a controller. Its chainable setters call
 * onMutation before they change state. equals and hashCode cover the bound fields so Epoxy can
 * tell when a row has changed. Pre-bind and post-bind checks confirm the model was not altered
 * after it was added. Setter names differ from the fields they write: widgetId sets title, title
 * sets subtitle, draft sets hasDivider, logged sets isSelected, widgetType sets description, and
 * widgetConfigType sets actionLabel.
 */
package mainscreen

import app.widget.model.ProductWidgetEntity
import by.dorrinix.catalog.screen.main.controller.MainScreenController
import carousel.CarouselListener
import carousel.CarouselTouchListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GeneratedModel
import mainscreen.HorizontalProductsBaseModel.HorizontalProductsHolder

internal class HorizontalProductsModel : HorizontalProductsBaseModel(),
    GeneratedModel<HorizontalProductsHolder> {
    /**
     * addWithDebugValidation runs after the base add and records the model's state, which the
     * checks in handlePreBind and handlePostBind compare against.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Clearing the adapter detaches the inner RecyclerView from the products controller; the base
     * bind attaches it again.
     */
    override fun unbind(holder: HorizontalProductsHolder) {
        super.unbind(holder)
        holder.recyclerView.adapter = null
    }

    /**
     * Listeners are compared only by whether they are present. Replacing one non-null listener
     * with another therefore leaves two models equal and causes no rebind.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HorizontalProductsModel) return false
        if (!super.equals(other)) return false
        if (entities != other.entities) return false
        if ((listener2 == null) != (other.listener2 == null)) return false
        if ((touchListener == null) != (other.touchListener == null)) return false
        if ((listener == null) != (other.listener == null)) return false
        if (title != other.title) return false
        if (hasDivider != other.hasDivider) return false
        if (isSelected != other.isSelected) return false
        if (subtitle != other.subtitle) return false
        if (description != other.description) return false
        if (actionLabel != other.actionLabel) return false
        if (position != other.position) return false
        return true
    }

    /**
     * Follows equals field by field and folds each value in with 31. A listener adds 1 when set
     * and 0 when null, which matches the presence-only comparison.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // Four model listener slots that are never set, each contributing 0
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result + entities.hashCode()
        result = 31 * result + (if (listener2 != null) 1 else 0)
        result = 31 * result + if (touchListener != null) 1 else 0
        result = 31 * result + (if (listener != null) 1 else 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + if (hasDivider) 1 else 0
        result = 31 * result + if (isSelected) 1 else 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (actionLabel?.hashCode() ?: 0)
        result = 31 * result + position
        return result
    }

    /**
     * Labels follow the setter names rather than the field names, so the value of title is printed
     * as widgetId.
     */
    override fun toString(): String {
        return "HorizontalProductsModel_{" +
            "entities=" + entities +
            ", listener=" + listener2 +
            ", onTouchListener=" + touchListener +
            ", analyticsListener=" + listener +
            ", widgetId=" + title +
            ", draft=" + hasDivider +
            ", logged=" + isSelected +
            ", title=" + subtitle +
            ", widgetType=" + description +
            ", widgetConfigType=" + actionLabel +
            ", position=" + position +
            "}" +
            super.toString()
    }

    /**
     * Every setter calls onMutation first, so Epoxy can reject a change made after the model was
     * added.
     */
    fun entities(entities: List<ProductWidgetEntity>): HorizontalProductsModel {
        onMutation()
        this.entities = entities
        return this
    }

    fun listener(listener: CarouselListener): HorizontalProductsModel {
        onMutation()
        this.listener2 = listener
        return this
    }

    fun onTouchListener(onTouchListener: CarouselTouchListener): HorizontalProductsModel {
        onMutation()
        this.touchListener = onTouchListener
        return this
    }

    fun analyticsListener(analyticsListener: MainScreenController.WidgetChangeListener): HorizontalProductsModel {
        onMutation()
        this.listener = analyticsListener
        return this
    }

    fun widgetId(widgetId: String?): HorizontalProductsModel {
        onMutation()
        this.title = widgetId
        return this
    }

    /**
     * draft and logged set hasDivider and isSelected. These are the two flags that stop the base
     * bind from logging an impression when either one is true.
     */
    fun draft(draft: Boolean): HorizontalProductsModel {
        onMutation()
        this.hasDivider = draft
        return this
    }

    fun logged(logged: Boolean): HorizontalProductsModel {
        onMutation()
        this.isSelected = logged
        return this
    }

    fun title(title: String?): HorizontalProductsModel {
        onMutation()
        this.subtitle = title
        return this
    }

    fun widgetType(widgetType: String?): HorizontalProductsModel {
        onMutation()
        this.description = widgetType
        return this
    }

    fun widgetConfigType(widgetConfigType: String?):
        HorizontalProductsModel {
        onMutation()
        this.actionLabel = widgetConfigType
        return this
    }


    fun position(position: Int): HorizontalProductsModel {
        onMutation()
        this.position = position
        return this
    }

    /**
     * The message shows which check failed: a change between add and bind is reported here, and a
     * change during bind is reported in handlePostBind.
     */
    override fun handlePreBind(
        epoxyViewHolder: com.airbnb.epoxy.EpoxyViewHolder, holder: HorizontalProductsHolder,
        pos: Int
    ) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
            pos)
    }

    override fun handlePostBind(
        holder: HorizontalProductsHolder,
        pos: Int
    ) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", pos)
    }

    /**
     * Each new view gets a fresh holder, and its bindView then builds the controller and the
     * layout.
     */
    override fun createNewHolder(parent: android.view.ViewParent):
        HorizontalProductsHolder {
            return HorizontalProductsHolder()
    }

    /**
     * The id overrides only narrow the return type, so chained calls keep returning
     * HorizontalProductsModel.
     */
    override fun id(key: CharSequence?): HorizontalProductsModel {
        super.id(key)
        return this
    }

    override fun id(id: Long): HorizontalProductsModel {
        super.id(id)
        return this
    }
}
