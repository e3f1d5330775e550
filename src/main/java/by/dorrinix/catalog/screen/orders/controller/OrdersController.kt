/*
 * Builds the orders list for an Epoxy RecyclerView from orders held inside the controller and an
 * optional footer. setOrders, appendOrders, updateOrders and showFooter change that held state and
 * call requestModelBuild; Epoxy then runs buildModels. For each order, buildModels emits a top
 * strip, a header, a status row, a prime or shop row, one row per product and a bottom strip, and
 * it adds the footer last. Callbacks from the models go to the single Listener from setListener,
 * and every call uses a null-safe call, so events are dropped while no listener is set.
 */
package by.dorrinix.catalog.screen.orders.controller

import app.gallery.callback.ResultCallback
import app.epoxy.models.ErrorModel
import app.epoxy.models.ErrorOrProgressModel
import app.shop.model.ShopWarrantyEntity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentType
import by.dorrinix.catalog.screen.order_info.controller.model.OrderPrimeModel_
import by.dorrinix.catalog.screen.order_info.controller.model.OrderShopModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderShopModel2
import by.dorrinix.catalog.screen.orders.controller.model.OrderDividerModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderHeaderModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderHeaderModel2
import by.dorrinix.catalog.screen.orders.controller.model.OrderProductModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderProductModel2
import by.dorrinix.catalog.screen.orders.controller.model.OrderQrCodeModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderQRCodeModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderStatusModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderStatusModel2
import cart2.CartOrderEntity
import com.airbnb.epoxy.EpoxyController
import settings.ToggleState

class OrdersController : EpoxyController() {

    /**
     * Owned by the controller: setOrders and appendOrders copy the given elements in, so later
     * changes to the caller's list are not shown until the next update call.
     */
    private val orders = ArrayList<CartOrderEntity>()
    /**
     * Null means no footer row; appendOrders and updateOrders reset it to null, while setOrders
     * leaves it as it was.
     */
    private var errorOrProgress: ToggleState? = null
    /**
     * Some models get this reference directly at build time (QR, prime and product models), and
     * setListener does not request a rebuild, so those models see a new listener only after the
     * next build.
     */
    private var listener: Listener? = null

