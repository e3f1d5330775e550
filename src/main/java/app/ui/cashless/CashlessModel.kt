/*
 * Epoxy model that inflates the cashless layout with a plain ViewHolderModel holder and binds no
 * data of its own.
 */
package app.ui.cashless

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class CashlessModel : EpoxyModelWithHolder<CashlessModel.CashlessHolder>() {

    override fun getDefaultLayout(): Int = R.layout.model_cashless

    class CashlessHolder : ViewHolderModel()
}
