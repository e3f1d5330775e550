/*
 * Epoxy model for the courier address row: it shows the selected town and a delivery summary line
 * whose content depends on the prime courier flag and the price information. Taps on the town or
 * its layout go to callbacks that combine index selection with the saved address title listener.
 */
package app.pickup3

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.delivery.town.DeliveryTownEntity
import app.model.delivery.DeliveryInfoPriceEntity
import app.ui.LocaleHolder
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.IndexCallback
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.core.utils.Plurals
import price.util.PriceUtils
import ui.context.contextOf
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class DeliveryNewAddressModel : EpoxyModelWithHolder<DeliveryNewAddressModel.DeliveryNewAddressHolder>() {

    @EpoxyAttribute @JvmField
    var callbacks: DeliveryNewAddressCallbacks? = null

    @EpoxyAttribute @JvmField
    var addressData: DeliveryTownEntity? = null

    @EpoxyAttribute @JvmField
    var primeCourier: Boolean = false

    @EpoxyAttribute @JvmField
    var deliveryInfo: DeliveryInfoPriceEntity? = null

    /**
     * One object answers both the town index selection and the add-address visibility call used
     * below.
     */
    interface DeliveryNewAddressCallbacks : IndexCallback, SavedAddressTitleModel.SavedAddressTitleListener

    class DeliveryNewAddressHolder : ViewHolderModel() {

        val deliveryTown by viewById<EditText>(R.id.delivery_town)
        val deliveryTownLayout by viewById<View>(R.id.delivery_town_layout)
        val courierDeliveryView by viewById<TextView>(R.id.courier_delivery)
    }

    override fun bind(holder: DeliveryNewAddressHolder) {
        // Attributes are copied into locals so the click listeners capture the values of this
        // bind.
        val addressData = this@DeliveryNewAddressModel.addressData
        val callbacks = this@DeliveryNewAddressModel.callbacks
        val delivery = deliveryInfo

        // The prime courier flag wins over any price data; with neither, the summary line is
        // hidden.
        when {
            primeCourier -> {
                holder.courierDeliveryView.show()
                holder.courierDeliveryView.setText(R.string.prime_courier_delivery_placeholder)
            }
            delivery != null -> {
                holder.courierDeliveryView.show()
                val context = holder.contextOf()
                val amount = delivery.deliveryPrice?.amount
                val textView = holder.courierDeliveryView

                // Without a non-empty price amount and a day count, delivery is shown as not
                // available.
                if (amount.isNullOrEmpty() || delivery.deliveryTimeInDays == null) {
                    textView.text = context.getString(R.string.delivery_not_available_for_address)
                } else {
                    val deliveryTimeInDays = delivery.deliveryTimeInDays!!
                    val result = StringBuilder()
                    when {
                        // An amount that parses to zero, such as 0.00, shows the free label
                        // instead of a price.
                        amount.toFloat() == 0f -> result.append(context.getString(R.string.delivery_free))
                        else -> result.append(PriceUtils.formatPriceByn(context, amount))
                    }

                    // Example: amount 12.5 and 3 days build the formatted price, a comma, and the
                    // lower-cased plural day text, which then fills the delivery_price_with_time
                    // format.
                    result.append(", ")
                    val days = Plurals.formatPlural(
                            context,
                            deliveryTimeInDays,
                            R.string.product_delivery_time_upper_one,
                            R.string.product_delivery_time_upper_two,
                            R.string.product_delivery_time_upper_five
                    ).toLowerCase(LocaleHolder.BELARUS)
                    textView.text = context.getString(R.string.delivery_price_with_time, result.append(days).toString())
                }
            }
            else -> holder.courierDeliveryView.gone()
        }

        // A null address or town string leaves the field empty.
        holder.deliveryTown.setText(addressData?.townString)

        // Listeners are set again on every bind and call the callbacks captured above: the field
        // opens the form of a first address, its layout asks for another town (a missing town is
        // sent as id 0).
        holder.deliveryTown.setOnClickListener {
            callbacks?.onAddButtonVisibilityChanged(true)
        }

        holder.deliveryTownLayout.setOnClickListener {
            callbacks?.onIndexSelected(addressData?.townId ?: 0)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.view_delivery_new_address

}
