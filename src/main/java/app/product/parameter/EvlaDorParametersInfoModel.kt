/*
 * Declares an Epoxy list item that inflates the view_second_offer_parameters_info layout and binds
 * no data. Its holder adds nothing to ViewHolderModel.
 */
package app.product.parameter

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.view_second_offer_parameters_info)
abstract class EvlaDorParametersInfoModel : EpoxyModelWithHolder<EvlaDorParametersInfoModel.EvlaDorParametersInfoHolder>() {

    class EvlaDorParametersInfoHolder : ViewHolderModel()

}
