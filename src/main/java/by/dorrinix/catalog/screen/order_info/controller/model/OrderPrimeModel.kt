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
import app.checkout.delivery.ClickHandler
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class OrderPrimeModel : EpoxyModelWithHolder<OrderPrimeModel.OrderPrimeHolder>() {


    @EpoxyAttribute
    var paymentStatus: PaymentStatus? = null
    @EpoxyAttribute
    var cartOrderStatus: CartOrderStatus? = null
    @EpoxyAttribute
    var actionLogStatus: OrderActionLogStatus? = null
    @EpoxyAttribute
    var canReview: Boolean = false
    @EpoxyAttribute
    var orderId: Long? = null
    @EpoxyAttribute
    var orderNumber: String? = null
    @EpoxyAttribute
    var router: ClickHandler? = null
    @EpoxyAttribute
    var showShopReview: Boolean = false

    override fun bind(holder: OrderPrimeHolder) {
        // The error background is used only for a NEW order whose payment is AUTH_FAILED. Every
        // other combination gets the default background.
        if (cartOrderStatus == CartOrderStatus.NEW && paymentStatus == PaymentStatus.AUTH_FAILED) {
            holder.itemView.setBackgroundResource(R.drawable.order_middle_error)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.order_middle_default)
        }
        // The else branch hides the button, so a reused holder doesn't keep an earlier visible
        // state.
        if (showShopReview) {
            holder.shopReview.show()
            // A null orderId or orderNumber is passed on unchanged. With no router, the click does
            // nothing.
            holder.shopReview.setOnClickListener { router?.onShopReviewClick(orderId, orderNumber) }
        }
        else holder.shopReview.gone()
    }

    override fun getDefaultLayout(): Int = R.layout.order_prime_view

    class OrderPrimeHolder : ViewHolderModel() {
        val shopReview by viewById<Button>(R.id.shop_review)
    }
}
