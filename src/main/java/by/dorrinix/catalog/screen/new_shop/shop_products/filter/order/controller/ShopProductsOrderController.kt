/*
 * Builds the list behind the product sort sheet: a header with bottom padding, then one radio row
 * for each given order. The selected order, inherited from BaseOrderController, decides which row
 * is checked. A tap on a row reports that order to the base class listener, which may be null.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.order.controller

import android.content.Context
import android.content.res.Resources

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.format.OrderLabels
import by.dorrinix.catalog.screen.new_shop.base.controller.BaseOrderController
import app.filter.widgets.ShopFilterTitleModel_
import kotlin.math.roundToInt
import options.RadioOrderModel
import options.RadioOrderModel_

class ShopProductsOrderController(
    private val context: Context,
    private val orders: List<Order>,
    selectedOrder: Order?,
    private val showLastDivider: Boolean = true
) : BaseOrderController(selectedOrder) {

    override fun buildModels() {
        ShopFilterTitleModel_().apply {
            id("shopFilterHeader")
            textRes(R.string.title_products_order)
            // The padding is 12 dp converted to pixels with the system display density and then
            // rounded; at a density of 2.0 it gives 24 px.
            bottomPadding((Resources.getSystem().displayMetrics.density * 12f).roundToInt())
        }.also(::add)

        // The index is only needed to recognise the final row, which is where orders.size counts.
        orders.forEachIndexed { index, order ->
            // The divider under the last item is shown only when showLastDivider is set
            val hideDivider = index + 1 == orders.size && !showLastDivider
            RadioOrderModel_().apply {
                // The id joins field and rule, so two orders on the same field with different
                // rules still get distinct model ids.
                id("shopFilterRadioButton${order.field}${order.rule}")
                text(context.getString(OrderLabels.productOrderLabel(order)))
                // Marks a row as checked when its order equals the selected order by Order
                // equality; a null selection leaves every row unchecked.
                checked(order == selectedOrder)
                showDivider(!hideDivider)
                listener(object : RadioOrderModel.ClickListener {
                    override fun onClick() {
                        // The qualified this is needed because a plain this inside the object
                        // expression would refer to the ClickListener, not the controller that
                        // owns listener.
                        this@ShopProductsOrderController.listener?.onOrderSelected(order)
                    }
                })
            }.also(::add)
        }
    }
}
