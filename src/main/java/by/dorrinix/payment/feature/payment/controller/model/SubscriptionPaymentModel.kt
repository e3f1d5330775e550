/*
 * Epoxy model that shows one subscription offer. The caller assigns data, and bind then writes
 * three values into the TextViews that the holder resolves by id: a formatted price, a duration
 * worded in its plural form, and free text.
 */
package by.dorrinix.payment.feature.payment.controller.model

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import extensions.getPriceText
import extensions.requireContext
import plurals.getPluralText

abstract class SubscriptionPaymentModel : EpoxyModelWithHolder<SubscriptionPaymentModel.SubscriptionPaymentHolder>() {

    override fun getDefaultLayout() = R.layout.subscription_payment_view

    /**
     * Must be assigned before bind runs, because reading a lateinit var that was never set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: SubscriptionPayment

    override fun bind(holder: SubscriptionPaymentHolder) = with(holder) {
        // Reads data once into a local, so all three fields are filled from the same object.
        val paymentData = data
        subscriptionPrice.text = requireContext().getPriceText(paymentData.price, true)
        // The duration count chooses among the one, two and many string resources through
        // getPluralText, which decides which count maps to which form.
        subscriptionDuration.text = requireContext().getPluralText(
            amount = paymentData.duration,
            specificFormOne = R.string.payment_subscription_duration_one,
            specificFormTwo = R.string.payment_subscription_duration_two,
            specificFormMany = R.string.payment_subscription_duration_many
        )
        subscriptionText.text = paymentData.text
    }

    class SubscriptionPaymentHolder : ViewHolderModel() {
        val subscriptionPrice by viewById<TextView>(R.id.subscription_price)
        val subscriptionDuration by viewById<TextView>(R.id.subscription_duration)
        val subscriptionText by viewById<TextView>(R.id.subscription_text)
    }

    data class SubscriptionPayment(

        val price: String,

        val duration: Int,

        val text: String
    )
}
