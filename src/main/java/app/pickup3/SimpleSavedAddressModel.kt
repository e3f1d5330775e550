/*
 * Epoxy model for a saved address row that binds selection, click listeners and width through the
 * holder, then sets only a price text. It finishes by filling address, details and enabled state.
 * Incomplete courier data gives the not-supported message. A parsed zero price gives a capitalised
 * free-delivery string, and any other price is formatted with its currency.
 */
package app.pickup3

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.price.PriceAmount
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.parseCurrencyAmount
import price.util.PriceUtils.Companion.formatPriceWithCurrency
import app.checkout.delivery.DeliveryAddressListener
import app.checkout.delivery.DeliveryContactView

/**
 * Uses the same layout as the saved-address row but shows only the price, with no delivery time.
 */
abstract class SimpleSavedAddressModel : EpoxyModelWithHolder<SimpleSavedAddressModel.SimpleSavedAddressHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var deliveryDataModel: DeliveryDataModel

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var addressClickListener: DeliveryAddressListener

    @EpoxyAttribute
    @JvmField
    var singleAddress: Boolean = false

    override fun getDefaultLayout() = R.layout.view_saved_address

    override fun bind(holder: SimpleSavedAddressHolder) {
        holder.bindSelection(deliveryDataModel)
        holder.bindClickListeners(deliveryDataModel, addressClickListener)
        holder.adjustWidth(singleAddress)

        val courier = deliveryDataModel.courier
        val price = courier?.price
        val priceAmount = price?.amount
        val priceCurrency = price?.currency

        // Unlike the timed row, a null courier time is accepted when isPrime is true. Because &&
        // binds tighter than ||, the last clause reads as (!isPrime && time == null).
        if (courier == null || price == null || priceAmount.isNullOrEmpty() || priceCurrency.isNullOrEmpty()
                || !deliveryDataModel.isPrime && courier.time == null) {
            holder.price.text = holder.context().getString(R.string.delivery_address_not_supported_courier)
        } else {
            val amount = parseCurrencyAmount(
                priceAmount,
                priceCurrency,
                true
            )
            // An unparsable amount becomes a zero PriceAmount for formatting. It is still not
            // treated as free, because the free check below requires a non-null amount.
            val deliveryPrice = Price(amount ?: PriceAmount(0L, 0L), priceCurrency)
            // The formatted text is built in every case, even when the free branch then shows the
            // free string instead.
            val text = formatPriceWithCurrency(holder.context(), deliveryPrice)
            if (amount != null && amount.subunits == 0L && amount.units == 0L) {
                val price = holder.context().getString(R.string.delivery_free)
                // The first character is upper-cased, which requires the delivery_free string to
                // be non-empty.
                holder.price.text = StringBuilder().apply {
                    append(price)
                    this.setCharAt(0, this.get(0).toUpperCase())
                }.toString()
            } else {
                holder.price.text = text
            }

        }

        holder.bindAddress(deliveryDataModel)
        holder.bindDetails(deliveryDataModel)
        holder.setEnabledState(deliveryDataModel)
    }

    /**
     * Declares no members beyond those of DeliveryContactView.
     */
    class SimpleSavedAddressHolder : DeliveryContactView()
}
