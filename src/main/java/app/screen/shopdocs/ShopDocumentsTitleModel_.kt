/*
 * Supplies Epoxy with the title row's holder and wires the add and bind hooks. The row has no
 * attributes of its own, so equality and hash come from the superclass.
 */
package app.screen.shopdocs

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated form of [ShopDocumentsTitleModel], the static title row over the document samples.
 */
class ShopDocumentsTitleModel_ : ShopDocumentsTitleModel(), GeneratedModel<ShopDocumentsTitleModel.TitleHolder> {

    override fun createNewHolder(parent: ViewParent): ShopDocumentsTitleModel.TitleHolder = ShopDocumentsTitleModel.TitleHolder()

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Both hooks compare the model with the state recorded at addTo, one before bind and one after
     * it, so a change made at either point is caught.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ShopDocumentsTitleModel.TitleHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ShopDocumentsTitleModel.TitleHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
