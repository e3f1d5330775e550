/*
 * Builds the Epoxy models for an order picker: a title with 12 dp bottom padding, then one radio
 * row per order in list order. A row is checked when its order equals selectedOrder. A click hands
 * that row's order to the listener, and the controller does not update selectedOrder itself.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order.controller

import android.content.Context
import android.content.res.Resources
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.screen.new_shop.base.controller.BaseOrderController
import views.ViewFinder
import options.RadioOrderModel
import options.radioOrder
import util.ViewUtils
import widgets.shopFilterTitle

class ShopReviewOrderController(
    private val context: Context,
    private val orders: List<Order>,
    selectedOrder: Order?,
    private val showLastDivider: Boolean = true
) : BaseOrderController(selectedOrder) {

    private var screenTitle = R.string.label_order_base

    /**
     * Only stored; it shows on the next buildModels, so call it before the first build or request
     * a rebuild.
     */
    fun initTitle(screenTitle: Int) {
        this.screenTitle = screenTitle
    }

    override fun buildModels() {
        shopFilterTitle {
            id("shopFilterHeader")
            textRes(screenTitle)
            // 12 dp in pixels, e.g. density 2.0 gives 24 px.
            bottomPadding(ViewUtils.roundToPx(12 * Resources.getSystem().displayMetrics.density))
        }
        // With 3 orders and showLastDivider false, index 2 gives 2 + 1 == 3, so that row hides its
        // divider. With the default true, every row shows one.
        orders.forEachIndexed { index, order ->
            // The last row hides its divider unless showLastDivider is set
            val isLast = (index + 1) == orders.size && !showLastDivider
            radioOrder {
                // The id joins field and rule, so two orders with the same pair would clash.
                id("shopFilterRadioButton" + order.field + order.rule)
                text(ViewFinder.orderLabel(context, order))
                checked(order == selectedOrder)
                showDivider(!isLast)
                listener(object : RadioOrderModel.ClickListener {
                    override fun onClick() {
                        this@ShopReviewOrderController.listener?.onOrderSelected(order)
                    }
                })
            }
        }
    }
}
