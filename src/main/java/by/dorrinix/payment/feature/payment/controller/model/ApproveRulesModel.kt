/*
 * Renders a switch for accepting the payment rules next to a text whose links open in a custom
 * tab. On each bind, switch changes are forwarded to the Listener, and the rules string is turned
 * into clickable links.
 */
package by.dorrinix.payment.feature.payment.controller.model

import android.text.method.LinkMovementMethod
import android.widget.TextView
import by.dorrinix.authentication.core.format.TextFormatter
import by.dorrinix.catalog.R
import by.dorrinix.core.utils.openInCustomTab
import by.dorrinix.ui.base.KotlinEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import by.dorrinix.payment.feature.base.context

abstract class ApproveRulesModel : EpoxyModelWithHolder<ApproveRulesModel.ApproveRulesHolder>() {
    @EpoxyAttribute
    var listener: Listener? = null

    override fun getDefaultLayout(): Int = R.layout.approve_rules_view

    override fun bind(holder: ApproveRulesHolder) {
        // The listener is copied to a local, so the switch callback uses the listener set at bind
        // time. A null listener makes switch changes do nothing.
        val listener = listener
        holder.approveRules.setOnCheckedChangeListener { _, isChecked ->
            listener?.onRulesCheckedChanged(isChecked)
        }
        TextFormatter.makeLinkClickable(
            holder.approveRulesText,
            holder.context.getString(R.string.payment_agree_rules),
            false
        ) {
            // Each tapped link is opened in a custom tab, using the holder's context.
            openInCustomTab(holder.context, it)
        }.also { holder.approveRulesText.movementMethod = LinkMovementMethod.getInstance() }
    }

    class ApproveRulesHolder : KotlinEpoxyHolder() {
        val approveRulesText by bindViewById<TextView>(R.id.approve_rules_text)
        val approveRules by bindViewById<SwitchMaterial>(R.id.approve_rules)
    }

    interface Listener {
        fun onRulesCheckedChanged(checked: Boolean)
    }
}
