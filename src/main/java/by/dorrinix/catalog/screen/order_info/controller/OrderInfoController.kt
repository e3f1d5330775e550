/*
 * Builds the order details screen as a vertical list of Epoxy models from one CartOrderEntity and
 * a few progress flags held in the controller. Callers push state through the setters, and all of
 * them except setListener store the value and request a rebuild. buildModels then reads only those
 * fields and emits the sections in a fixed top-to-bottom order: thanks letter and payment
 * problems, credit status, header and status history, shop or prime info, cost and products,
 * payment method, delivery, price summary, cancel and footer. User actions come back through
 * OrderInfoListener, some passed straight to the models and some through small adapters that also
 * change controller state and rebuild. ItemDecorationHelper is a separate RecyclerView decoration
 * that adds and draws a bottom shadow under the status history and cancel rows.
 */
package by.dorrinix.catalog.screen.order_info.controller

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentType
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelPresenter
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ByPartsPriceModel_
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ConfirmByPartsModel
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ConfirmRaldaviaModel
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ConfirmModel_
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.RaldaviaPriceModel
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.PriceModel_
import by.dorrinix.catalog.screen.order_info.controller.model.OrderUserContactModel2
import by.dorrinix.catalog.screen.order_info.controller.model.CreditPendingStatusModel_
import by.dorrinix.catalog.screen.order_info.controller.model.CreditStatusModel
import by.dorrinix.catalog.screen.order_info.controller.model.CreditStatusModel_
import by.dorrinix.catalog.screen.order_info.controller.model.OrderActionLogModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderActionLogModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCancelModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCancelModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCostModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCreditCardModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCreditCardModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCreditInfoModel_
import by.dorrinix.catalog.screen.order_info.controller.model.OrderFooterModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderFooterModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderGuestDeliveryModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderPaymentFailModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderPickupPointModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderRightsInformationModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderRightsInformationModel_
import by.dorrinix.catalog.screen.order_info.controller.model.OrderShopModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderShopModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderSubtitleModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderThanksGuestLetterModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderThanksLetterModel2
import by.dorrinix.catalog.screen.order_info.controller.model.PaymentFailModel
import by.dorrinix.catalog.screen.order_info.controller.model.PrimeInfoModel
import by.dorrinix.catalog.screen.order_info.controller.model.PrimeInfoModel_
import by.dorrinix.catalog.screen.order_info.controller.model.RepaymentCreditModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderCommentModel2
import by.dorrinix.catalog.screen.orders.controller.model.OrderHeaderModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderHeaderModel2
import by.dorrinix.catalog.screen.orders.controller.model.OrderInfoQRCodeModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderProductModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderProductModel2
import by.dorrinix.catalog.screen.orders.controller.model.OrderQRCodeModel
import by.dorrinix.catalog.screen.orders.controller.model.OrderQrCodeModel
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController
import cart2.CartOrderEntity
import app.shop.model.ShopWarrantyEntity
import price.util.PriceUtils.Companion.formatOptionalPrice
import app.epoxy.models.DividerModel_
import app.epoxy.models.DividerShadowModel_
import app.epoxy.models.DividerShotModel_
import by.dorrinix.catalog.ui.epoxy.model.SpaceModel_
import app.epoxy.checkout.ActionButtonModel
import app.epoxy.checkout.ActionButtonModel_
import app.epoxy.checkout.ActionTextModel
import app.epoxy.checkout.ActionTextModel_
import kotlin.math.roundToInt

/**
 * isGuestOrder is fixed for the controller's life. It picks the guest thanks letter, skips the
 * payment-method section and replaces the delivery section with a guest placeholder.
 */
