/*
 * Epoxy model for the guest order rules: a text whose links open in a custom tab, and a checkbox
 * whose changes go out through RulesCheckedListener. bind sets up the links first, enables link
 * taps, then attaches the checkbox callback.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.text.method.LinkMovementMethod
import android.widget.CheckBox
import android.widget.TextView
import app.ui.CustomTabsLauncher
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import renvitix.RenviTix
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass
internal abstract class ConfirmRulesGuestBase : EpoxyModelWithHolder<ConfirmRulesGuestBase.Holder>() {

    /**
     * Receives the checkbox's new checked state on each change.
     */
    interface RulesCheckedListener {
        fun onChecked(checked: Boolean)
    }

    @JvmField
    @EpoxyAttribute
    var listener: RulesCheckedListener? = null

    override fun bind(holder: Holder) {
        val termsOfUse = holder.context.getString(R.string.registration_guest_order_rules)
        RenviTix.setLinkClickHandler(holder.text, termsOfUse, false) {
            CustomTabsLauncher.openUrlInCustomTab(
                holder.context,
                it
            )
        }
        holder.text.movementMethod = LinkMovementMethod.getInstance()

        // The lambda reads the listener field when the box changes, not at bind, and a null
        // listener drops the event.
        holder.rulesCheck.setOnCheckedChangeListener { _, isChecked -> listener?.onChecked(isChecked) }
    }

    override fun getDefaultLayout(): Int = R.layout.confirm_rules_guest_view

    internal class Holder : ViewHolderModel() {
        val text: TextView by viewById(R.id.rules)
        val rulesCheck: CheckBox by viewById(R.id.rules_check)
    }
}
