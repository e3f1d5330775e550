/*
 * Lists sort orders as single-choice rows, each labelled with a direction prefix and the order's
 * lowercased short name. It preselects the entry matching the given order and posts a
 * ChangedOrderEvent when the selection changes. Each use of orders asserts that the list is
 * non-null.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import app.adapters.SingleChoiceAdapter
import android.content.Context
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.format.ProductOrderFormatter.formatNameShort
import eventbus.EventBus
import screen.events.ChangedOrderEvent
import java.util.Locale

class SortOrderAdapter(context: Context, private val orders: List<Order>?, order: Order?) : SingleChoiceAdapter(context) {
    private val selectedIndex: Int

    init {
        // Falls back to the first order when nothing matches, and to -1 when a field or rule is missing
        var index = 0
        // Fields and rules are compared by reference, so a match needs the same instances. A null
        // order, or a first entry without a field, gives -1 at once. A matching field with a
        // different rule moves on to the next entry, and an empty list keeps 0.
        for (i in 0 until orders!!.size) {
            val selectedField = order?.field
            val field = orders[i].field
            if (selectedField != null && field != null) {
                if (field !== selectedField) {
                    continue
                }
                val selectedRule = order?.rule
                val rule = orders[i].rule
                if (selectedRule != null && rule != null) {
                    if (rule === selectedRule) {
                        index = i
                        break
                    }
                    continue
                }
            }
            index = -1
            break
        }
        selectedIndex = index
    }

    override fun getLabel(context: Context, position: Int): String {
        val order = orders!![position]
        return String.format("%s %s", context.getString(R.string.label_order_direction),
                context.getString(formatNameShort(order)).lowercase(Locale.getDefault()))
    }

    override fun getInitialSelection(): Int {
        return selectedIndex
    }

    override fun onSelectionChanged(position: Int) {
        // Reads the adapter's selectedPosition, not the position argument.
        EventBus.post(ChangedOrderEvent(orders!![selectedPosition]))
    }

    override fun getItemCount(): Int {
        return orders!!.size
    }
}
