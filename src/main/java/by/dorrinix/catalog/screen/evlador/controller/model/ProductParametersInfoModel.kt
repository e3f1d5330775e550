/*
 * An Epoxy model whose holder adds nothing to BaseEpoxyHolder; the model defines no attributes or
 * binding.
 */
package by.dorrinix.catalog.screen.evlador.controller.model

import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ProductParametersInfoModel :
    EpoxyModelWithHolder<ProductParametersInfoModel.ProductParametersInfoViewHolder>() {

    class ProductParametersInfoViewHolder : BaseEpoxyHolder()
}
