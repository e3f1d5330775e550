/*
 * Shows the privacy confirmation text and forwards taps on its links to FooterListener. bind hands
 * the string to setLinkClickHandler and then sets LinkMovementMethod on the same view.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.text.method.LinkMovementMethod
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import renvitix.setLinkClickHandler
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass
abstract class OrderFooterModel : EpoxyModelWithHolder<OrderFooterModel.OrderFooterHolder>() {

    @JvmField
    @EpoxyAttribute var listener: FooterListener? = null

    interface FooterListener {
        fun onLinkClick(link: String)
    }

    public override fun getDefaultLayout() = R.layout.order_footer_view

    final override fun bind(holder: OrderFooterHolder): Unit = with(holder) {
        // Captured once per bind, so the handler uses the listener that was set when bind ran.
        val stateListener = this@OrderFooterModel.listener
        confirmPrivacyView.run {
            val client = holder.context.getString(R.string.confirm_privacy_help_text)
            // The value the handler receives is passed on to onLinkClick; with a null listener the
            // tap is dropped.
            setLinkClickHandler(client, false) { linkText ->
                if (stateListener != null) {
                    stateListener.onLinkClick(linkText)
                }
            }
            // Without a movement method, a TextView does not deliver taps to its clickable spans,
            // so the links would not respond.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    class OrderFooterHolder : ViewHolderModel() {

        val confirmPrivacyView by viewById<TextView>(R.id.confirm_privacy)
    }

}
