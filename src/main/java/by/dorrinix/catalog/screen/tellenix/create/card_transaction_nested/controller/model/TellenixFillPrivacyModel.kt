/*
 * Renders a privacy-consent row. bind makes the links in a fixed privacy string open in a custom
 * tab, and it reports every switch toggle to the Listener.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import android.text.method.LinkMovementMethod
import android.widget.TextView
import butterknife.BindView
import by.dorrinix.authentication.core.format.TextFormatter
import by.dorrinix.catalog.R
import by.dorrinix.core.utils.openInCustomTab
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass abstract class TellenixFillPrivacyModel :
    EpoxyModelWithHolder<TellenixFillPrivacyModel.TellenixFillPrivacyHolder>() {

    @EpoxyAttribute @JvmField var listener: Listener? = null

    override fun bind(holder: TellenixFillPrivacyHolder) {
        val listener = listener

        val text = holder.context.getString(R.string.tellenix_fill_privacy)

        // Each tapped link is opened with openInCustomTab, using the value the formatter passes
        // in. These taps never reach the Listener.
        TextFormatter.makeLinkClickable(holder.offerPrivacy, text, false) {
            openInCustomTab(holder.context, it)
        }

        // Without this, the clickable spans would not receive taps.
        holder.offerPrivacy.movementMethod = LinkMovementMethod.getInstance()

        // Setting the listener on each bind replaces the one left on a recycled switch. Toggles
        // therefore report to the listener of the model bound now.
        holder.offerPrivacySwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onPrivacyToggled(isChecked)
        }
    }

    class TellenixFillPrivacyHolder : BaseEpoxyHolder() {

        @BindView(R.id.offer_privacy) lateinit var offerPrivacy: TextView
        @BindView(R.id.offer_privacy_switch) lateinit var offerPrivacySwitch: SwitchMaterial
    }

    interface Listener {
        fun onPrivacyToggled(isChecked: Boolean)
    }
}
