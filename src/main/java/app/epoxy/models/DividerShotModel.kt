/*
 * Epoxy model with no attributes or bind logic. It only inflates R.layout.view_divider_shot into
 * an empty holder.
 */
package app.epoxy.models

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class DividerShotModel : EpoxyModelWithHolder<DividerShotModel.Holder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.view_divider_shot
    }

    class Holder : ViewHolderModel()
}
