/*
 * Epoxy model that shows the fixed rules layout; it has no attributes and its holder looks up no
 * views, so every bind produces the same content.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.view_tellenix_fill_rules)
abstract class TellenixFillRulesModel : EpoxyModelWithHolder<TellenixFillRulesModel.FillRulesHolder>() {

    /**
     * Returns Layout Resource
     */
    override fun getDefaultLayout() = R.layout.view_tellenix_fill_rules

    //view holder. content of xml layout fetching
    class FillRulesHolder : ViewHolderModel()
}