    /**
     * Replaces the whole list but keeps the current footer state.
     */
    fun setOrders(orders: List<CartOrderEntity>) {
        this.orders.clear()
        this.orders.addAll(orders)
        requestModelBuild()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * The flag and optional message are wrapped in a ToggleState and handed to the footer model
     * through error(...) on the next build.
     */
    fun showFooter(state: Boolean, message: String? = null) {
        errorOrProgress = ToggleState(state, message)
        requestModelBuild()
    }


    /**************************************************************************
     *
     *
     *      BUILDER
     *
     *
     **************************************************************************/

    override fun buildModels() {
        orders.forEach { order ->
            val orderId = order.hashCode()
            val isOnlinePayment = PaymentType.isOnlinePayment(order.paymentType)
            val isRedScenario = order.preAuthorized
            val status = order.status
            val paymentStatus = order.paymentStatus
            val isPrime = order.isPrime
            val qrCode = order.qrCode
            // Only online-paid orders that have a QR code get the QR row and its divider (ids +1
            // and +2); every other order gets the plain top strip (id +3) instead.
            if (isOnlinePayment && qrCode != null) {
                val actionLogStatus = order.actionLogStatus
                // Courier delivery is set when the order has no pickup point, and prime credit
                // when the payment type string equals by_parts.
                OrderQRCodeModel()
                        .setQrCode(qrCode)
                        .setPaymentStatus(paymentStatus)
                        .setCartOrderStatus(status)
                        .setActionLog(order.actionLogStatus)
                        .setRedScenario(isRedScenario)
                        .setCourierDelivery(order.pickupPointEntity == null)
                        .setPrime(isPrime)
                        .setPrimeCredit(order.paymentType == "by_parts")
                        .setListener(listener)
                        .id((orderId + 1).toLong())
                        .addTo(this)

                // Red when something is wrong with payment. For prime orders this needs NEW with
                // AUTH_FAILED. For pre-authorized orders it needs NEW with AUTH_FAILED or
                // AUTHORIZING. For other orders it needs CONFIRMED with AUTH_FAILED, or
                // AUTHORIZING when the action log is not PAYMENT_CHANGE_BY_USER. Because && binds
                // tighter than ||, that action-log check limits only AUTHORIZING. For example,
                // CONFIRMED, AUTHORIZING and PAYMENT_CHANGE_BY_USER give the default divider,
                // while CONFIRMED and AUTH_FAILED are red whatever the log says.
                var needShowRedDivider = false
                if (isPrime) {
                    needShowRedDivider = status == CartOrderStatus.NEW
                            && paymentStatus == PaymentStatus.AUTH_FAILED
                } else if (isRedScenario) {
                    needShowRedDivider = status == CartOrderStatus.NEW
                            && (paymentStatus == PaymentStatus.AUTH_FAILED
                            || paymentStatus == PaymentStatus.AUTHORIZING)
                } else {
                    needShowRedDivider = status == CartOrderStatus.CONFIRMED
                            && (paymentStatus == PaymentStatus.AUTH_FAILED
                            || paymentStatus == PaymentStatus.AUTHORIZING && actionLogStatus != OrderActionLogStatus.PAYMENT_CHANGE_BY_USER)
                }

                OrderDividerModel()
                        .id((orderId + 2).toLong())
                        .backgroundResId(if (needShowRedDivider) R.drawable.order_divider_error else R.drawable.order_divider_default)
                        .dividerVisible(true)
                        .addTo(this)


            } else {

                // Non-QR orders start with the plain top background and no divider line.
                OrderDividerModel()
                        .id((orderId + 3).toLong())
                        .backgroundResId(R.drawable.order_top_default)
                        .dividerVisible(false)
                        .addTo(this)
            }

            // A list header: clickable, with the order's error background and no action buttons.
            OrderHeaderModel2()
                    .setId((orderId + 4).toLong())
                    .apply { orderHeader =
                            OrderHeaderModel.OrderHeader(
                                    cartOrderEntity = order,
                                    needClickableForeground = true,
                                    needActions = false,
                                    needCustomBackground = true,
                                    progress = false,
                                    isOrderInfo = false
                            )
                    }
                    .apply { clickListener = object : OrderHeaderModel.OrderClickListener {
                        // The header's reorder callback is routed to onOrderClick with the key it
                        // receives, so it opens the order.
                        override fun onReorder(orderKey: String) {
                            listener?.onOrderClick(orderKey)
                        }
                    } }
                    .addTo(this@OrdersController)

            // Status row, not clickable, showing the raw payment type string as its text. Each
            // callback is bound to this order through the closure and translated into a Listener
            // method. For example, replenishing the card calls onOrderInfo, by-parts init calls
            // onOrderPay, and fake delivery calls onOrderRepeat.
            OrderStatusModel2()
                    .also { it.cartOrderEntity = order }
                    .also { it.cartOrderActionLog = order.checkpoint }
                    .also { it.clickable = false }
                    .also { it.statusText = order.paymentType }
                    .also { it.listener = object : OrderStatusModel.OrderStatusListener {
                        override fun onReplenishCard() {
                            listener?.onOrderInfo(order.key)
                        }

                        override fun onLinkClicked(orderKey: String) {
                            listener?.onOrderClick(orderKey)
                        }

                        override fun onByPartsInit() {
                            listener?.onOrderPay(order.key)
                        }

                        override fun onFakeDelivery() {
                            listener?.onOrderRepeat(order.key)
                        }

                        override fun onPaymentChanged(enabled: Boolean) {
                            listener?.onOrderAutoPayChanged(order.key, enabled)
                        }

                        override fun onReasonChanged() {
                            // isPrime is read from the captured order when the callback fires.
                            listener?.onOrderPrimeChanged(order.key, order.isPrime)
                        }
                    } }.id((orderId + 5).toLong()).addTo(this@OrdersController)


            // These values are read once and shared by the prime and shop branches below.
            val canAddFeedback = order.canAddShopFeedback
            val shop = order.shop
            val orderKey = order.key

            // Prime orders get a prime row whose string id is the key plus " order_prime", so it
            // cannot clash with the numeric ids; all other orders get the shop row with id +6.
            if (isPrime) {
                OrderPrimeModel_()
                        .setPaymentStatus(paymentStatus)
                        .setOrderStatus(status)
                        .setActionLog(order.actionLogStatus)
                        .setRedScenario(isRedScenario)
                        .setCanAddFeedback(canAddFeedback)
                        .setShopId(shop.shopId)
                        .setOrderKey(orderKey)
                        .setListener(listener)
                        .id(orderKey + " order_prime")
                        .addTo(this)
            } else {
                // The shop row's flags: prepaid is the prime rule, pending payment the pre-authorized
                // one, and a collapsed row shows the review button.
                OrderShopModel2()
                        .apply { isPrepaid = isPrime }
                        .apply { this.shop = shop }
                        .apply { collapsed = canAddFeedback }
                        .paymentStatus(paymentStatus)
                        .apply { orderStatus = status }
                        .actionLog(order.actionLogStatus)
                        .apply { pendingPayment = isRedScenario }
                        .clearNeedClickableForeground()
                        .apply { link = orderKey }
                        .apply { clickListener = object : OrderShopModel.ShopContactsListener {
                            // The label makes sure the controller's listener field is read,
                            // whatever else named listener is in scope through the apply receiver.
                            override fun onResult(id: Long?, key: String?) {
                                this@OrdersController.listener?.onResult(id, key)
                            }

                            override fun onContactsClick(contacts: ShopWarrantyEntity) {
                                this@OrdersController.listener?.onContactsClick(contacts)
                            }
                        } }
                        .id((orderId + 6).toLong())
                        .addTo(this@OrdersController)
            }


            // One row per product, with clickable foreground disabled and no divider. Its string
            // id joins the order hash and product id, so a hash of 100 with product 7 gives
            // "100.7".
            order.products.forEach { orderProduct ->
                OrderProductModel2()
                        .setPrime(isPrime)
                        .apply { this.orderProduct = orderProduct }
                        .apply { isDividerVisible = false }
                        .disableClickableForeground()
                        .setActionLog(order.actionLogStatus)
                        .apply { showReview = orderProduct.canAddReview }
                        .apply { productInfoListener = listener }
                        .apply { orderActionListener = object : OrderProductModel.OrderActionListener {
                            // Reorder from a product row does nothing on this screen; only review
                            // clicks are forwarded.
                            override fun onReorderClick(orderKey: String?, branch: String?) = Unit

                            override fun onReviewClick(product: String?, orderKey: String?) {
                                listener?.onReviewClick(product, orderKey)
                            }
                        } }
                        .id("$orderId.${orderProduct.productId}")
                        .addTo(this@OrdersController)
            }

            // Repeats the red-divider rule above, now for every order rather than only QR ones, to
            // choose the bottom strip's error or default background.
            val statusForDivider = order.actionLogStatus
            var needShowRedDivider = false
            if (isPrime) {
                needShowRedDivider = status == CartOrderStatus.NEW
                        && paymentStatus == PaymentStatus.AUTH_FAILED
            } else if (isRedScenario) {
                needShowRedDivider = status == CartOrderStatus.NEW
                        && (paymentStatus == PaymentStatus.AUTH_FAILED
                        || paymentStatus == PaymentStatus.AUTHORIZING)
            } else {
                needShowRedDivider = status == CartOrderStatus.CONFIRMED
                        && (paymentStatus == PaymentStatus.AUTH_FAILED
                        || paymentStatus == PaymentStatus.AUTHORIZING && statusForDivider != OrderActionLogStatus.PAYMENT_CHANGE_BY_USER)
            }

            // Closes the order's card with id +8 and a bottom divider.
            OrderDividerModel()
                    .id((orderId + 8).toLong())
                    .backgroundResId(if (needShowRedDivider) R.drawable.order_bottom_error else R.drawable.order_bottom_default)
                    .dividerVisible(false)
                    .withBottomDivider()
                    .addTo(this)
        }

        // Copied into a local val so the smart cast to non-null works on the mutable property.
        val state = errorOrProgress
        if (state != null) {
            // The footer is added after all orders, so it is always the last row, and its retry is
            // forwarded to the listener.
            ErrorOrProgressModel()
                    .errorOrProgress()
                    .error(state)
                    .onFooterClickListener(object : ErrorModel.Listener {
                        override fun onRetry() {
                            listener?.onRetry()
                        }
                    })
                    .addTo(this)

        }
    }

    /**
     * An empty page returns early, leaving the footer and the models untouched. Otherwise the page
     * is added after the existing orders and the footer is cleared.
     */
    fun appendOrders(orders: List<CartOrderEntity>) {
        if (orders.isEmpty()) {
            return
        }
        this.orders.addAll(orders)
        this.errorOrProgress = null
        requestModelBuild()
    }

    fun updateOrders(orders: List<CartOrderEntity>) {
        // Hands both the incoming and the held list to util.replaceAll, then clears the footer and
        // rebuilds.
        util.replaceAll(orders, this.orders)
        this.errorOrProgress = null
        requestModelBuild()
    }

    /**
     * Gathers the model listener interfaces so one object can be passed straight to the QR, prime,
     * shop and product models. The methods declared here receive the events that the controller
     * translates from the header and status rows.
     */
    interface Listener : ErrorModel.Listener
    , OrderQrCodeModel.QrCodeListener
    , OrderShopModel.ShopContactsListener
    , OrderProductModel.ProductInfoListener
    , OrderProductModel.OrderActionListener
    , ResultCallback {
        fun onOrderClick(orderKey: String?)
        fun onOrderInfo(orderKey: String?)
        fun onOrderPrimeChanged(key: String?, prime: Boolean)
        fun onOrderRepeat(orderKey: String?)
        fun onOrderPay(orderKey: String?)
        fun onOrderAutoPayChanged(orderKey: String?, checked: Boolean)
    }
}
