/*
 * Renders an order-amount line in an Epoxy list. bind parses the amount and its maximum, picks one
 * of two string resources by comparing them, and formats the amount into the chosen text. It then
 * turns that text's link into a tappable span whose tap hands the raw amount string to the
 * Listener.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import android.text.method.LinkMovementMethod
import android.widget.TextView
import butterknife.BindView
import by.dorrinix.authentication.core.format.TextFormatter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass abstract class TellenixFillOrderModelBase :
    EpoxyModelWithHolder<TellenixFillOrderModelBase.TellenixFillOrderHolder>() {

    @EpoxyAttribute @JvmField var orderFillValue: TellenixFillOrderValue? = null
    @EpoxyAttribute @JvmField var listener: Listener? = null

    data class TellenixFillOrderValue(
        val amount: String?,
        val maxAmount: String?
    )

    override fun getDefaultLayout() = R.layout.view_tellenix_card_order

    override fun bind(holder: TellenixFillOrderHolder) {
        // These are copied to locals so the tap lambda keeps this bind's values rather than later
        // reassignments of the attributes.
        val orderData = orderFillValue
        val listener = listener

        val currentValue = try {
            // A comma becomes a dot, so "12,5" parses as 12.5, and a null amount yields 0f.
            orderData?.amount?.replace(',', '.')?.toFloat() ?: 0f
        } catch (ex: NumberFormatException) {
            // Unparsable text such as "abc" also counts as 0f instead of failing the bind.
            0f
        }

        val maxValue = try {
            // The maximum is parsed the same way. Because the comparison below is strict, equal
            // values such as "10" against "10", or two missing values, select the _link resource.
            orderData?.maxAmount?.replace(',', '.')?.toFloat() ?: 0f
        } catch (ex: NumberFormatException) {
            0f
        }

        /**
         * For example, "12,5" against "10" gives 12.5 > 10 and selects
         * tellenix_transaction_order_value. Any positive value against a missing max does the same.
         */
        val resId =
            if (currentValue > maxValue) R.string.tellenix_transaction_order_value
            else R.string.tellenix_transaction_order_value_link

        // The original amount string is formatted here, not the parsed float.
        val formattedText =
            holder.context.getString(
                resId,
                PriceFormatter.formatPriceWithoutFrom(holder.context, orderData?.amount)
            )

        TextFormatter.makeLinkClickable(
            holder.tellenixCardOrder,
            formattedText,
            false
        ) {
            // Reports the unparsed amount, so the listener gets the text as bound, commas
            // included.
            listener?.onOrderValueSelected(orderData?.amount)
        }

        // A TextView only dispatches ClickableSpan taps when a LinkMovementMethod is set.
        holder.tellenixCardOrder.movementMethod = LinkMovementMethod.getInstance()
    }

    class TellenixFillOrderHolder : BaseEpoxyHolder() {

        @BindView(R.id.tellenix_card_order) lateinit var tellenixCardOrder: TextView
    }

    interface Listener {
        fun onOrderValueSelected(value: String?)
    }
}
