/*
 * Renders a placeholder row in an Epoxy list whose parts two flags switch on and off. bind maps
 * showCardsPlaceholder to the cards view, and showPlaceholderDetails to the text, divider and icon
 * as one group. The holder's views come from the model's default layout.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model

import android.view.View
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show

abstract class RaldaviaPlaceholderModel : EpoxyModelWithHolder<RaldaviaPlaceholderModel.PlaceholderHolder>() {

    @EpoxyAttribute
    @JvmField
    var showCardsPlaceholder: Boolean = false

    /**
     * One flag drives three views at once, so the text cannot be shown without the divider and
     * icon.
     */
    @EpoxyAttribute
    @JvmField
    var showPlaceholderDetails: Boolean = false

    final override fun bind(holder: PlaceholderHolder) {
        // Copied into locals because inside with(holder) the receiver is the holder, so the flags
        // would otherwise need this@RaldaviaPlaceholderModel.
        val showCardsPlaceholder = this.showCardsPlaceholder
        val showPlaceholderDetails = this.showPlaceholderDetails
        with(holder) {
            // Both branches of each check set visibility, so a reused holder never keeps the state
            // from an earlier bind.
            if (showCardsPlaceholder) {
                cardsPlaceholder.show()
            } else {
                cardsPlaceholder.gone()
            }
            if (showPlaceholderDetails) {
                placeholderTextView.show()
                divider.show()
                placeholderIcon.show()
            } else {
                placeholderTextView.gone()
                divider.gone()
                placeholderIcon.gone()
            }
        }
    }

    final override fun getDefaultLayout(): Int = R.layout.model_raldavia_placeholder

    class PlaceholderHolder : ViewHolderModel() {
        val cardsPlaceholder by viewById<TextView>(R.id.cards_placeholder)
        val placeholderTextView by viewById<TextView>(R.id.placeholder_text)
        val divider by viewById<View>(R.id.divider)
        val placeholderIcon by viewById<View>(R.id.placeholder_icon)
    }
}
