/*
 * Extends the address card with contact fields and a selection radio button, and binds each from a
 * DeliveryDataModel. The isCourierMissing flag runs through these bind methods: it forces the
 * unavailable background and an unchecked, unclickable radio, skips the row and radio click
 * listeners, and disables the text views and radio. User actions reach a DeliveryAddressListener
 * through AddressActionClickListener and AddressMoreClickListener.
 */
package app.checkout.delivery

import android.telephony.PhoneNumberUtils
import android.widget.RadioButton
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.payment.feature.base.context
import app.pickup3.AddressActionClickListener
import ui.util.disable
import ui.util.enable
import ui.util.gone
import ui.util.show

abstract class DeliveryContactView : DeliveryAddressView() {

    val name by viewById<TextView>(R.id.name)

    val email by viewById<TextView>(R.id.email)

    val phone by viewById<TextView>(R.id.phone)

    val comment by viewById<TextView>(R.id.comment)

    val radioButton by viewById<RadioButton>(R.id.check_button)

    fun bindSelection(deliveryDataModel: DeliveryDataModel) {
        // The selected background needs isSelected and no missing courier; when the courier is
        // missing the next block overwrites it with the unavailable background anyway.
        addressLayout.setBackgroundResource(if (deliveryDataModel.isSelected && !deliveryDataModel.isCourierMissing) R.drawable.bg_payment_selected else R.drawable.bg_payment_normal)
        if (deliveryDataModel.isCourierMissing) {
            addressLayout.setBackgroundResource(R.drawable.bg_payment_unavailable)
            radioButton.isChecked = false
            radioButton.isClickable = false
        } else {
            radioButton.isChecked = deliveryDataModel.isSelected
        }
    }

    fun bindDetails(deliveryDataModel: DeliveryDataModel) {
        val context = context()
        val item = deliveryDataModel.userAddress
        val userAddressContacts = item.contacts
        val contacts = context.getString(R.string.delivery_price_second_line,
                userAddressContacts?.firstName ?: "",
                userAddressContacts?.secondName ?: "")
        val emailAddress = userAddressContacts?.email
        var mobile = userAddressContacts?.phone
        // The name template is filled with empty strings for missing names, so a result that trims
        // to nothing means there is no name to show.
        if (contacts.trim().isEmpty()) {
            name.gone()
        } else {
            name.show()
            name.text = contacts
        }
        if (emailAddress?.isEmpty() == true) {
            email.gone()
        } else {
            email.show()
            email.text = emailAddress
        }
        if (mobile.isNullOrEmpty()) {
            phone.gone()
        } else {
            phone.show()
            // Formats through E.164 with region code BY; if a call throws, or yields null so the
            // explicit String type makes the assignment throw, the raw number is shown instead.
            phone.text = try {
                val formatted: String = PhoneNumberUtils.formatNumber(PhoneNumberUtils.formatNumberToE164(mobile, "BY"), "BY")
                formatted
            } catch (e: Exception) {
                mobile
            }

        }
        if (item.comment?.isNotEmpty() == true) {
            comment.text = context.getString(R.string.delivery_address_comment_formatted, item.comment)
            comment.show()
        } else comment.gone()
    }

    fun bindClickListeners(deliveryAddress: DeliveryDataModel, deliveryAddressListener: DeliveryAddressListener) {
        if (deliveryAddress.isCourierMissing) itemView.isClickable = false
        else {
            // Row and radio button get the same listener type and data, told apart only by the
            // integer passed.
            itemView.setOnClickListener(AddressActionClickListener(deliveryAddressListener, deliveryAddress, 1))
            radioButton.setOnClickListener(AddressActionClickListener(deliveryAddressListener, deliveryAddress, 2))
        }
        // The more button gets its listener whether or not the courier is missing.
        moreButton.setOnClickListener(AddressMoreClickListener(this, deliveryAddress, deliveryAddressListener))
    }

    /**
     * Only the address, price, contact text views and radio button are toggled; the comment view
     * and more button keep their state.
     */
    fun setEnabledState(deliveryAddress: DeliveryDataModel) {
        if (deliveryAddress.isCourierMissing) {
            address.disable()
            price.disable()
            name.disable()
            email.disable()
            phone.disable()
            radioButton.disable()
        } else {
            address.enable()
            price.enable()
            name.enable()
            email.enable()
            phone.enable()
            radioButton.enable()
        }
    }
}
