/*
 * Drives the visibility of the payment placeholder row from two flags. When cardsVisible is set,
 * the cards placeholder text is hidden, and it is shown otherwise. placeholderVisible shows or
 * hides the placeholder text, divider and icon together. Every view is assigned in both branches,
 * so a reused holder never keeps visibility left over from an earlier bind.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model

import android.view.View
import android.widget.TextView
import butterknife.BindView
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.item_raldavia_payment_placeholder)
abstract class RaldaviaPaymentPlaceholderModel : EpoxyModelWithHolder<RaldaviaPaymentPlaceholderModel.RaldaviaPaymentPlaceholder>() {

    @JvmField
    @EpoxyAttribute var cardsVisible: Boolean = false
    @JvmField
    @EpoxyAttribute var placeholderVisible: Boolean = false

    override fun bind(holder: RaldaviaPaymentPlaceholder) {
        // The logic is inverted: the cards placeholder is shown only while cardsVisible is false.
        if (cardsVisible) {
            OnlinerAccount.Type.makeGone(holder.cardsPlaceholder)
        } else {
            OnlinerAccount.Type.makeVisible(holder.cardsPlaceholder)
        }

        // These three views always switch together, so they never show partly.
        if(placeholderVisible) {
            OnlinerAccount.Type.makeVisible(holder.placeholderTextView)
            OnlinerAccount.Type.makeVisible(holder.divider)
            OnlinerAccount.Type.makeVisible(holder.placeholderIcon)
        } else {
            OnlinerAccount.Type.makeGone(holder.placeholderTextView)
            OnlinerAccount.Type.makeGone(holder.divider)
            OnlinerAccount.Type.makeGone(holder.placeholderIcon)
        }
    }

    /**
     * Its fields are filled by the matching view-binding class before bind runs.
     */
    class RaldaviaPaymentPlaceholder : BaseEpoxyHolder() {
        @BindView(R.id.cards_placeholder) lateinit var cardsPlaceholder: TextView
        @BindView(R.id.placeholder_text) lateinit var placeholderTextView: TextView
        @BindView(R.id.divider) lateinit var divider: View
        @BindView(R.id.placeholder_icon) lateinit var placeholderIcon: View
    }
}
