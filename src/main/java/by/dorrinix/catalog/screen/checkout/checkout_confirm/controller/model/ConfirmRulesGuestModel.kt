/*
 * Epoxy model for the guest rules row: it shows the registration rules text with tappable links
 * and reports the checkbox state to a listener. bind formats R.string.registration_rules into
 * holder.text, with each link opening in a custom tab, then enables link taps and wires rulesCheck
 * to the listener.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.text.method.LinkMovementMethod
import android.widget.CheckBox
import android.widget.TextView
import by.dorrinix.authentication.core.format.TextFormatter
import by.dorrinix.catalog.R
import by.dorrinix.payment.feature.base.context
import by.dorrinix.core.utils.openInCustomTab
import by.dorrinix.ui.base.KotlinEpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ConfirmRulesGuestModel : EpoxyModelWithHolder<ConfirmRulesGuestModel.ConfirmRulesHolder>() {
    @JvmField
    var listener: Listener? = null

    override fun getDefaultLayout(): Int = R.layout.confirm_rules_guest_view

    override fun bind(holder: ConfirmRulesHolder) {
        val string = holder.context.getString(R.string.registration_rules)
        TextFormatter.makeLinkClickable(
            holder.text,
            string,
            false,
            widgetInvoker = {
                openInCustomTab(holder.context, it)
            }
        )

        // Link spans in a TextView receive taps only when a movement method such as
        // LinkMovementMethod is set.
        holder.text.movementMethod = LinkMovementMethod.getInstance()
        // listener is read at each change, so a null listener drops the event; setting the
        // callback on every bind replaces the one left by an earlier bind of a recycled holder.
        holder.rulesCheck.setOnCheckedChangeListener { _, isChecked -> listener?.onRulesChecked(isChecked) }
    }

    class ConfirmRulesHolder : KotlinEpoxyHolder() {
        val text by bind<TextView>(R.id.rules)
        val rulesCheck by bind<CheckBox>(R.id.rules_check)
    }

    interface Listener {
        fun onRulesChecked(checked: Boolean)
    }
}
