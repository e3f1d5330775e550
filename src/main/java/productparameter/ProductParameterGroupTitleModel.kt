/*
 * Epoxy model for a parameter group's title row, built on ProductSubheaderModel. title writes the
 * inherited text after onMutation, and id returns this class so the calls chain. The bind hooks
 * check that nothing changed after addTo. Two rows are equal when super agrees and the text
 * matches.
 */
package productparameter

import android.view.ViewParent
import app.product.parameter.ProductSubheaderModel
import by.dorrinix.catalog.R
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated form of [ProductSubheaderModel] for a parameter group's title row: setters return the
 * model so the controller can chain them.
 */
class ProductParameterGroupTitleModel : ProductSubheaderModel(), GeneratedModel<ProductSubheaderModel.ProductSubheaderHolder> {

    override fun id(id: CharSequence?): ProductParameterGroupTitleModel {
        super.id(id)
        return this
    }

    /**
     * The setter's name differs from the field it writes: title sets text.
     */
    fun title(title: String?): ProductParameterGroupTitleModel {
        onMutation()
        text = title
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.view_subheader

    override fun createNewHolder(parent: ViewParent): ProductSubheaderModel.ProductSubheaderHolder =
        ProductSubheaderModel.ProductSubheaderHolder()

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, objectToBind: ProductSubheaderModel.ProductSubheaderHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ProductSubheaderModel.ProductSubheaderHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun equals(other: Any?): Boolean =
        other === this || (other is ProductParameterGroupTitleModel && super.equals(other) && text == other.text)

    /**
     * A null text adds 0, the same as a text whose hashCode is 0; a super hash of 2 with a null
     * text gives 62.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + (text?.hashCode() ?: 0)
}
