/*
 * Epoxy row for the middle part of an order card that colours its background by order and payment
 * status. It shows a shop-review button when feedback is allowed. bind reads only orderStatus,
 * paymentStatus, canAddFeedback, shopId, orderKey and listener.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.widget.Button
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.catalog.screen.orders.controller.OrdersController
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class OrderPrimeModel : EpoxyModelWithHolder<OrderPrimeModel.OrderPrimeHolder>() {


    /**
     * As Epoxy attributes, these fields take part in the generated model's equality, so a change
     * to any of them makes Epoxy rebind the row.
     */
    @EpoxyAttribute
    @JvmField var paymentStatus: PaymentStatus? = null
    @EpoxyAttribute
    @JvmField var orderStatus: CartOrderStatus? = null
    @EpoxyAttribute
    @JvmField var actionLog: OrderActionLogStatus? = null
    @EpoxyAttribute
    @JvmField var redScenario: Boolean = false
    @EpoxyAttribute
    @JvmField var shopId: Long? = null
    @EpoxyAttribute
    @JvmField var orderKey: String? = null
    @EpoxyAttribute
    @JvmField var listener: OrdersController.Listener? = null
    @EpoxyAttribute
    @JvmField var canAddFeedback: Boolean = false

    override fun bind(holder: OrderPrimeHolder) {
        // The error background needs both conditions, a NEW order whose payment status is
        // AUTH_FAILED; any other combination, including null statuses, gets the default one.
        if (orderStatus == CartOrderStatus.NEW && paymentStatus == PaymentStatus.AUTH_FAILED) {
            holder.itemView.setBackgroundResource(R.drawable.order_middle_error)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.order_middle_default)
        }
        if (canAddFeedback) {
            holder.shopReview.show()
            // A null shopId or orderKey is passed on unchanged. With no listener, the click does
            // nothing.
            holder.shopReview.setOnClickListener { listener?.onResult(shopId, orderKey) }
        }
        else holder.shopReview.gone()
    }

    override fun getDefaultLayout(): Int = R.layout.order_prime_view

    class OrderPrimeHolder : ViewHolderModel() {
        val shopReview by viewById<Button>(R.id.shop_review)
    }
}
