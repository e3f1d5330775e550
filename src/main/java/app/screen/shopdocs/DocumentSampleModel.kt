/*
 * Holds one document row's data on the superclass fields: the check list, its position and a click
 * listener. addTo registers the model and then debug validation, after which the two bind hooks
 * compare the current state with the state at add time. equals and hashCode use documents and
 * position only.
 */
package app.screen.shopdocs

import android.view.ViewParent
import by.dorrinix.catalog.core.backend.entity.shop.ShopCheck
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated form of [ShopDocumentModel], one document sample of the shop's checks: setters return
 * the model and note the change, as Epoxy's generated models do.
 */
class DocumentSampleModel : ShopDocumentModel(), GeneratedModel<ShopDocumentModel.DocumentHolder> {

    /**
     * The list is kept as given, and equals later compares it element by element in order.
     */
    fun documents(documents: ArrayList<ShopCheck>): DocumentSampleModel {
        onMutation()
        this.documents = documents
        return this
    }

    fun position(position: Int): DocumentSampleModel {
        onMutation()
        this.position = position
        return this
    }

    /**
     * The listener is stored but left out of equals and hashCode, so swapping it alone keeps the
     * model equal.
     */
    fun listener(listener: ShopDocumentModel.DocumentClickListener): DocumentSampleModel {
        onMutation()
        this.listener = listener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DocumentSampleModel) return false
        if (!super.equals(other)) return false
        if (documents != other.documents) return false
        return position == other.position
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Example: super hash 1, documents null and position 3 give 31 * 1 + 0 = 31, then 31 * 31
        // + 3 = 964.
        result = 31 * result + (documents?.hashCode() ?: 0)
        result = 31 * result + position
        return result
    }

    override fun createNewHolder(parent: ViewParent): ShopDocumentModel.DocumentHolder = ShopDocumentModel.DocumentHolder()

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ShopDocumentModel.DocumentHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ShopDocumentModel.DocumentHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
