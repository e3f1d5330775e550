/*
 * Turns a list of offer sort orders into Epoxy single-choice rows, tracks which row is checked and
 * reports taps to one listener. setOrders copies the list, locates the current order and requests
 * a build, and buildModels then emits one ChoiceSingleModel_ per order. A tap goes to findOrder,
 * which moves the check, notifies the listener and rebuilds. OrderItemDecoration sets a small
 * bottom gap and draws a bottom divider under each visible row.
 */
package by.dorrinix.catalog.screen.filter_offers.order.controller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.core.backend.entity.offer.OffersOrder
import by.dorrinix.catalog.core.format.OrderLabels.offersOrderLabel
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import app.filter.ChoiceSingleModel
import app.filter.ChoiceSingleModel_
import com.airbnb.epoxy.EpoxyController

class OffersOrderController(private val context: Context) : EpoxyController() {

    /**
     * Own copy, refilled by setOrders; buildModels and findOrder index into it.
     */
    private val orders = ArrayList<OffersOrder>()
    /**
     * Index of the checked row, set by setOrders and by each tap.
     */
    private var defaultOrderPosition = 0
    private var listener: OrderSelectionListener? = null

    fun setListener(listener: OrderSelectionListener) {
        this.listener = listener
    }

    fun setOrders(orders: List<OffersOrder>, order: OffersOrder?) {
        this.orders.clear()
        this.orders.addAll(orders)
        this.defaultOrderPosition = findOrderPosition(orders, order)

        // Rows change only once Epoxy runs buildModels for this request.
        requestModelBuild()
    }

    // Falls back to the first position when the selected order is not in the list.
    private fun findOrderPosition(orders: List<OffersOrder>, selectedOrder: OffersOrder?): Int {
        val iterator: Iterator<OffersOrder> = orders.iterator()
        var defaultPosition = 0
        var position = -1
        while (true) {
            if (!iterator.hasNext()) {
                position = -1
                break
            }
            val order = iterator.next()
            // Matches on field and rule values, not identity. With orders A, B and C and a
            // selected order equal to B, the loop stops at 1. When selectedOrder is null, only an
            // order whose field and rule are both null could match.
            if (order.field == selectedOrder?.field && order.rule == selectedOrder?.rule) {
                position = defaultPosition
                break
            }

            defaultPosition++
        }

        defaultPosition = position
        return if (defaultPosition != -1) defaultPosition else 0
    }

    override fun buildModels() {
        orders.forEachIndexed { index, order ->
            ChoiceSingleModel_().apply {
                // Indices are unique within one build, so each row gets a distinct id.
                id(index.toLong())
                // The third argument is true only for the row at defaultOrderPosition.
                entity = ChoiceSingleModel.Entity(offersOrderLabel(order),
                                                        index,
                                                        index == defaultOrderPosition)
                listener = object : ChoiceSingleModel.ChoiceListener {
                    override fun onSelected(position: Int) {
                        findOrder(position)
                    }
                }
            }.also(this::add)
        }
    }

    private fun findOrder(position: Int) {
        // The index is updated before the rebuild, so the tapped row is drawn as checked and the
        // previous one as unchecked.
        defaultOrderPosition = position
        listener?.onOrderSelected(orders[position])

        requestModelBuild()
    }

    interface OrderSelectionListener {

        fun onOrderSelected(order: OffersOrder)
    }

    class OrderItemDecoration(context: Context) : ShadowDividerDecoration(context) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Replaces only the bottom offset set by the parent class; the other sides keep its
            // values.
            outRect.bottom = SPACING_SMALL
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Covers every attached child, the last row included.
            for (child in (0 until parent.childCount).map { parent.getChildAt(it) }) {
                drawBottomDivider(c, child)
            }
        }
    }
}