class OrderInfoController(
    private val context: Context,
    private val isGuestOrder: Boolean
) : EpoxyController() {

    /**
     * One callback surface: the screen implements it once, and the controller hands the same
     * object to many models, each of which needs only its own inherited listener interface. The
     * methods declared here are called from the anonymous adapters and helper methods inside this
     * controller.
     */
    interface OrderInfoListener :
        OrderShopModel.ShopReviewListener,
        OrderQrCodeModel.QrCodeListener,
        OrderProductModel.ProductInfoListener,
        OrderProductModel.OrderNotifyListener,
        OrderProductModel.OrderActionListener,
        OrderShopModel.ShopContactsListener,
        OrderCreditCardModel.CreditCardListener,
        PaymentFailModel.PaymentFailListener,
        OrderRightsInformationModel.RightsInformationListener,
        CreditStatusModel.CreditStatusListener,
        OrderFooterModel.FooterListener,
        PrimeInfoModel.PrimeInfoListener {
        /**
         * Reached from two places: the status history's replenish callback and the fill-card text
         * shown under the change-payment button.
         */
        fun onTellenixFillClick()

        /**
         * Forwards status-history link taps with the order key and in-store flag unchanged.
         */
        fun onOrderLinkClick(orderKey: String, inStore: Boolean)

        /**
         * Fired after the controller has already set isTimerStop, so the rebuild it then requests
         * no longer contains the credit status row.
         */
        fun onTimerStop()

        /**
         * Reached only from the status history's onFakeDelivery callback.
         */
        fun onPaymentInfoClick()

        /**
         * The controller passes true only when the payment type is exactly "raldavia"; "online"
         * and every other type pass false.
         */
        fun onChangePaymentClick(isRaldavia: Boolean)

        /**
         * Called by restoreCheckout after the reorder progress flag has been set and a rebuild
         * requested.
         */
        fun onRestoreCheckout(orderKey: String)

        /**
         * Receives the values computed in onCancelOrder; this controller always passes
         * CancelType.CANCEL.
         */
        fun onCancelOrderClick(
            orderKey: String,
            type: CartOrderCancelPresenter.CancelType,
            discountsAvailable: Boolean,
            useLoyaltyPoints: Boolean
        )
    }

    /**
     * Passed as is to the shop row's contacts; null is allowed and forwarded unchanged.
     */
    private var shopWarrantyEntity: ShopWarrantyEntity? = null
    /**
     * Null until the first setCartOrder. Every read uses safe calls, so a build with no order
     * still emits the unconditional rows (header, subtitles, dividers, footer) with null data.
     */
    private var cartOrder: CartOrderEntity? = null
    /**
     * Drives the header's progress state. restoreCheckout sets it to true, and only a caller
     * passing false to setReorderProgress clears it.
     */
    private var reorderProgress: Boolean = false
    /**
     * When true, a thanks letter leads the list and the 8dp top spacer is left out.
     */
    private var needToShowThanksMessage = false
    /**
     * Only compared with exactly 100: at 100 the pending credit row is hidden unless
     * enablePendingCredit is true. Any other value, such as 99, keeps the row.
     */
    private var creditProgress = 0
    /**
     * Keeps the pending credit row visible even when creditProgress has reached 100.
     */
    private var enablePendingCredit = false
    /**
     * Given to the non-pending credit status row as its progress flag. It is set only through
     * setCreateCreditProgress, never by setCartOrder.
     */
    private var createCreditProgress = false
    /**
     * Adds the payment failure block and its shadow divider at the top, and also suppresses the
     * top spacer.
     */
    private var needToShowRepay = false
    /**
     * Models capture whatever listener is set at build time. Set it before the first setCartOrder,
     * or the first built models carry null until the next rebuild.
     */
    private var listener: OrderInfoListener? = null
    /**
     * Hides the non-pending credit status row. It is set by the caller through setCartOrder, or
     * locally to true when the status history timer expires.
     */
    private var isTimerStop = false

    /**
     * Replaces the whole order state and requests a single rebuild. reorderProgress and
     * createCreditProgress keep their current values. A timer stop recorded locally by
     * onTimerExpired is overwritten by the isTimerStop passed here.
     */
    fun setCartOrder(
        cartOrder: CartOrderEntity,
        shopWarrantyEntity: ShopWarrantyEntity?,
        needToShowThanksMessage: Boolean,
        needToShowRepay: Boolean,
        creditProgress: Int,
        enablePendingCredit: Boolean,
        isTimerStop: Boolean
    ) {
        this.isTimerStop = isTimerStop
        this.cartOrder = cartOrder
        this.shopWarrantyEntity = shopWarrantyEntity
        this.needToShowThanksMessage = needToShowThanksMessage
        this.needToShowRepay = needToShowRepay
        this.creditProgress = creditProgress
        this.enablePendingCredit = enablePendingCredit
        requestModelBuild()
    }

    /**
     * Changes only the progress flag of the credit status row. The full list is rebuilt, and Epoxy
     * diffing updates the rows that changed.
     */
    fun setCreateCreditProgress(createCreditProgress: Boolean) {
        this.createCreditProgress = createCreditProgress
        requestModelBuild()
    }

    /**
     * Every progress tick triggers a rebuild. At exactly 100 the pending row disappears unless
     * enablePendingCredit is set.
     */
    fun setCreditProgress(progress: Int) {
        creditProgress = progress
        requestModelBuild()
    }

    /**
     * Rows already on screen keep the previous listener until something else requests a rebuild.
     */
    fun setListener(listener: OrderInfoListener) {
        this.listener = listener
    }

    /**
     * restoreCheckout calls this with true. The caller is expected to call it with false to end
     * the header's progress state.
     */
    fun setReorderProgress(reorderProgress: Boolean) {
        this.reorderProgress = reorderProgress
        requestModelBuild()
    }

    /**
     * The order of add calls below is the on-screen order, so moving a block moves it on screen.
     * Every condition reads only the controller fields, so a rebuild with unchanged fields
     * produces the same list.
     */
    override fun buildModels() {
        // Guest orders get their own letter without the prime title and message variants.
        if (needToShowThanksMessage) {
            if (isGuestOrder) {
                add(OrderThanksGuestLetterModel().apply {
                    guestOrderThanksLetter()
                })
            } else {
                add(OrderThanksLetterModel2().apply {
                    orderThanksLetter()
                    // isPrime == true treats a null order as non-prime, so only confirmed prime
                    // orders get the prime wording.
                    if (cartOrder?.isPrime == true) {
                        titlePrime()
                        messagePrime()
                    }
                })
            }
        }
        if (needToShowRepay) {
            // The block receives raw order values, each possibly null. Top-up is offered only when
            // the card's isTellenix is exactly true, so an order without a card hides it.
            add(OrderPaymentFailModel().apply {
                setPaymentFail()
                setRaldaviaTerm(cartOrder?.price?.raldaviaTerm)
                setPaymentType(cartOrder?.paymentType)
                setCreditCard(cartOrder?.creditCard)
                setOrderKey(cartOrder?.key)
                setListener(this@OrderInfoController.listener)
                setShowOnReplenish(cartOrder?.creditCard?.isTellenix == true)
                setLeftTime(cartOrder?.confirmationDeadlineTime)
            })
        }
        // This shadow uses the same needToShowRepay condition as the failure block, so the two
        // always appear together.
        DividerShadowModel_().apply {
            id(8L)
        }.addIf(needToShowRepay, this)
        // Three exclusive cases: approved credit with pending payment, approved credit not
        // pending, or a by-parts order awaiting repayment. Example: approved and pending with
        // progress 100 and enablePendingCredit false adds no row, while progress 60 adds the
        // pending row with 60.
        if (cartOrder?.isCreditApproved() == true) {
            if (cartOrder?.creditInfo?.creditPaymentStatus?.isPending == true) {
                if (creditProgress != 100 || enablePendingCredit) {
                    add(CreditPendingStatusModel_().apply {
                        idCreditPendingStatus()
                        setProgress2(this@OrderInfoController.creditProgress)
                        setEnablePendingCredit(this@OrderInfoController.enablePendingCredit)
                    })
                }
            } else if (!isTimerStop) {
                // Shown for approved credits whose payment is not pending, until the timer is
                // marked stopped.
                add(CreditStatusModel_().apply {
                    idCreditStatus()
                    setStatus(cartOrder?.creditInfo)
                    setListener(this@OrderInfoController.listener)
                    setProgress(this@OrderInfoController.createCreditProgress)
                })
            }
        } else if (cartOrder?.isByPartsPending() == true || cartOrder?.paymentType == "by_parts" && cartOrder?.status?.isDelivered() == true) {
            add(RepaymentCreditModel().apply {
                idRepaymentCredit()
                setShowCancel(cartOrder?.isDelivered == false)
            })
        }
        // Top spacer, added only when neither the thanks letter nor the repay block leads the
        // list.
        SpaceModel_().apply {
            id(9L)
            width(-1)
            // Converts 8dp to pixels with the system density. For example, density 2.75 gives 22
            // px.
            height((Resources.getSystem().displayMetrics.density * 8f).roundToInt())
            color(R.color.white_three)
        }.addIf(!needToShowThanksMessage && !needToShowRepay, this)

        // Keyed rows use the key's hash plus a fixed offset (1 to 8) so their ids differ from each
        // other. With a null key, Kotlin's nullable hashCode gives 0, so this id is 1.
        add(OrderHeaderModel2().apply {
            id(this@OrderInfoController.cartOrder?.key.hashCode() + 1L)
            // OrderHeader takes positional arguments. Only the third (auto-cancelable) and fifth
            // (reorder progress) vary here, so keep the argument order when editing.
            orderHeader = (
                OrderHeaderModel.OrderHeader(
                    this@OrderInfoController.cartOrder,
                    false,
                    this@OrderInfoController.cartOrder?.isAutoCancelable() == true,
                    false,
                    this@OrderInfoController.reorderProgress,
                    false
                )
            )
            // Cancel from the header uses the same onCancelOrder as the cancel row near the
            // bottom, so both send identical arguments.
            setClickActionListener(object : OrderHeaderModel.OrderActionListener {
                override fun onCancelClick() {
                    onCancelOrder()
                }

                override fun onOrderAction(orderKey: String) {
                    restoreCheckout(orderKey)
                }
            })
        })

        // The divider under the header is present only when the order can be auto-cancelled, the
        // same condition that adds the cancel row.
        DividerModel_().apply {
            id("reorder_divider")
        }.addIf(cartOrder?.isAutoCancelable() == true, this)

        add(OrderSubtitleModel2().apply {
            // The string resource id serves as both the model id and the text.
            id(R.string.order_status_history)
            textRes(R.string.order_status_history)
        })

        // Adapter that translates status-history callbacks into OrderInfoListener calls.
        // onByPartsInit goes to onCreditOrderClick, which OrderInfoListener inherits rather than
        // declares.
        add(OrderActionLogModel2().apply {
            id(this@OrderInfoController.cartOrder?.key.hashCode() + 2L)
            // Only an explicit true enables change payment in the history; a null order or flag
            // disables it.
            setNeedToShowChangePayment(this@OrderInfoController.cartOrder?.needToShowChangePayment == true)
            setListener(object : OrderActionLogModel.OrderActionListener {
                override fun onReplenishCard() {
                    this@OrderInfoController.listener?.onTellenixFillClick()
                }

                override fun onByPartsInit() {
                    this@OrderInfoController.listener?.onCreditOrderClick()
                }

                override fun onStatusChanged(orderKey: String, inStore: Boolean) {
                    this@OrderInfoController.listener?.onOrderLinkClick(orderKey, inStore)
                }

                override fun onTimerExpired() {
                    // The flag must be set before requestModelBuild so the rebuild already drops
                    // CreditStatusModel_; it stays set until the next setCartOrder call overwrites
                    // it.
                    this@OrderInfoController.isTimerStop = true
                    this@OrderInfoController.listener?.onTimerStop()
                    requestModelBuild()
                }

                override fun onFakeDelivery() {
                    this@OrderInfoController.listener?.onPaymentInfoClick()
                }

                override fun onFlagChanged(isRaldavia: Boolean) {
                    this@OrderInfoController.listener?.onChangePaymentClick(isRaldavia)
                }
            })
            // The order is set after the listener and may be null.
            setCartOrder(this@OrderInfoController.cartOrder)
        })

        // Only online payment types that have a QR code get this row. cartOrder is a mutable
        // property, so the earlier null check does not smart-cast, and the value is re-read with
        // !!.
        if (PaymentType.isOnlinePayment(cartOrder?.paymentType) && cartOrder?.qrCode != null) {
            add(OrderInfoQRCodeModel().apply {
                setId()
                setQrCode(cartOrder?.qrCode!!)
                setListener(this@OrderInfoController.listener)
                // Courier delivery is inferred only from the absence of a pickup point.
                setCourierDelivery(cartOrder?.pickupPointEntity == null)
                setPrimeOrder(cartOrder?.isPrime == true)
                // Credit payment is true only for the exact type "by_parts".
                setCreditPayment(cartOrder?.paymentType == "by_parts")
            })
        }

        // Only an order whose isPrime is exactly false gets the shop row. Any other value,
        // including a null order, gets the prime info row, and a null key becomes an empty string.
        if (cartOrder?.isPrime == false) {
            add(OrderShopModel2().apply {
                id(cartOrder?.shop?.shopId)
                shop(cartOrder?.shop)
                expanded(false)
                orderStatus(cartOrder?.status)
                setContacts(this@OrderInfoController.shopWarrantyEntity)
                setOpenShopListener(this@OrderInfoController.listener)
                warrantyListener(this@OrderInfoController.listener)
                orderKey(cartOrder?.key)
            })
        } else {
            add(PrimeInfoModel_().apply {
                setPrimeInfoSupport()
                setListener(this@OrderInfoController.listener)
                setOrderKey(cartOrder?.key.orEmpty())
            })
        }

        // This divider closes the shop or prime block for every order.
        DividerModel_().apply {
            id("shop_bottom_divider")
        }.addTo(this)

        // The count defaults to 0 and the price to an empty string when the order or price is
        // missing.
        add(OrderCostModel2().apply {
            id(cartOrder?.key.hashCode() + 3L)
            count(cartOrder?.price?.productsCount ?: 0)
            cost(cartOrder?.price?.productsPrice.orEmpty())
            // Online payment types whose delivered count is exactly 0 show the all-not-delivered text.
            if (PaymentType.isOnlinePayment(cartOrder?.paymentType) && cartOrder?.price?.productsDeliveredCount == 0) {
                allProductsCanceled()
            }
        })
        // A null order or product list gives an empty list and no product rows.
        val list = cartOrder?.products.orEmpty()
        for (index in list.indices) {
            add(OrderProductModel2().apply {
                id(list[index].productId + index)
                orderProduct = list[index]
                enableOrderInfo()
                productInfoListener = this@OrderInfoController.listener
                // Only the first product hides its divider, so the list begins directly under the
                // cost row.
                isDividerVisible = index != 0
                useOrderStatusStyle = true
                setCanReorderProduct(list[index].canReorder)
                showReview = list[index].canAddReview
                setOpenInfoListener(this@OrderInfoController.listener)
                orderActionListener = this@OrderInfoController.listener
            })
        }

        // modificationTime holds the order comment text and gates the comment rows below.
        val modificationTime = cartOrder?.orderComment
        // Prime orders get rights information and a divider. Non-prime orders with a comment get a
        // 24dp spacer (66 px at density 2.75) and a shadow before the comment. Non-prime orders
        // without a comment get neither.
        if (cartOrder?.isPrime == true) {
            add(OrderRightsInformationModel_()
                .apply {
                    idOrderRightsInformation()
                    setListener(this@OrderInfoController.listener)
                })
            add(DividerModel_()
                .apply {
                    id("orderRightsInformation_divider")
                })
        } else if (!modificationTime.isNullOrEmpty()) {
            add(SpaceModel_().apply {
                id("space_1")
                width(-1)
                height((Resources.getSystem().displayMetrics.density * 24f).roundToInt())
                color(R.color.white_three)
            })
            DividerShadowModel_().apply {
                id(1L)
            }.addTo(this)
        }

        // This check is separate from the branch above, so prime orders also show a comment when
        // one exists, right after the rights divider.
        if (!modificationTime.isNullOrEmpty()) {
            OrderCommentModel2().apply {
                setId()
                setComment(modificationTime)
            }.addTo(this)
        }

        // Payment section only for new-flow orders of signed-in users; old-flow and guest orders
        // skip straight to the delivery shadow.
        if (cartOrder?.isNewFlow == true && !isGuestOrder) {
            DividerShadowModel_().apply {
                id(3L)
            }.addTo(this)
            // Only the "raldavia"/"online" branch below can set this; every other payment type keeps
            // the subtitle in its normal style.
            var isPaymentError = false
            // Subtitle text chosen by exact payment type string. An unrecognised or null type
            // gives null, and then no subtitle row is added.
            val infoText: CharSequence? = when (cartOrder?.paymentType) {
                "terminal" -> {
                    context.getString(R.string.payment_confirm_other_credit_card)
                }
                "cash" -> {
                    context.getString(R.string.payment_confirm_other_cash)
                }
                "cashless" -> {
                    context.getString(R.string.payment_confirm_cashless)
                }
                "by_parts" -> {
                    buildString {
                        // Falls back to the generic credit text when the formatted status is null
                        // or empty, or when the order status is not active, including a null
                        // status.
                        if (cartOrder?.creditInfo?.creditPaymentStatusFormatted.isNullOrEmpty() || cartOrder?.status?.isActive() != true) {
                            append(context.getString(R.string.payment_confirm_credit))
                        } else {
                            append(cartOrder?.creditInfo?.creditPaymentStatusFormatted)
                        }
                    }
                }
                "raldavia", "online" -> {
                    // Builds "label — status" where only the status part is coloured.
                    SpannableStringBuilder().apply {
                        if (cartOrder?.paymentType == "online") {
                            append(context.getString(R.string.label_filter_product_offer_payment_online))
                        } else {
                            append(context.getString(R.string.order_info_payment_raldavia))
                        }
                        val paymentStatus = PaymentStatus.getPaymentText(
                            context,
                            cartOrder?.paymentStatus
                        )
                        // The colour span covers the whole status text, from 0 to its length, with
                        // no span flags.
                        val spanned = SpannableString(paymentStatus).apply {
                            setSpan(
                                ForegroundColorSpan(
                                    PaymentStatus.getPaymentColor(
                                        context,
                                        cartOrder?.paymentStatus,
                                        cartOrder?.status,
                                        cartOrder?.preAuthorized == true,
                                        cartOrder?.isPrime == true
                                    )
                                ),
                                0, paymentStatus.length, 0
                            )
                        }
                        // Canceled orders never show the payment status as an error or as a suffix
                        isPaymentError = PaymentStatus.isError(
                            cartOrder?.paymentStatus,
                            cartOrder?.status,
                            cartOrder?.preAuthorized == true,
                            cartOrder?.isPrime == true
                        ) && cartOrder?.let {
                            it.status != CartOrderStatus.CANCELED_USER &&
                                it.status != CartOrderStatus.CANCELED_SHOP &&
                                it.status != CartOrderStatus.MODERATOR_CANCELED &&
                                it.status != CartOrderStatus.SYSTEM_CANCELED
                        } == true
                        // The " — status" suffix also requires a non-empty status text.
                        if (paymentStatus.isNotEmpty() && cartOrder?.let {
                                it.status != CartOrderStatus.CANCELED_USER &&
                                    it.status != CartOrderStatus.CANCELED_SHOP &&
                                    it.status != CartOrderStatus.MODERATOR_CANCELED &&
                                    it.status != CartOrderStatus.SYSTEM_CANCELED
                            } == true
                        ) {
                            append(" — ").append(spanned)
                        }
                    }
                }

                else -> {
                    null
                }
            }
            // paymentError switches the subtitle to its error look, and only the raldavia/online
            // branch can make it true.
            if (infoText != null) {
                add(OrderSubtitleModel2().apply {
                    id(cartOrder?.key.hashCode() + 4L)
                    paymentError(isPaymentError)
                    errorDrawableRes()
                    title(infoText)
                })
            }

            // Only the two card types get the card row and payment actions. by_parts with a known
            // credit term shows credit info, and every other case gets an 8dp spacer.
            if (cartOrder?.paymentType == "online" || cartOrder?.paymentType == "raldavia") {
                add(OrderCreditCardModel2().apply {
                    id(cartOrder?.key.hashCode() + 5L)
                    creditCard(cartOrder?.creditCard)
                    paymentType(cartOrder?.paymentType)
                    totalPrice(cartOrder?.price)
                    // The cashback text and icon are shown only for Tellenix payments. The icon is
                    // silver when the payment is flagged as an error and blue otherwise.
                    if (cartOrder?.payByTellenix == true) {
                        rightIcon(if (isPaymentError) R.drawable.ic_info_silver else R.drawable.ic_info_blue)
                        listener(this@OrderInfoController.listener)
                        tellenixText(
                            if (cartOrder?.useLoyaltyPoints == true) {
                                context.getString(R.string.tellenix_confirm_use_bonus_money_general)
                            } else {
                                if (cartOrder?.isMaxCashback == true) {
                                    // lowercase() runs on the whole formatted string, so the
                                    // inserted amount text is lowercased too.
                                    context.getString(R.string.tellenix_max_cashback, formatOptionalPrice(cartOrder?.tellenixCashback)).lowercase()
                                } else {
                                    context.getString(R.string.tellenix_confirm_add_bonus_money, formatOptionalPrice(cartOrder?.tellenixCashback))
                                }
                            }
                        )
                    }
                })

                val showFillAndRepayButton = when (cartOrder?.paymentType) {
                    "online", "raldavia" -> {
                        // Retry needs all four conditions: not preauthorized, card needs a
                        // verification value, payment still AUTHORIZING, and order CONFIRMED. Any
                        // null value makes the whole check false.
                        cartOrder?.preAuthorized == false && cartOrder?.creditCard?.isVerificationValueRequired == true && cartOrder?.paymentStatus == PaymentStatus.AUTHORIZING && cartOrder?.status == CartOrderStatus.CONFIRMED
                    }
                    else -> {
                        false
                    }
                }

                // Change payment takes precedence: when both it and retry qualify, only the
                // change-payment button appears.
                if (cartOrder?.needToShowChangePayment == true) {
                    ActionButtonModel_().apply {
                        id("change_payment")
                        textRes(R.string.change_payment_bottom_navigation)
                        listener = object : ActionButtonModel.ActionButtonListener {
                            override fun onButtonClick() {
                                // isRaldavia is true only for "raldavia"; "online" passes false.
                                this@OrderInfoController.listener?.let { listener ->
                                    listener.onChangePaymentClick(this@OrderInfoController.cartOrder?.paymentType == "raldavia")
                                }
                            }
                        }
                    }.addTo(this)
                    // The fill-card text appears only together with the change-payment button, for
                    // Tellenix payments.
                    if (cartOrder?.payByTellenix == true) {
                        add(ActionTextModel_().apply {
                            fillCardId()
                            text(context.getString(R.string.tellenix_fill_button))
                            listener = object : ActionTextModel.ActionTextListener {
                                override fun onTextClick() {
                                    this@OrderInfoController.listener?.onTellenixFillClick()
                                }
                            }
                        })
                    }
                } else if (showFillAndRepayButton) {
                    ActionButtonModel_().apply {
                        id("repay")
                        textRes(R.string.order_info_payment_fail_retry)
                        listener = object : ActionButtonModel.ActionButtonListener {
                            override fun onButtonClick() {
                                this@OrderInfoController.listener?.let {
                                    // onRetryClick comes from one of the interfaces
                                    // OrderInfoListener inherits.
                                    it.onRetryClick()
                                }
                            }
                        }
                        applyButtonType()
                    }.addTo(this)
                }

                // Adds a 16dp spacer (44 px at density 2.75) only after one of the two buttons.
                SpaceModel_().apply {
                    id(7L)
                    width(-1)
                    height((Resources.getSystem().displayMetrics.density * 16f).roundToInt())
                    color(R.color.white_three)
                }.addIf((cartOrder?.needToShowChangePayment == true) || showFillAndRepayButton, this)
            } else if (cartOrder?.paymentType == "by_parts" && cartOrder?.creditInfo?.creditInfo?.term != null) {
                add(OrderCreditInfoModel_().apply {
                    id("orderCreditInfo")
                    creditInfo = cartOrder?.creditInfo?.creditInfo
                    totalPrice = cartOrder?.price?.orderTotalPrice
                })
            } else {
                // An 8dp spacer stands in for the card or credit row in every remaining case.
                SpaceModel_().apply {
                    id(4L)
                    width(-1)
                    height((Resources.getSystem().displayMetrics.density * 8f).roundToInt())
                    color(R.color.white_three)
                }.addTo(this)
            }
        }

        // This shadow always opens the delivery section, for guest and signed-in orders alike.
        DividerShadowModel_().apply {
            id(5L)
        }.addTo(this)

        // Guest orders get only the placeholder and skip the delivery subtitle and address rows.
        if (isGuestOrder) {
            add(OrderGuestDeliveryModel2().apply {
                setGuestDelivery()
            })
        } else {
            if (cartOrder?.isNewFlow == true) {
                // Only the presence of a promotion amount is used. When present, the order's
                // delivery price is passed to the formatter and the subtitle gets its description.
                val promotion = cartOrder?.deliveryPromotion?.delivery?.price?.amount
                // A pickup point takes precedence over prime, and prime over the standard courier
                // text.
                val infoText = if (cartOrder?.pickupPointEntity != null) {
                    DeliveryTextFormatter.formatDeliveryPointPrice(
                        context,
                        cartOrder?.pickupPointEntity?.name,
                        cartOrder?.delivery?.cost
                    )
                } else if (cartOrder?.isPrime == true) {
                    DeliveryTextFormatter.buildDeliveryText(
                        context,
                        R.string.delivery_price_first_line_with_new_line_prime,
                        cartOrder?.delivery?.costText,
                        null,
                        if (promotion != null) cartOrder?.price?.deliveryPrice else null
                    )
                } else {
                    DeliveryTextFormatter.deliveryPriceFirstLine(
                        context,
                        null,
                        cartOrder?.delivery?.costText,
                        if (promotion != null) cartOrder?.price?.deliveryPrice else null,
                    )
                }
                add(OrderSubtitleModel2().apply {
                    // The formatted text doubles as the model id, so the id stays the same across
                    // rebuilds as long as the text does not change.
                    id(infoText)
                    title(infoText)
                    if (promotion != null) {
                        descriptionRes()
                    }
                })
            } else {
                // Old-flow orders get a fixed delivery label instead of a price line.
                add(OrderSubtitleModel2().apply {
                    id(R.string.label_offer_delivery)
                    textRes(R.string.label_offer_delivery)
                })
            }

            // The pickup and courier rows both use key hash plus 6; this works because only one of
            // them is added per build.
            if (cartOrder?.pickupPointEntity != null) {
                add(OrderPickupPointModel2().apply {
                    id(cartOrder?.key.hashCode() + 6L)
                    setContact(cartOrder?.contact)
                    setDateFrom(cartOrder?.delivery?.dateFrom)
                    setDateTo(cartOrder?.delivery?.dateTo)
                    setPickupPoint(cartOrder?.pickupPointEntity)
                })
            } else {
                val dateFrom = cartOrder?.delivery?.dateFrom
                val dateTo = cartOrder?.delivery?.dateTo
                // Precedence: the prime time slot, then daysNumber, then a from/to range when both
                // dates exist; otherwise the interval is null.
                val deliveryIntervalTextData =
                    if (cartOrder?.isPrime == true) {
                        context.getString(
                            R.string.delivery_full_formatted,
                            cartOrder?.timeSlot?.date,
                            cartOrder?.timeSlot?.time
                        )
                    } else if (cartOrder?.delivery?.daysNumber != null) {
                        DeliveryTextFormatter.formatPickupUpToTime(context, cartOrder?.delivery?.daysNumber)
                    } else if (dateFrom != null && dateTo != null) {
                        DeliveryTextFormatter.formatPickupPointTime(
                            context,
                            dateFrom,
                            dateTo
                        )
                    } else {
                        null
                    }

                // Prime orders get their own hint text; everything else uses the standard delivery
                // hint.
                val deliveryTextHintId = if (cartOrder?.isPrime == true) {
                    R.string.hint_cart_prime_delivery
                } else {
                    R.string.hint_cart_delivery
                }

                add(OrderUserContactModel2().apply {
                    id(cartOrder?.key.hashCode() + 6L)
                    deliveryInterval(deliveryIntervalTextData)
                    hintRes(deliveryTextHintId)
                    // A null district or city becomes an empty string before formatting.
                    address(
                        DeliveryTextFormatter.formatFullDelivery(
                            context,
                            cartOrder?.delivery?.district
                                .orEmpty(),
                            cartOrder?.delivery?.city
                                .orEmpty()
                        )
                    )
                    contacts(cartOrder?.contact)
                    // The street is passed through the note slot.
                    note(cartOrder?.delivery?.street)
                })
            }
        }

        // This shadow always separates delivery from the price summary.
        DividerShadowModel_().apply {
            id(6L)
        }.addTo(this)

        // The order of these branches matters: "by_parts" also satisfies paymentType != "raldavia",
        // so it must be caught before the generic ConfirmModel_ and PriceModel_ branches. With a
        // null order only the last branch matches, so PriceModel_ is added with a null total price.
        if (cartOrder?.paymentType == "raldavia" && cartOrder?.price?.productsDeliveredCountFormatted != null) {
            add(ConfirmRaldaviaModel().apply {
                withConfirmPrice()
                setPriceEntity(cartOrder?.price)
            })
        } else if (cartOrder?.paymentType == "by_parts" && cartOrder?.price?.productsDeliveredCountFormatted != null) {
            add(ConfirmByPartsModel().apply {
                withConfirmPrice()
                setPriceEntity(cartOrder?.price)
            })
        } else if (cartOrder?.paymentType != "raldavia" && cartOrder?.price?.productsDeliveredCountFormatted != null) {
            add(ConfirmModel_().apply {
                confirmPrice()
                priceEntity(cartOrder?.price)
            })
        } else if (cartOrder?.paymentType == "raldavia" && cartOrder?.price?.productsDeliveredCountFormatted == null) {
            add(RaldaviaPriceModel().apply {
                id("confirmPrice")
                setPriceEntity(cartOrder?.price)
            })
        } else if (cartOrder?.paymentType == "by_parts" && cartOrder?.price?.productsDeliveredCountFormatted == null) {
            add(ByPartsPriceModel_().apply {
                id("confirmPrice")
                priceEntity(cartOrder?.price)
            })
        } else if (cartOrder?.paymentType != "raldavia" && cartOrder?.price?.productsDeliveredCountFormatted == null) {
            add(PriceModel_().apply {
                id("confirmPrice")
                priceEntity = cartOrder?.price
                showDivider = true
            })
        }

        // The cancel row and its divider use the same auto-cancel condition as the divider under
        // the header.
        if (cartOrder?.isAutoCancelable() == true) {
            add(DividerShotModel_().apply {
                totalPriceDividerId()
            })
            add(OrderCancelModel2().apply {
                id(cartOrder?.key.hashCode() + 7L)
                setListener(object : OrderCancelModel.CancelOrderListener {
                    override fun onCancelClick() {
                        onCancelOrder()
                    }
                })
            })
        }

        // The footer is always the last row, keyed with offset 8.
        add(OrderFooterModel2().apply {
            id(cartOrder?.key.hashCode() + 8L)
            listener(this@OrderInfoController.listener)
        })
    }

    /**
     * Cancel always uses CancelType.CANCEL. For "by_parts", discounts are available only when the
     * credit payment is approved. For other types they are available unless the order is
     * preauthorized, paid "online" or "raldavia", and its payment status is AUTH_FAILED or
     * AUTHORIZING. Example: preauthorized "online" in AUTHORIZING gives false; the same order not
     * preauthorized gives true. A null order gives false and an empty key.
     */
    private fun onCancelOrder() {
        // The orderKey falls back to an empty string for a null order, so the listener never
        // receives a null key.
        listener?.onCancelOrderClick(
            orderKey = cartOrder?.key.orEmpty(),
            type = CartOrderCancelPresenter.CancelType.CANCEL,
            discountsAvailable = cartOrder?.let {
                // && binds tighter than ||. So for non-by-parts orders this reads: not
                // preauthorized, or a type other than online/raldavia, or a status other than
                // AUTH_FAILED and AUTHORIZING.
                if (it.paymentType == "by_parts") it.creditInfo?.creditPaymentStatus?.isApproved == true
                else !it.preAuthorized || it.paymentType != "online" && it.paymentType != "raldavia" || (it.paymentStatus != PaymentStatus.AUTH_FAILED && it.paymentStatus != PaymentStatus.AUTHORIZING)
            } == true,
            useLoyaltyPoints = cartOrder?.useLoyaltyPoints == true
        )
    }

    /**
     * Progress is switched on before notifying the listener, so the requested rebuild shows the
     * header busy. Only a later setReorderProgress(false) from the caller clears it.
     */
    private fun restoreCheckout(orderKey: String) {
        setReorderProgress(true)
        listener?.onRestoreCheckout(orderKey)
    }

    /**
     * Adds a shadow below the status-history and cancel rows, on top of the base decoration's own
     * behaviour.
     */
    class ItemDecorationHelper(
        context: Context
    ) : ShadowDividerDecoration(context) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The base offsets are applied first, and then matching rows get a bottom offset of
            // SHADOW_SIZE that leaves room for the shadow.
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.matchesViewType(view, R.layout.order_action_log_view) ||
                parent.matchesViewType(view, R.layout.order_cancel_view)) {
                setOffsets(bottom = ShadowDividerDecoration.SHADOW_SIZE)
            }
        }

        /**
         * Walks only the currently attached children on each draw and draws a shadow for every
         * view whose type matches one of the two layouts.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(canvas, parent, state)
            (0 until parent.childCount).map { parent.getChildAt(it) }.forEach { view ->
                if (parent.matchesViewType(view, R.layout.order_action_log_view) ||
                    parent.matchesViewType(view, R.layout.order_cancel_view)) {
                    drawShadow(canvas, view)
                }
            }
        }
    }
}
