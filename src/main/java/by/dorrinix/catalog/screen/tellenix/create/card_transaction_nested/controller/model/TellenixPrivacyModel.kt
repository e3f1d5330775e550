/*
 * Epoxy model for the privacy consent row: a text whose links open in an outside app, and a switch
 * whose state is passed to a listener. Bind sets up both again on every rebind.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import renvitix.RenviTix
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass(layout = R.layout.view_tellenix_privacy)
abstract class TellenixPrivacyModel : EpoxyModelWithHolder<TellenixPrivacyModel.PrivacyHolder>() {

    @EpoxyAttribute
    @JvmField
    var privacyListener: PrivacyListener? = null

    override fun getDefaultLayout() = R.layout.view_tellenix_privacy

    /**
     * Binds ViewHolder to ViewModel.
     */
    override fun bind(holder: PrivacyHolder) {
        // Copied to a local so the switch callback keeps the listener present at this bind.
        val privacyListener = privacyListener
        RenviTix.setLinkClickHandler(
            holder.offerPrivacy,
            holder.context.getString(R.string.tellenix_fill_privacy),
            false
        ) { link: String ->
            // Opens the clicked link
            try {
                // Each tapped link is sent as an ACTION_VIEW intent built from its parsed URI.
                holder.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } catch (e: ActivityNotFoundException) {
                // No app on the device can view the link; the tap is ignored.
            }
        }
        // Without LinkMovementMethod the link spans in the TextView don't react to taps.
        holder.offerPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // Setting a listener replaces the one from an earlier bind, so a reused holder reports
        // only to the current listener.
        holder.offerPrivacySwitch.setOnCheckedChangeListener { _, isChecked ->
            privacyListener?.onPrivacyChanged(isChecked)
        }
    }

    fun interface PrivacyListener {
        fun onPrivacyChanged(isChecked: Boolean)
    }

    //view holder. content of xml layout fetching
    class PrivacyHolder : ViewHolderModel() {
        val offerPrivacy by viewById<TextView>(R.id.offer_privacy)
        val offerPrivacySwitch by viewById<SwitchMaterial>(R.id.offer_privacy_switch)
    }
}
