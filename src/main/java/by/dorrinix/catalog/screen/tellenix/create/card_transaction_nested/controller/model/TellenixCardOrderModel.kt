/*
 * Builds the order-value line for the card transaction screen from two decimal strings: the fill
 * value and its maximum. Both are parsed leniently, and the result chooses between a plain string
 * and a variant with a link. Tapping the link sends the raw fill string back through
 * `TellenixCardOrderListener`.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import android.text.method.LinkMovementMethod
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import renvitix.RenviTix
import price.util.PriceUtils
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass
abstract class TellenixCardOrderModel : EpoxyModelWithHolder<TellenixCardOrderModel.TellenixCardOrderHolder>() {

    @EpoxyAttribute
    @JvmField
    var fillData: TellenixFillOrderData? = null

    @EpoxyAttribute
    @JvmField
    var listener: TellenixCardOrderListener? = null

    override fun bind(holder: TellenixCardOrderHolder) {
        val item = fillData
        val host = listener


        val orderFill = try {
            // A comma decimal separator is accepted, so "12,50" parses as 12.5. Null input becomes
            // 0, and unparseable text also becomes 0 through the catch.
            var value = item?.orderFillValue?.replace(',', '.')?.toFloat() ?: 0f
            value
        } catch (exception: NumberFormatException) {
            0f
        }


        // Example: fill "150" and max "100" gives 150 > 100, which picks the plain string. With
        // both values missing it compares 0 against 0 and uses the link string.
        val orderMax = try {
            item?.maxValue?.replace(',', '.')?.toFloat() ?: 0f
        } catch (exception: NumberFormatException) {
            0f
        }


        // The link to fill the order value is only offered while the value does not exceed the maximum
        val orderValueString = holder.context.getString(
                if (orderFill > orderMax) R.string.tellenix_transaction_order_value
                else R.string.tellenix_transaction_order_value_link,
                PriceUtils.formatPriceFrom(holder.context, item?.orderFillValue)
        )
        // The click callback passes the original unparsed `orderFillValue` string, not the float.
        RenviTix.setLinkClickHandler(holder.tellenixCardOrder, orderValueString, false) { host?.onFillValueClick(item?.orderFillValue) }
        // `LinkMovementMethod` lets clickable spans in the `TextView` receive taps.
        holder.tellenixCardOrder.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getDefaultLayout(): Int = R.layout.view_tellenix_card_order


    class TellenixCardOrderHolder : ViewHolderModel() {
        val tellenixCardOrder: TextView by viewById(R.id.tellenix_card_order)
    }

    data class TellenixFillOrderData(
            val orderFillValue: String?,
            val maxValue: String?
    )

    interface TellenixCardOrderListener {
        fun onFillValueClick(string: String?)
    }
}
