/*
 * Shows the fixed accessory title layout; its holder exposes no views and the model binds no data.
 */
package app.accessories.ui

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class AccessoryTitleModel : EpoxyModelWithHolder<AccessoryTitleModel.AccessoryTitleHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.holder_accessory_title
    }

    class AccessoryTitleHolder : ViewHolderModel()

}
