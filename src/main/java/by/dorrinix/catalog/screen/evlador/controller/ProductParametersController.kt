/*
 * Builds an Epoxy list of product parameters: a title row for each group followed by that group's
 * item rows, then one footer. setParameters replaces the whole list and asks Epoxy to rebuild, so
 * buildModels always reads the latest groups.
 */
package by.dorrinix.catalog.screen.evlador.controller

import by.dorrinix.catalog.core.backend.entity.product.ProductParameterGroup
import com.airbnb.epoxy.EpoxyController
import productparameter.ProductParameterGroupTitleModel
import productparameter.ProductParameterItemModel
import app.product.parameter.ProductParameterModel
import productparameter.ProductParametersFooterModel

class ProductParametersController(
    private val listener: ProductParameterListener) : EpoxyController() {

    private var parameters: List<ProductParameterGroup> = ArrayList()

    override fun buildModels() {
        for (group in parameters) {
            // Title rows take their id from the group name, and item rows take theirs from the
            // parameter id.
            add(ProductParameterGroupTitleModel()
                .id(group.name)
                .title(group.name))
            // A group whose parameters are null adds only its title row.
            group.parameters?.forEach {
                add(ProductParameterItemModel()
                    .id(it.id)
                    .listener(listener)
                    .parameter(it))
            }
        }

        // The footer depends only on whether groups exist, so a list of groups that are all empty
        // still gets one.
        if (parameters.isNotEmpty()) {
            add(ProductParametersFooterModel()
                .withDefaultId())
        }
    }

    fun setParameters(parameters: List<ProductParameterGroup>) {
        this.parameters = parameters
        requestModelBuild()
    }

    /**
     * Callers implement this nested type, which adds nothing to the app-level parameter listener.
     */
    interface ProductParameterListener : app.product.parameter.ProductParameterListener
}
