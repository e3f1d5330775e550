/*
 * Epoxy model that only inflates the confirm_title_check layout; it has no attributes and binds no
 * data.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
internal abstract class ConfirmTitleCheckBase : EpoxyModelWithHolder<ConfirmTitleCheckBase.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.confirm_title_check

    /**
     * Empty holder, since nothing in the layout is looked up or changed.
     */
    internal class Holder : ViewHolderModel()
}
