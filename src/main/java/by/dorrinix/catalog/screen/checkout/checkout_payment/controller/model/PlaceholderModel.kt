/*
 * Epoxy model that shows a single title line in the checkout placeholder layout, taking the title
 * from titleRes when set and otherwise falling back to the online-protection string.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import by.dorrinix.ui.base.ViewHolderModel.Companion.viewById
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class PlaceholderModel : EpoxyModelWithHolder<PlaceholderModel.PlaceholderHolder>() {

    /**
     * Null selects the default title in bind.
     */
    @EpoxyAttribute @JvmField
    var titleRes: Int? = null

    override fun getDefaultLayout() = R.layout.model_checkout_placeholder

    override fun bind(holder: PlaceholderHolder) {
        with(holder) {
            titleView.setText(titleRes ?: R.string.title_payment_online_protection)
        }
    }

    class PlaceholderHolder : ViewHolderModel() {
        internal val titleView by viewById<TextView>(R.id.title)
    }

}
