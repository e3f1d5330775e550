/*
 * Builds one tappable TextView per phone number of a pickup point inside a LinearLayout. On each
 * bind, the model clears the holder's container, then for every phone creates a styled view and
 * shows a number formatted for the "BY" region, or the raw string if formatting fails. It wires a
 * click that starts the intent returned by Intents.Builder.buildPhoneIntent for the raw number.
 * The model reads the point and never changes it.
 */
package by.dorrinix.catalog.screen.pickup_point_desc.controller.model

import android.os.Build
import android.telephony.PhoneNumberUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import by.dorrinix.catalog.util.Intents
import by.dorrinix.payment.feature.base.getBaseHolderContext
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class PickupPointContactsModel : EpoxyModelWithHolder<PickupPointContactsModel.PickupPointContactsHolder>() {

    /**
     * DoNotHash leaves the point out of the model's hash, so Epoxy does not treat a different
     * point alone as a change to rebind.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var point: PickupPointEntity

    override fun bind(holder: PickupPointContactsHolder) {
        val pickupPoint = point
        // Holders are recycled, so without clearing, phones from a previous bind would pile up
        // next to the new ones.
        holder.phoneContainer.removeAllViews()

        // A null phone list adds nothing and leaves the container empty.
        pickupPoint.phones?.forEach { phone ->
            val phoneView = TextView(holder.getBaseHolderContext())
            // The single-argument setTextAppearance exists only from API 23, so older devices use
            // the overload that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                phoneView.setTextAppearance(R.style.Subheader1LightPrimary)
            } else {
                phoneView.setTextAppearance(holder.getBaseHolderContext(), R.style.Subheader1LightPrimary)
            }

            phoneView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            phoneView.setTextColor(ContextCompat.getColor(holder.getBaseHolderContext(), R.color.blue_a400))
            OnlinerAccount.Type.setSelectableItemBackground(phoneView)
            phoneView.setTextColor(ContextCompat.getColor(holder.getBaseHolderContext(), R.color.blue_a400))

            // Falls back to the raw number when it cannot be formatted
            phoneView.text = try {
                // The explicit String type makes a null result fail here too, so any number the
                // formatter cannot handle falls into the catch.
                val formattedPhone: String = PhoneNumberUtils.formatNumber(
                    PhoneNumberUtils.formatNumberToE164(phone, "BY"),
                    "BY")
                formattedPhone
            } catch (e: Exception) {
                phone
            }

            // The intent uses the raw number, not the formatted text shown to the user.
            phoneView.setOnClickListener {
                val intent = Intents.Builder.buildPhoneIntent(phone)
                holder.getBaseHolderContext().startActivity(intent)
            }

            // Views are added in list order, so phones display in the order the entity provides
            // them.
            holder.phoneContainer.addView(phoneView)
        }
    }

    class PickupPointContactsHolder : BaseEpoxyHolder() {
        @BindView(R.id.phone_container) lateinit var phoneContainer: LinearLayout
    }
}
