/*
 * addTo registers the model for debug validation, and handlePreBind and handlePostBind then check
 * that no setter changed it after it was added or during its bind call.
 */
package app.ui.listitem

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * The built form of [HeaderModel]: the title setter reports the change to Epoxy first, and
 * equality covers the title.
 */
class HeaderModel_ : HeaderModel(), GeneratedModel<EpoxyHolder> {

    fun title(title: String?): HeaderModel_ = apply {
        onMutation()
        // A null title is stored as an empty string, so title(null) and title("") produce equal
        // models.
        super.title = title.orEmpty()
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun createNewHolder(parent: ViewParent): EpoxyHolder = HeaderModel.HeaderHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: EpoxyHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: EpoxyHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HeaderModel_ || !super.equals(other)) return false
        return title == other.title
    }

    /**
     * The title hash is added to 31 times the superclass hash, which matches equals: models with
     * the same title and base state hash alike.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + title.hashCode()
}
