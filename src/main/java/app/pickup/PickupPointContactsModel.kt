/*
 * Epoxy model that fills a container with one tappable text view per phone number of a pickup
 * point. bind rebuilds the list from point.phones and shows each number formatted for the BY
 * region. It wires a PhoneDialClickListener that receives the unformatted number together with the
 * holder.
 */
package app.pickup

import android.os.Build
import android.telephony.PhoneNumberUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import util.ViewUtils
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import pickup.point.PickupPointEntity

abstract class PickupPointContactsModel : EpoxyModelWithHolder<PickupPointContactsModel.ContactsHolder>() {

    @EpoxyAttribute
    lateinit var point: PickupPointEntity

    final override fun bind(holder: ContactsHolder) {
        // Recycled holders keep the views from their last bind, so the container is emptied first
        // to avoid stacking duplicate numbers; when phones is null it simply stays empty.
        holder.phoneContainer.removeAllViews()
        point.phones?.forEach { phone ->
            TextView(ViewUtils.getContext(holder)).apply {
                // From API 23 the style comes from MediaTextUtils; older versions use the
                // two-argument setTextAppearance with the Subheader1LightPrimary style.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MediaTextUtils.applySubheaderStyle(this)
                } else {
                    setTextAppearance(ViewUtils.getContext(holder), R.style.Subheader1LightPrimary)
                }
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setTextColor(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.blue_a400))
                with(OnlinerAccount.Type) { setSelectableItemBackground() }
                setTextColor(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.blue_a400))
                // The number is normalised to E.164 for region BY and then formatted for display;
                // if either call throws, the raw string is shown instead.
                val formattedNumber: String? = try {
                    PhoneNumberUtils.formatNumber(PhoneNumberUtils.formatNumberToE164(phone, "BY"), "BY")
                } catch (e: Exception) {
                    phone
                }
                text = formattedNumber
                // The click listener gets the original phone string, not the formatted text shown
                // on screen.
                setOnClickListener(PhoneDialClickListener(phone, holder))
                holder.phoneContainer.addView(this)
            }
        }
    }

    final override fun getDefaultLayout(): Int = R.layout.pickup_point_contacts_view

    class ContactsHolder : ViewHolderModel() {
        val phoneContainer: LinearLayout by viewById(R.id.phone_container)
    }
}
