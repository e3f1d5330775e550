/*
 * Epoxy model that renders an order's delivery method, address, contact lines and optional
 * comment. bind fills each TextView from nullable attributes. It hides the delivery and comment
 * pairs when their data is missing and substitutes empty strings elsewhere, so every view is reset
 * on each bind and nothing carries over from a recycled holder.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.telephony.PhoneNumberUtils
import android.widget.TextView
import app.order.product.OrderDeliveryContactEntity
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show

abstract class OrderUserContactModel : EpoxyModelWithHolder<OrderUserContactModel.OrderUserContactHolder>() {

    @EpoxyAttribute
    @JvmField
    var deliveryText: String? = null

    @EpoxyAttribute
    @JvmField
    var deliveryTitleRes: Int? = null

    @EpoxyAttribute
    @JvmField
    var addressText: String? = null

    @EpoxyAttribute
    @JvmField
    var contactInfo: OrderDeliveryContactEntity? = null

    @EpoxyAttribute
    @JvmField
    var commentText: String? = null

    override fun getDefaultLayout(): Int {
        return by.dorrinix.catalog.R.layout.order_user_contact_view
    }

    override fun bind(holder: OrderUserContactHolder) {
        val deliveryTitle = holder.deliveryTitle
        val delivery = holder.delivery

        // Both the title resource and the text must be present. If either is null, the title and
        // the value are hidden together rather than showing half a row.
        if (deliveryTitleRes != null && deliveryText != null) {
            deliveryTitle.show()
            delivery.show()

            deliveryTitle.setText(deliveryTitleRes!!)
            delivery.text = this.deliveryText
        } else {
            deliveryTitle.gone()
            delivery.gone()
        }

        holder.address.text = addressText ?: ""

        // The contact text is the name, a newline, the email, a newline, then the phone. Missing
        // fields become empty lines, so with no contactInfo the text starts with two newlines.
        val contactBuilder = StringBuilder()
        contactBuilder
            .append(contactInfo?.userName ?: "")
            .append("\n")
            .append(contactInfo?.userEmail ?: "")
            .append("\n")

        val billingPhone = contactInfo?.userPhone ?: ""
        // The phone is first normalised to E.164 with "BY" as the default region and then
        // formatted for display. Any exception during this falls back to the raw string.
        try {
            // A null result fails the non-null declaration, so the number is shown as entered
            val formatNumber: String = PhoneNumberUtils.formatNumber(
                PhoneNumberUtils.formatNumberToE164(billingPhone, "BY"),
                "BY",
            )

            contactBuilder.append(formatNumber)
        } catch (e: Exception) {
            contactBuilder.append(billingPhone)
        }
        holder.contact.text = contactBuilder.toString()

        // A null or empty comment hides both the comment and its heading.
        if (!commentText.isNullOrEmpty()) {
            val comment = holder.commentView
            comment.text = commentText
            comment.show()

            holder.commentTitle
                .show()
        } else {
            holder.commentView.gone()
            holder.commentTitle.gone()
        }
    }

    class OrderUserContactHolder : ViewHolderModel() {

        val deliveryTitle by bind<TextView>(by.dorrinix.catalog.R.id.delivery_title)

        val delivery by bind<TextView>(by.dorrinix.catalog.R.id.delivery)

        val address by bind<TextView>(by.dorrinix.catalog.R.id.address)

        val contact by bind<TextView>(by.dorrinix.catalog.R.id.contact)

        val commentView by bind<TextView>(by.dorrinix.catalog.R.id.comment)

        val commentTitle by bind<TextView>(by.dorrinix.catalog.R.id.comment_title)
    }
}
