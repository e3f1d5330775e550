/*
 * Epoxy model for a placeholder row that shows one title, taken from titleResId or from a default
 * string resource.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import android.widget.TextView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class CheckoutPlaceholderModel : EpoxyModelWithHolder<CheckoutPlaceholderModel.CheckoutPlaceholderHolder>() {

    @JvmField
    var titleResId: Int? = null

    override fun bind(holder: CheckoutPlaceholderHolder) {
        // titleView must be bound before bind runs, or the !! throws; a null titleResId falls back
        // to R.string.title_payment_online_protection.
        holder.titleView!!.setText(titleResId ?: R.string.title_payment_online_protection)
    }

    class CheckoutPlaceholderHolder : BaseEpoxyHolder() {
        @JvmField @BindView(R.id.title) var titleView: TextView? = null
    }
}
