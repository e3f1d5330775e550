/*
 * Epoxy model pairing a user data policy text, whose links open in a custom tab, with a checkbox
 * reported through RulesCheckedListener. bind copies the listener, wires the links and
 * LinkMovementMethod, then hooks the checkbox to that copy.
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
abstract class CreditMsiInfoBase : EpoxyModelWithHolder<CreditMsiInfoBase.Holder>() {

    /**
     * Gets the checkbox's new state each time it changes.
     */
    interface RulesCheckedListener {
        fun onChecked(checked: Boolean)
    }

    @JvmField
    @EpoxyAttribute
    var listener: RulesCheckedListener? = null

    override fun bind(holder: Holder) {
        // The listener is captured at bind time
        val rulesCheckedListener = listener
        val termsOfUse = holder.context.getString(R.string.credit_confirm_user_data_policy)
        RenviTix.setLinkClickHandler(holder.rules, termsOfUse, false) {
            CustomTabsLauncher.openUrlInCustomTab(
                holder.context,
                it
            )
        }
        holder.rules.movementMethod = LinkMovementMethod.getInstance()

        // Because the lambda calls the copy, a listener swapped after bind is not used until the
        // next bind; if the copy is null, changes are dropped.
        holder.rulesCheck.setOnCheckedChangeListener { _, isChecked -> rulesCheckedListener?.onChecked(isChecked) }
    }

    override fun getDefaultLayout(): Int = R.layout.credit_msi_info_holder

    class Holder : ViewHolderModel() {
        val rules: TextView by viewById(R.id.rules)
        val rulesCheck: CheckBox by viewById(R.id.rules_check)
    }
}
