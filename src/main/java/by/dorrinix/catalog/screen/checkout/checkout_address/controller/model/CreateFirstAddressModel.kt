/*
 * Epoxy model for the first-address form, whose bind fills three holder views from three mutable
 * properties that must be set before binding. With no delivery info the courier line is hidden.
 * Otherwise it shows a price-and-time phrase, or a not-available message when the amount or the
 * day count is missing. The town field always shows the town name, or nothing when no town is set.
 * The field and its layout each get a TownClickListener that shares the one listener.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryInfoPrice
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.core.mapping.entity.town.DeliveryTownEntity
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryTownListener
import by.dorrinix.core.utils.Plurals
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelWithHolder

import java.util.Locale

import by.dorrinix.catalog.screen.order_checkout.address.TownClickListener

abstract class CreateFirstAddressModel :
    EpoxyModelWithHolder<CreateFirstAddressModel.CreateFirstAddressHolder>() {

    var deliveryTownEntity: DeliveryTownEntity? = null
    var listener: Listener? = null
    var deliveryInfoPrice: DeliveryInfoPrice? = null

    override fun bind(holder: CreateFirstAddressHolder) {
        // The properties are copied to locals because Kotlin cannot smart-cast mutable vars; the
        // null checks below rely on these locals.
        val townEntity = deliveryTownEntity
        val listener = listener
        val deliveryInfo = deliveryInfoPrice
        if (deliveryInfo == null) {
            OnlinerAccount.Type.makeGone(holder.courierDeliveryView)
        } else {
            OnlinerAccount.Type.makeVisible(holder.courierDeliveryView)
            val context = holder.context
            val deliveryPrice = deliveryInfo.deliveryPrice?.amount
            val deliveryTime = deliveryInfo.deliveryTimeInDays
            holder.courierDeliveryView.apply {
                // Both parts are required. For example, amount "0" with 3 days yields the free
                // label, a comma and the lowercased three-day plural, wrapped by
                // delivery_price_with_time.
                if (!deliveryPrice.isNullOrEmpty() && deliveryTime != null) {
                    val priceAndTimeBuilder = StringBuilder()
                    // Any amount that parses to zero, such as "0.00", shows the free label instead
                    // of a formatted BYN price.
                    if (deliveryPrice.toFloat() == 0f) {
                        priceAndTimeBuilder.append(context.getString(R.string.delivery_free))
                    } else {
                        priceAndTimeBuilder.append(PriceFormatter.formatBynPrice(context, deliveryPrice))
                    }
                    priceAndTimeBuilder.append(", ")
                    val deliveryTimePlural: String = Plurals.formatPlural(
                        context,
                        deliveryTime,
                        R.string.product_delivery_time_upper_one,
                        R.string.product_delivery_time_upper_two,
                        R.string.product_delivery_time_upper_five
                    )
                    // The plural resources are the upper variants, so the phrase is lowercased
                    // with the default locale to fit after the comma.
                    priceAndTimeBuilder.append(deliveryTimePlural.toLowerCase(Locale.getDefault()))
                    setText(context.getString(R.string.delivery_price_with_time,
                        priceAndTimeBuilder.toString()))

                } else {
                    setText(context.getString(R.string.delivery_not_available_for_address))
                }
            }
        }
        holder.deliveryTown.setText(townEntity?.name)
        // The two listeners differ only in the first argument: 0 for the field itself and 1 for
        // its surrounding layout.
        holder.deliveryTown.setOnClickListener(TownClickListener(0, listener))
        holder.deliveryTownLayout.setOnClickListener(TownClickListener(1, listener))
    }

    class CreateFirstAddressHolder : BaseEpoxyHolder() {
        @BindView(R.id.delivery_town)
        lateinit var deliveryTown: EditText
        @BindView(R.id.delivery_town_layout)
        lateinit var deliveryTownLayout: View
        @BindView(R.id.courier_delivery)
        lateinit var courierDeliveryView: TextView
    }

    /**
     * Combines the town and saved-address-title callbacks so that one object can serve both.
     */
    interface Listener : DeliveryTownListener, SavedAddressTitleModel.Listener

}
