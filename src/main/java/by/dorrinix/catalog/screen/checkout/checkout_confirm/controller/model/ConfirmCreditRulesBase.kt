/*
 * Epoxy model that inflates the credit rules layout and makes the rules string tappable. bind
 * passes the text view, the string and a handler to RenviTix, and the handler opens whatever link
 * value it gets in a custom tab with the holder's context.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.ui.CustomTabsLauncher
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import renvitix.RenviTix
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass
internal abstract class ConfirmCreditRulesBase : EpoxyModelWithHolder<ConfirmCreditRulesBase.Holder>() {

    override fun bind(holder: Holder) {
        val termsOfUse = holder.context.getString(R.string.credit_confirm_rules)
        RenviTix.setLinkClickHandler(holder.text, termsOfUse, false) {
            CustomTabsLauncher.openUrlInCustomTab(
                holder.context,
                it
            )
        }
        // Without LinkMovementMethod the TextView would not route taps to link spans, so the
        // handler would never run.
        holder.text.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getDefaultLayout(): Int = R.layout.confirm_credit_rules_view

    internal class Holder : ViewHolderModel() {
        internal val text: TextView by viewById(R.id.rules_text)
    }
}
