/*
 * Declares an Epoxy model whose holder adds nothing to BaseEpoxyHolder and which overrides no
 * binding, so its behavior comes entirely from the base classes.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ConfirmTitleCheckModel : EpoxyModelWithHolder<ConfirmTitleCheckModel.ConfirmTitleHolder>() {
    class ConfirmTitleHolder : BaseEpoxyHolder()
}
