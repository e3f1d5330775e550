/*
 * Epoxy-style generated model for the filter checkbox row. Chained setters call onMutation and
 * then write the base model's fields. Hooks before and after binding fail if the model's state
 * differs from when it was added to a controller. Equality and hashing compare image, title and
 * selected, but for the listener they check only whether one is set.
 */
package ui.filter

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

class CheckImageModelBuilder : ui.filter.CheckImageModel(), GeneratedModel<CheckImageModel.CheckImageHolder> {
    fun image(image: String?): CheckImageModelBuilder {
        onMutation()
        // A null image is stored as the empty string, because the base field is non-null.
        super.image = image.orEmpty()
        return this
    }

    fun title(title: String): CheckImageModelBuilder {
        onMutation()
        super.title = title
        return this
    }

    fun listener(listener: CheckImageModel.CheckedChangeListener?): CheckImageModelBuilder {
        onMutation()
        super.listener = listener
        return this
    }

    fun selected(selected: Boolean): CheckImageModelBuilder {
        onMutation()
        super.selected = selected
        return this
    }

    override fun createNewHolder(parent: android.view.ViewParent): CheckImageModel.CheckImageHolder = CheckImageModel.CheckImageHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: CheckImageModel.CheckImageHolder, position: Int) {
        // Fails with this message if a setter changed the model after addTo captured its state.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePostBind(objectToBind: CheckImageModel.CheckImageHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun id(id: Long): EpoxyModel<CheckImageModel.CheckImageHolder> {
        super.id(id)
        return this
    }

    override fun unbind(holder: CheckImageModel.CheckImageHolder) {
        super.unbind(holder)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is CheckImageModelBuilder) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (image != other.image) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (selected != other.selected) {
            return false
        }
        // Only the presence of a listener is compared, so two models with different non-null
        // listeners still count as equal.
        if (listener == null != (other.listener == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // four empty slots, each adding 0
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result + image.hashCode()
        result = 31 * result + title.hashCode()
        // Booleans fold in as 1 or 0, so a selected row with a listener adds 1 in each of the last
        // two steps.
        result = 31 * result + if (selected) 1 else 0
        result = 31 * result + if (listener != null) 1 else 0
        return result
    }

    override fun toString(): String {
        return ("ShopFilterCheckImageModel_{" + "image=" + image + "" + ", title=" + title + "" + ", selected=" + selected + ""
                + ", listener=" + listener + "}" + super.toString())
    }
}
