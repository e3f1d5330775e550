/*
 * Concrete, builder-style model for the empty-filter item, shaped like an Epoxy generated model.
 * Fluent setters fill in the title and description, and Epoxy's debug validation checks that
 * neither changes once the model has been added to a controller. equals and hashCode both cover
 * the two strings, so Epoxy's diffing treats models with the same id and text as unchanged.
 */
package app.ui.listitem

import app.ui.listitem.EmptyFilterSearchModel.EmptyFilterHolder
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel

class ShopArrayEmptyModel : EmptyFilterSearchModel(), GeneratedModel<EmptyFilterHolder> {

    fun description(description: String): ShopArrayEmptyModel {
        // onMutation runs before the write so Epoxy can reject changes to a model that is already
        // added to a controller.
        onMutation()
        this.description = description
        return this
    }

    fun emptyHolderId(): ShopArrayEmptyModel {
        // A fixed string id gives every instance the same id, so Epoxy's diffing treats them as
        // the same item.
        id("empty holder")
        return this
    }

    fun title(title: String): ShopArrayEmptyModel {
        onMutation()
        this.title = title
        return this
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the model's state at add time; the pre-bind and post-bind checks compare against
        // that record.
        addWithDebugValidation(controller)
    }

    override fun createNewHolder(parent: android.view.ViewParent): EmptyFilterHolder {
        return EmptyFilterHolder()
    }

    override fun id(id: Long): EpoxyModel<EmptyFilterHolder> {
        super.id(id)
        return this
    }

    override fun handlePreBind(viewHolder: com.airbnb.epoxy.EpoxyViewHolder, holder: EmptyFilterHolder, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun handlePostBind(holder: EmptyFilterHolder, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
    }

    override fun unbind(holder: EmptyFilterHolder) {
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShopArrayEmptyModel) return false
        if (!super.equals(other)) return false
        val wrapper = other
        if (if (title == null) wrapper.title != null else title != wrapper.title) {
            return false
        }
        return if (if (description == null) wrapper.description != null else description != wrapper.description) {
            false
        } else true
    }

    /**
     * Any change to title or description after the model is added alters this hash, which is what
     * the bind-time validation detects.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // four empty slots, each hashed as 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShopArrayEmptyModel_{" +
                "title=" + title +
                ", description=" + description +
                "}" + super.toString()
    }
}
