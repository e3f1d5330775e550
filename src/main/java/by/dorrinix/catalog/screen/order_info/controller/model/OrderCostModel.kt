/*
 * Fills one header line with either the order's product count and total cost or, when nothing was
 * delivered, a fixed notice.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import extensions.getContext
import by.dorrinix.core.utils.Plurals

abstract class OrderCostModel : EpoxyModelWithHolder<OrderCostModel.OrderCostHolder>() {
    @JvmField var count: Int = 0
    @JvmField var allNotDelivered: Boolean = false
    /**
     * Pre-formatted text that is appended unchanged.
     */
    @JvmField var cost: String = ""

    override fun bind(holder: OrderCostHolder) {
        val count = this.count
        val cost = this.cost
        val allNotDelivered = this.allNotDelivered
        val text = buildString {
            // When allNotDelivered is true, count and cost are ignored entirely.
            if (!allNotDelivered) {
                // Plurals picks the one, two, five or zero wording for count.
                append(holder.getContext().getString(
                    R.string.product_summary_price,
                    Plurals.formatPlural(
                        holder.getContext(), count,
                        R.string.label_products_one,
                        R.string.label_products_two,
                        R.string.label_products_five,
                        R.string.label_products_zero
                    )
                ))
                // The header is the plural-aware summary, then ": ", then cost as given; for cost
                // "42.00" the line ends in ": 42.00".
                append(": ")
                append(cost)
            } else {
                append(holder.getContext().getString(R.string.all_products_not_delivered))
            }
        }
        holder.header.text = text
    }

    override fun getDefaultLayout(): Int = R.layout.order_cost_view

    class OrderCostHolder : ViewHolderModel() {
        val header: TextView by bind(R.id.header)
    }
}
