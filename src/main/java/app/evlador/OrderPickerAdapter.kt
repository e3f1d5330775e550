/*
 * Lists the available orders in a single-choice list and reports the user's pick through EventBus
 * as SecondOrderChangedEvent. Labels come from EvlaDorFormatter string resources. The starting
 * selection is the index of the order passed in.
 */
package app.evlador

import android.content.Context
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorOrder
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import eventbus.EventBus
import events2.SecondOrderChangedEvent
import app.adapters.SingleChoiceAdapter

class OrderPickerAdapter(
    context: Context,
    private val orders: ArrayList<EvlaDorOrder>,
    order: EvlaDorOrder?
) : SingleChoiceAdapter(context) {

    /**
     * indexOf returns -1 when the order is null or not in the list, and that -1 becomes the
     * initial selection.
     */
    private val selectedIndex = orders.indexOf(order)

    override fun getLabel(context: Context, position: Int): String {
        val order = orders[position]
        return context.getString(EvlaDorFormatter.getOrderName(order))
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun getInitialSelection(): Int {
        return selectedIndex
    }

    /**
     * The order is looked up at the base class's selectedPosition, and the position argument is
     * not read.
     */
    override fun onSelectionChanged(position: Int) {
        val order = orders[selectedPosition]
        EventBus.post(SecondOrderChangedEvent(order))
    }
}
