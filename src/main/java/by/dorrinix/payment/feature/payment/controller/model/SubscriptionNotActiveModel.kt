/*
 * Epoxy model that fills a layout holding a title and a subtitle from string resource ids assigned
 * to titleRes and subtitleRes before binding. Its holder resolves both TextViews by id through the
 * viewById delegate inherited from ViewHolderModel.
 */
package by.dorrinix.payment.feature.payment.controller.model

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class SubscriptionNotActiveModel : EpoxyModelWithHolder<SubscriptionNotActiveModel.SubscriptionNotActiveHolder>() {

    override fun getDefaultLayout() = R.layout.subscription_not_active_view

    var titleRes = 0

    var subtitleRes = 0

    override fun bind(holder: SubscriptionNotActiveHolder) {
        // Zero means no resource, so the view's text is cleared instead of keeping whatever it
        // already showed.
        if (titleRes != 0) {
            holder.title.setText(titleRes)
        } else {
            holder.title.text = null
        }
        if (subtitleRes != 0) {
            holder.subtitle.setText(subtitleRes)
        } else {
            holder.subtitle.text = null
        }
    }

    class SubscriptionNotActiveHolder : ViewHolderModel() {
        val title by viewById<TextView>(R.id.title)
        val subtitle by viewById<TextView>(R.id.subtitle)
    }

    /**
     * Both flags default to false, so PaymentErrorData() with no arguments sets neither flag.
     */
    data class PaymentErrorData(

        val isPaymentError: Boolean = false,

        val fromLinkedCard: Boolean = false
    )
}
