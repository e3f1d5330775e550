/*
 * Supplies the Epoxy list row for credit conditions by inflating a fixed layout, with no data
 * binding.
 */
package app.credit2

import by.dorrinix.catalog.R
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.ui.base.ViewHolderModel

abstract class CreditInfoConditionsModel : EpoxyModelWithHolder<CreditInfoConditionsModel.Holder>() {
    override fun getDefaultLayout() = R.layout.model_credit_info_confitions

    class Holder : ViewHolderModel()
}
