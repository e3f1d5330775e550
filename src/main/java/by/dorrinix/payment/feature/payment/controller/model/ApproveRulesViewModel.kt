/*
 * Shows a switch and a rules text with links in one Epoxy list item. Binding forwards every switch
 * toggle to the listener and opens tapped links in a Custom Tab.
 */
package by.dorrinix.payment.feature.payment.controller.model

import android.text.method.LinkMovementMethod
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import app.ui.CustomTabsLauncher
import by.dorrinix.payment.feature.base.context
import renvitix.setLinkClickHandler

@EpoxyModelClass
abstract class ApproveRulesViewModel : EpoxyModelWithHolder<ApproveRulesViewModel.ApproveRulesHolder>() {

    @EpoxyAttribute
    var listener: OnRulesCheckedListener? = null

    override fun getDefaultLayout() = R.layout.approve_rules_view

    override fun bind(holder: ApproveRulesHolder) {
        super.bind(holder)

        // The listener is read into a local once, so the switch callback keeps using the listener
        // set at this bind even if the attribute changes later.
        val listener = this.listener
        holder.approveRules.setOnCheckedChangeListener { _, isChecked -> listener?.onCheckedChanged(isChecked) }

        // The handler is given the rules string from resources, and the lambda receives the value
        // of the tapped link, which it passes as the URL to CustomTabsLauncher.
        holder.approveRulesText.setLinkClickHandler(holder.context.getString(R.string.payment_agree_rules), false) {
            CustomTabsLauncher.openUrlInCustomTab(holder.context, it)
        }

        // LinkMovementMethod is what lets clickable spans in a TextView receive taps; without it
        // the links are drawn but do nothing.
        holder.approveRulesText.movementMethod = LinkMovementMethod.getInstance()
    }

    class ApproveRulesHolder : ViewHolderModel() {

        val approveRulesText by viewById<TextView>(R.id.approve_rules_text)

        val approveRules by viewById<SwitchMaterial>(R.id.approve_rules)
    }

    interface OnRulesCheckedListener {

        fun onCheckedChanged(isChecked: Boolean)
    }
}
