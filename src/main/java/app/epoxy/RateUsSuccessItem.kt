/*
 * Epoxy model that shows one thank-you style message. bind copies rateUsMessage into the holder's
 * text view, and a null message leaves that view without text.
 */
package app.epoxy

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class RateUsSuccessItem : EpoxyModelWithHolder<RateUsSuccessItem.RateUsSuccessHolder>() {

    @JvmField
    var rateUsMessage: String? = null

    override fun bind(holder: RateUsSuccessHolder) {
        holder.rateUsSuccessMessageView.text = rateUsMessage
    }

    override fun getDefaultLayout() = R.layout.view_rate_us_success

    class RateUsSuccessHolder : ViewHolderModel() {
        val rateUsSuccessMessageView: TextView by viewById(R.id.rateUsSuccessMessageView)
    }
}
