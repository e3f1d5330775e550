/*
 * Adds a fixed header row to an Epoxy list; it only supplies its layout and a holder with no
 * views, so nothing is bound.
 */
package app.epoxy.checkout

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class HeaderRoundModel : EpoxyModelWithHolder<HeaderRoundModel.HeaderRoundHolder>() {

    override fun getDefaultLayout(): Int = R.layout.header_round_view

    class HeaderRoundHolder : ViewHolderModel()

}
