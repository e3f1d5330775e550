/*
 * Epoxy model for one product parameter row, built on ProductParameterModel. parameter and
 * listener write the inherited fields after onMutation, and id keeps this type for chaining. The
 * bind hooks check that the model was not changed after addTo. Only the parameter takes part in
 * equals and hashCode, so a rebuilt row with an equal parameter counts as unchanged.
 */
package productparameter

import android.view.ViewParent
import app.product.parameter.ProductParameterListener
import app.product.parameter.ProductParameterModel
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ProductParameter
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated form of [ProductParameterModel] for one parameter row: setters return the model so the
 * controller can chain them.
 */
class ProductParameterItemModel : ProductParameterModel(), GeneratedModel<ProductParameterModel.ProductParameterHolder> {

    override fun id(id: CharSequence?): ProductParameterItemModel {
        super.id(id)
        return this
    }

    /**
     * The listener is left out of equals and hashCode, so swapping it alone never marks the row as
     * changed.
     */
    fun listener(listener: ProductParameterListener): ProductParameterItemModel {
        onMutation()
        this.listener = listener
        return this
    }

    fun parameter(parameter: ProductParameter): ProductParameterItemModel {
        onMutation()
        productParameter = parameter
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.view_product_parameter

    override fun createNewHolder(parent: ViewParent): ProductParameterModel.ProductParameterHolder =
        ProductParameterModel.ProductParameterHolder()

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, objectToBind: ProductParameterModel.ProductParameterHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ProductParameterModel.ProductParameterHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProductParameterItemModel) return false
        if (!super.equals(other)) return false
        return productParameter == other.productParameter
    }

    /**
     * The parameter is folded in with the factor 31: a super hash of 5 and a parameter hash of 7
     * give 162.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + productParameter.hashCode()
}
