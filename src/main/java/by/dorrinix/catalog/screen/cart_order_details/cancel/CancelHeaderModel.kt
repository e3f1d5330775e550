/*
 * Shows the static header row of the cancel screen; it has no attributes, so its whole content
 * comes from the view_cancel_header layout.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class CancelHeaderModel : EpoxyModelWithHolder<CancelHeaderModel.CancelHeaderHolder>() {

    override fun getDefaultLayout(): Int = R.layout.view_cancel_header

    class CancelHeaderHolder : ViewHolderModel()
}
