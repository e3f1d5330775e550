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
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ByPartsPriceModel
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ConfirmByPartsModel
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ConfirmRaldaviaModel
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ConfirmModel
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.RaldaviaPriceModel
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.PriceModel
import by.dorrinix.catalog.screen.order_info.controller.model.ContactsModel
import by.dorrinix.catalog.screen.order_info.controller.model.CreditPendingStatusModel2
import by.dorrinix.catalog.screen.order_info.controller.model.CreditStatusModel
import by.dorrinix.catalog.screen.order_info.controller.model.CreditStatusModel2
import by.dorrinix.catalog.screen.order_info.controller.model.GuestDeliveryInfoModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderActionLogModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderActionLogModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCancelBaseModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCancelModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCostModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCreditCardModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCreditCardModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCreditInfoModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderFooterModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderFooterModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderGuestDeliveryModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderGuestDeliveryModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderPaymentFailModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderPickupPointModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderRightsInformationModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderRightsInformationModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderShopModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderShopModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderSubtitleModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderThanksGuestLetterModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderThanksLetterModel2
import by.dorrinix.catalog.screen.order_info.controller.model.PaymentFailModel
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
import price.formatPrice
import app.epoxy.models.DividerModel2
import app.epoxy.models.DividerShadowModel2
import app.epoxy.models.DividerShotModel
import divider.SpaceModel2
import app.epoxy.checkout.ActionButtonModel
import app.epoxy.checkout.ActionButtonModel2
import app.epoxy.checkout.ActionTextModel
import app.epoxy.checkout.ActionTextModel2
import kotlin.math.roundToInt

/**
 * Epoxy controller for one order's details; isGuestOrder is fixed at construction and picks the
 * guest variants of the thanks letter, delivery block and payment section.
 */
class OrderInfoController(
    private val context: Context,
    private val isGuestOrder: Boolean
) : EpoxyController() {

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
        OrderFooterModel.FooterListener {
        fun onTellenixFillClick()

        fun onOrderLinkClick(orderKey: String, inStore: Boolean)

        fun onTimerStop()

        fun onPaymentInfoClick()

        fun onChangePaymentClick(isRaldavia: Boolean)

        fun onRestoreCheckout(orderKey: String)

        fun onCancelOrderClick(
            orderKey: String,
            type: CartOrderCancelPresenter.CancelType,
            discountsAvailable: Boolean,
            useLoyaltyPoints: Boolean
        )
    }

    private var shopWarrantyEntity: ShopWarrantyEntity? = null
    private var cartOrder: CartOrderEntity? = null
    private var reorderProgress: Boolean = false
    private var needToShowThanksMessage = false
    /**
     * Compared against 100 when deciding whether the pending credit model shows.
     */
    private var creditProgress = 0
    private var enablePendingCredit = false
    private var createCreditProgress = false
    private var needToShowRepay = false
    private var listener: OrderInfoListener? = null
    private var isTimerStop = false

    /**
     * Replaces all order state and requests one rebuild. createCreditProgress and reorderProgress
     * keep their values.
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

    fun setCreateCreditProgress(createCreditProgress: Boolean) {
        this.createCreditProgress = createCreditProgress
        requestModelBuild()
    }

    fun setCreditProgress(progress: Int) {
        creditProgress = progress
        requestModelBuild()
    }

    /**
     * No rebuild is requested; models built earlier keep the listener they were given until the
     * next build.
     */
    fun setListener(listener: OrderInfoListener) {
        this.listener = listener
    }

    fun setReorderProgress(reorderProgress: Boolean) {
        this.reorderProgress = reorderProgress
        requestModelBuild()
    }

    /**
     * Models appear in the order they are added. Every read of cartOrder is null-safe, so a build
     * with no order still adds the header, dividers, price and footer.
     */
    override fun buildModels() {
        // Guests get their own letter; others get the standard one, with prime icon and text only
        // when isPrime is true.
        if (needToShowThanksMessage) {
            if (isGuestOrder) {
                add(OrderThanksGuestLetterModel().apply {
                    withDefaultId()
                })
            } else {
                add(OrderThanksLetterModel2().apply {
                    withDefaultId()
                    if (cartOrder?.isPrime == true) {
                        showPrimeIcon()
                        showPrimeText()
                    }
                })
            }
        }
        if (needToShowRepay) {
            add(OrderPaymentFailModel().apply {
                withDefaultId()
                raldaviaTerm(cartOrder?.totalPrice?.raldaviaTerm)
                paymentType(cartOrder?.paymentType)
                creditCard(cartOrder?.creditCard)
                orderKey(cartOrder?.key)
                listener(this@OrderInfoController.listener)
                isTellenix(cartOrder?.creditCard?.isTellenix == true)
                confirmationDeadlineTime(cartOrder?.confirmationDeadlineTime)
            })
        }
        // The shadow under the repay block is added only together with that block.
        DividerShadowModel2().apply {
            id(8L)
        }.addIf(needToShowRepay, this)
        if (cartOrder?.isCreditApproved() == true) {
            if (cartOrder?.creditInfo?.creditPaymentStatus?.isPending() == true) {
                // While credit payment is pending, the progress model is hidden only when progress
                // is exactly 100 and pending credit is disabled. With progress 100 and
                // enablePendingCredit false nothing is added; with 99, or with enablePendingCredit
                // true, it is shown.
                if (creditProgress != 100 || enablePendingCredit) {
                    add(CreditPendingStatusModel2().apply {
                        withDefaultId()
                        progress(this@OrderInfoController.creditProgress)
                        enablePendingCredit(this@OrderInfoController.enablePendingCredit)
                    })
                }
            } else if (!isTimerStop) {
                add(CreditStatusModel2().apply {
                    withDefaultId()
                    creditInfo(cartOrder?.creditInfo)
                    listener(this@OrderInfoController.listener)
                    createCreditProgress(this@OrderInfoController.createCreditProgress)
                })
            }
        } else if (cartOrder?.isByPartsPending == true || cartOrder?.paymentType == "by_parts" && cartOrder?.status?.isDelivered == true) {
            add(RepaymentCreditModel().apply {
                withDefaultId()
                notDelivered(cartOrder?.isDelivered == false)
            })
        }
        // This top gap only appears when neither the thanks letter nor the repay block is shown
        // above the header.
        SpaceModel2().apply {
            id(9L)
            width(-1)
            // Height is in pixels from the system display density, not from context's resources;
            // at density 2.75, 8dp gives 22px.
            height((Resources.getSystem().displayMetrics.density * 8f).roundToInt())
            backgroundColorRes(R.color.white_three)
        }.addIf(!needToShowThanksMessage && !needToShowRepay, this)

        add(OrderHeaderModel2().apply {
            // Ids derive from the order key's hash plus fixed offsets 1 to 8; a null key hashes to
            // 0. New models using this scheme need an unused offset.
            id(this@OrderInfoController.cartOrder?.key.hashCode() + 1L)
            data(
                OrderHeaderModel.OrderHeaderData(
                    this@OrderInfoController.cartOrder,
                    false,
                    this@OrderInfoController.cartOrder?.isOrderInfo == true,
                    false,
                    this@OrderInfoController.reorderProgress,
                    false
                )
            )
            // Cancel and reorder go through controller methods so cancel gets its computed flags
            // and reorder first sets progress.
            listener(object : OrderHeaderModel.OrderActionListener {
                override fun onCancelClick() {
                    onCancelOrder()
                }

                override fun onReorderClick(orderKey: String) {
                    restoreCheckout(orderKey)
                }
            })
        })

        DividerModel2().apply {
            id("reorder_divider")
        }.addIf(cartOrder?.isOrderInfo == true, this)

        add(OrderSubtitleModel2().apply {
            id(R.string.order_status_history)
            titleRes(R.string.order_status_history)
        })

        add(OrderActionLogModel2().apply {
            id(this@OrderInfoController.cartOrder?.key.hashCode() + 2L)
            showChangePayment(this@OrderInfoController.cartOrder?.needToShowChangePayment() == true)
            listener(object : OrderActionLogModel.OrderActionListener {
                override fun onTellenixFillClick() {
                    this@OrderInfoController.listener?.onTellenixFillClick()
                }

                override fun onCreditDetailsClick() {
                    this@OrderInfoController.listener?.onCreditDetailsClick()
                }

                override fun onOrderLinkClick(orderKey: String, inStore: Boolean) {
                    this@OrderInfoController.listener?.onOrderLinkClick(orderKey, inStore)
                }

                override fun onTimerStop() {
                    // The flag must be set before requestModelBuild so the rebuild already drops
                    // CreditStatusModel2; it stays set until the next setCartOrder call overwrites
                    // it.
                    this@OrderInfoController.isTimerStop = true
                    this@OrderInfoController.listener?.onTimerStop()
                    requestModelBuild()
                }

                override fun onPaymentInfoClick() {
                    this@OrderInfoController.listener?.onPaymentInfoClick()
                }

                override fun onChangePaymentClick(isRaldavia: Boolean) {
                    this@OrderInfoController.listener?.onChangePaymentClick(isRaldavia)
                }
            })
            cartOrder(this@OrderInfoController.cartOrder)
        })

        // qrCode!! leans on the non-null check in this condition; cartOrder is a mutable property,
        // so Kotlin cannot smart-cast it.
        if (PaymentType.isOnlinePayment(cartOrder?.paymentType) && cartOrder?.qrCode != null) {
            add(OrderInfoQRCodeModel().apply {
                withDefaultId()
                qrCode(cartOrder?.qrCode!!)
                listener(this@OrderInfoController.listener)
                withoutPickupPoint(cartOrder?.pickupPoint == null)
                isPrime(cartOrder?.isPrime == true)
                isByParts(cartOrder?.paymentType == "by_parts")
            })
        }

        // isPrime == false also excludes a null order, which therefore gets the guest delivery
        // model.
        if (cartOrder?.isPrime == false) {
            add(OrderShopModel2().apply {
                id(cartOrder?.shop?.shopId)
                shop(cartOrder?.shop)
                expanded(false)
                orderStatus(cartOrder?.status)
                shopWarranty(this@OrderInfoController.shopWarrantyEntity)
                listener(this@OrderInfoController.listener)
                warrantyListener(this@OrderInfoController.listener)
                orderKey(cartOrder?.key)
            })
        } else {
            add(OrderGuestDeliveryModel2().apply {
                withDefaultId()
                listener(this@OrderInfoController.listener)
                orderKey(cartOrder?.key.orEmpty())
            })
        }

        DividerModel2().apply {
            id("shop_bottom_divider")
        }.addTo(this)

        add(OrderCostModel().apply {
            id(cartOrder?.key.hashCode() + 3L)
            productsCount(cartOrder?.totalPrice?.productsCount ?: 0)
            productsPrice(cartOrder?.totalPrice?.productsPrice.orEmpty())
            // The discount is hidden only for online payment types whose old price is exactly 0.
            if (PaymentType.isOnlinePayment(cartOrder?.paymentType) && cartOrder?.totalPrice?.productsOldPrice == 0) {
                withoutDiscount()
            }
        })
        val list = cartOrder?.positions.orEmpty()
        for (index in list.indices) {
            add(OrderProductModel2().apply {
                // The position index is mixed into the id so the same product listed twice does
                // not repeat an id.
                id(list[index].productId + index)
                position(list[index])
                showInOrderInfo()
                listener(this@OrderInfoController.listener)
                // No divider above the first product; later products get one above them, so
                // dividers only sit between products.
                showDivider(index != 0)
                isCheckout(false)
                canReorder(list[index].canReorder)
                canAddReview(list[index].canAddReview)
                reviewListener(this@OrderInfoController.listener)
                reorderListener(this@OrderInfoController.listener)
            })
        }

        val modificationTime = cartOrder?.modificationTime
        // Prime orders get the rights block; otherwise the gap and shadow appear only when a
        // modification comment follows.
        if (cartOrder?.isPrime == true) {
            add(OrderRightsInformationModel2()
                .apply {
                    withDefaultId()
                    listener(this@OrderInfoController.listener)
                })
            add(DividerModel2()
                .apply {
                    key("orderRightsInformation_divider")
                })
        } else if (!modificationTime.isNullOrEmpty()) {
            add(SpaceModel2().apply {
                id("space_1")
                width(-1)
                height((Resources.getSystem().displayMetrics.density * 24f).roundToInt())
                backgroundColorRes(R.color.white_three)
            })
            DividerShadowModel2().apply {
                id(1L)
            }.addTo(this)
        }

        if (!modificationTime.isNullOrEmpty()) {
            OrderCommentModel2().apply {
                withDefaultId()
                comment(modificationTime)
            }.addTo(this)
        }

        // The payment block is built only for new-flow orders and never for guest orders.
        if (cartOrder?.isNewFlow == true && !isGuestOrder) {
            DividerShadowModel2().apply {
                id(3L)
            }.addTo(this)
            // Only the "raldavia"/"online" branch below can set this; every other payment type keeps
            // the subtitle in its normal style.
            var isPaymentError = false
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
                        // Falls back to the generic credit text when there is no credit info or
                        // the order is not active.
                        if (cartOrder?.creditInfo?.creditInfo.isNullOrEmpty() || cartOrder?.status?.isActive != true) {
                            append(context.getString(R.string.payment_confirm_credit))
                        } else {
                            append(cartOrder?.creditInfo?.creditInfo)
                        }
                    }
                }
                "raldavia", "online" -> {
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
                        // The colour span covers the whole status text, from 0 to its length.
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
                        // The " — status" suffix also requires a non-empty status text and
                        // isPaymentStatusHidden false; isPaymentError does not check
                        // isPaymentStatusHidden, so a hidden status can still give the subtitle
                        // its error style.
                        if (paymentStatus.isNotEmpty() && cartOrder?.let {
                                it.status != CartOrderStatus.CANCELED_USER &&
                                    it.status != CartOrderStatus.CANCELED_SHOP &&
                                    it.status != CartOrderStatus.MODERATOR_CANCELED &&
                                    it.status != CartOrderStatus.SYSTEM_CANCELED &&
                                    !it.isPaymentStatusHidden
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
            // Payment types not listed above yield null and add no subtitle.
            if (infoText != null) {
                add(OrderSubtitleModel2().apply {
                    id(cartOrder?.key.hashCode() + 4L)
                    paymentError(isPaymentError)
                    withPaymentStyle()
                    title(infoText)
                })
            }

            if (cartOrder?.paymentType == "online" || cartOrder?.paymentType == "raldavia") {
                add(OrderCreditCardModel2().apply {
                    id(cartOrder?.key.hashCode() + 5L)
                    creditCard(cartOrder?.creditCard)
                    paymentType(cartOrder?.paymentType)
                    totalPrice(cartOrder?.totalPrice)
                    if (cartOrder?.tellenixCashback == true) {
                        // The silver icon marks a payment error; blue is used otherwise.
                        infoIcon(if (isPaymentError) R.drawable.ic_info_silver else R.drawable.ic_info_blue)
                        listener(this@OrderInfoController.listener)
                        tellenixText(
                            if (cartOrder?.useTellenixBonus == true) {
                                context.getString(R.string.tellenix_confirm_use_bonus_money_general)
                            } else {
                                if (cartOrder?.isMaxCashback == true) {
                                    // lowercase() applies to the whole formatted string, price
                                    // included.
                                    context.getString(R.string.tellenix_max_cashback, formatPrice(cartOrder?.cashback)).lowercase()
                                } else {
                                    context.getString(R.string.tellenix_confirm_add_bonus_money, formatPrice(cartOrder?.cashback))
                                }
                            }
                        )
                    }
                })

                // Repay is offered only when the order is not preauthorized, the card needs its
                // verification value, payment is AUTHORIZING and the order is CONFIRMED; all four
                // must hold.
                val showFillAndRepayButton = when (cartOrder?.paymentType) {
                    "online", "raldavia" -> {
                        cartOrder?.preAuthorized == false && cartOrder?.creditCard?.isVerificationValueRequired == true && cartOrder?.paymentStatus == PaymentStatus.AUTHORIZING && cartOrder?.status == CartOrderStatus.CONFIRMED
                    }
                    else -> {
                        false
                    }
                }

                // Change payment wins over repay: when the change-payment button shows, the repay
                // button is never added, even if its own condition holds.
                if (cartOrder?.needToShowChangePayment() == true) {
                    ActionButtonModel2().apply {
                        id("change_payment")
                        titleRes(R.string.change_payment_bottom_navigation)
                        clickListener(object : ActionButtonModel.ActionButtonListener {
                            override fun onActionButtonClick() {
                                // isRaldavia is true only for "raldavia"; "online" passes false.
                                this@OrderInfoController.listener?.let { listener ->
                                    listener.onChangePaymentClick(this@OrderInfoController.cartOrder?.paymentType == "raldavia")
                                }
                            }
                        })
                    }.addTo(this)
                    if (cartOrder?.tellenixCashback == true) {
                        add(ActionTextModel2().apply {
                            withDefaultId()
                            text(context.getString(R.string.tellenix_fill_button))
                            clickListener(object : ActionTextModel.ActionTextListener {
                                override fun onActionTextClick() {
                                    this@OrderInfoController.listener?.onTellenixFillClick()
                                }
                            })
                        })
                    }
                } else if (showFillAndRepayButton) {
                    ActionButtonModel2().apply {
                        id("repay")
                        titleRes(R.string.order_info_payment_fail_retry)
                        clickListener(object : ActionButtonModel.ActionButtonListener {
                            override fun onActionButtonClick() {
                                this@OrderInfoController.listener?.let {
                                    it.onRepayClick()
                                }
                            }
                        })
                        secondaryStyle()
                    }.addTo(this)
                }

                // The 16dp gap is added only when one of the two buttons above was added.
                SpaceModel2().apply {
                    id(7L)
                    width(-1)
                    height((Resources.getSystem().displayMetrics.density * 16f).roundToInt())
                    backgroundColorRes(R.color.white_three)
                }.addIf((cartOrder?.needToShowChangePayment() == true) || showFillAndRepayButton, this)
            } else if (cartOrder?.paymentType == "by_parts" && cartOrder?.creditInfo?.term != null) {
                add(OrderCreditInfoModel().apply {
                    id("orderCreditInfo")
                    creditTerm(cartOrder?.creditInfo?.term)
                    creditRedirectUrl(cartOrder?.totalPrice?.creditRedirectUrl)
                    showDivider()
                })
            } else {
                SpaceModel2().apply {
                    id(4L)
                    width(-1)
                    height((Resources.getSystem().displayMetrics.density * 8f).roundToInt())
                    backgroundColorRes(R.color.white_three)
                }.addTo(this)
            }
        }

        DividerShadowModel2().apply {
            id(5L)
        }.addTo(this)

        if (isGuestOrder) {
            add(OrderGuestDeliveryModel().apply {
                withDefaultId()
            })
        } else {
            if (cartOrder?.isNewFlow == true) {
                // The delivery price is passed to the formatters only when a promotion amount
                // exists; otherwise they get null.
                val promotion = cartOrder?.deliveryPromotion?.delivery?.price?.amount
                val infoText = if (cartOrder?.pickupPoint != null) {
                    DeliveryTextFormatter.formatPickupPoint(
                        context,
                        cartOrder?.pickupPoint?.name,
                        cartOrder?.delivery?.pickupInterval
                    )
                } else if (cartOrder?.isPrime == true) {
                    DeliveryTextFormatter.formatDeliveryPrice(
                        context,
                        R.string.delivery_price_first_line_with_new_line_prime,
                        cartOrder?.delivery?.interval,
                        null,
                        if (promotion != null) cartOrder?.totalPrice?.deliveryPrice else null
                    )
                } else {
                    DeliveryTextFormatter.formatDelivery(
                        context,
                        null,
                        cartOrder?.delivery?.interval,
                        if (promotion != null) cartOrder?.totalPrice?.deliveryPrice else null,
                    )
                }
                add(OrderSubtitleModel2().apply {
                    // The id comes from the formatted text, so a change in that text gives a new
                    // model id.
                    id(infoText)
                    title(infoText)
                    if (promotion != null) {
                        showPromotion()
                    }
                })
            } else {
                add(OrderSubtitleModel2().apply {
                    id(R.string.label_offer_delivery)
                    titleRes(R.string.label_offer_delivery)
                })
            }

            if (cartOrder?.pickupPoint != null) {
                add(OrderPickupPointModel2().apply {
                    id(cartOrder?.key.hashCode() + 6L)
                    contacts(cartOrder?.contacts)
                    dateFrom(cartOrder?.delivery?.dateFrom)
                    dateTo(cartOrder?.delivery?.dateTo)
                    pickupPoint(cartOrder?.pickupPoint)
                })
            } else {
                val dateFrom = cartOrder?.delivery?.dateFrom
                val dateTo = cartOrder?.delivery?.dateTo
                // Precedence: prime date and time, then delivery days, then a date range when both
                // ends are set, else null.
                val deliveryIntervalTextData =
                    if (cartOrder?.isPrime == true) {
                        context.getString(
                            R.string.delivery_full_formatted,
                            cartOrder?.primeDelivery?.date,
                            cartOrder?.primeDelivery?.time
                        )
                    } else if (cartOrder?.delivery?.days != null) {
                        DeliveryTextFormatter.formatDeliveryDays(context, cartOrder?.delivery?.days)
                    } else if (dateFrom != null && dateTo != null) {
                        DeliveryTextFormatter.formatDeliveryDates(
                            context,
                            dateFrom,
                            dateTo
                        )
                    } else {
                        null
                    }

                val deliveryTextHintId = if (cartOrder?.isPrime == true) {
                    R.string.hint_cart_prime_delivery
                } else {
                    R.string.hint_cart_delivery
                }

                add(ContactsModel().apply {
                    // Shares offset 6 with the pickup point model; the two sit in exclusive
                    // branches, so the id is never used twice in one build.
                    id(cartOrder?.key.hashCode() + 6L)
                    deliveryInterval(deliveryIntervalTextData)
                    hintRes(deliveryTextHintId)
                    address(
                        DeliveryTextFormatter.formatAddress(
                            context,
                            cartOrder?.delivery?.city
                                .orEmpty(),
                            cartOrder?.delivery?.address
                                .orEmpty()
                        )
                    )
                    contacts(cartOrder?.contacts)
                    note(cartOrder?.delivery?.note)
                })
            }
        }

        DividerShadowModel2().apply {
            id(6L)
        }.addTo(this)

        // The order of these branches matters: "by_parts" also satisfies paymentType != "raldavia",
        // so it must be caught before the generic ConfirmModel and PriceModel branches. With a
        // null order only the last branch matches, so PriceModel is added with a null total price.
        if (cartOrder?.paymentType == "raldavia" && cartOrder?.totalPrice?.paymentSchedule != null) {
            add(ConfirmRaldaviaModel().apply {
                withDefaultId()
                totalPrice(cartOrder?.totalPrice)
            })
        } else if (cartOrder?.paymentType == "by_parts" && cartOrder?.totalPrice?.paymentSchedule != null) {
            add(ConfirmByPartsModel().apply {
                withDefaultId()
                totalPrice(cartOrder?.totalPrice)
            })
        } else if (cartOrder?.paymentType != "raldavia" && cartOrder?.totalPrice?.paymentSchedule != null) {
            add(ConfirmModel().apply {
                withDefaultId()
                totalPrice(cartOrder?.totalPrice)
            })
        } else if (cartOrder?.paymentType == "raldavia" && cartOrder?.totalPrice?.paymentSchedule == null) {
            add(RaldaviaPriceModel().apply {
                // All three fallback price models share the id "confirmPrice"; only one branch of
                // this chain ever runs, so the id appears once per build.
                id("confirmPrice")
                totalPrice(cartOrder?.totalPrice)
                showDivider()
            })
        } else if (cartOrder?.paymentType == "by_parts" && cartOrder?.totalPrice?.paymentSchedule == null) {
            add(ByPartsPriceModel().apply {
                id("confirmPrice")
                totalPrice(cartOrder?.totalPrice)
                showDivider()
            })
        } else if (cartOrder?.paymentType != "raldavia" && cartOrder?.totalPrice?.paymentSchedule == null) {
            add(PriceModel().apply {
                id("confirmPrice")
                totalPrice(cartOrder?.totalPrice)
                showDivider()
            })
        }

        // Only auto-cancelable orders get the shot divider and the cancel entry.
        if (cartOrder?.isAutoCancelable == true) {
            add(DividerShotModel().apply {
                withDefaultId()
            })
            add(OrderCancelModel().apply {
                id(cartOrder?.key.hashCode() + 7L)
                listener(object : OrderCancelBaseModel.CancelOrderListener {
                    override fun onCancelOrderClick() {
                        onCancelOrder()
                    }
                })
            })
        }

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
        listener?.onCancelOrderClick(
            orderKey = cartOrder?.key.orEmpty(),
            type = CartOrderCancelPresenter.CancelType.CANCEL,
            discountsAvailable = cartOrder?.let {
                if (it.paymentType == "by_parts") it.creditInfo?.creditPaymentStatus?.isApproved == true
                else !it.preAuthorized || it.paymentType != "online" && it.paymentType != "raldavia" || (it.paymentStatus != PaymentStatus.AUTH_FAILED && it.paymentStatus != PaymentStatus.AUTHORIZING)
            } == true,
            useLoyaltyPoints = cartOrder?.useLoyaltyPoints == true
        )
    }

    /**
     * Reorder progress is set, and a rebuild requested, before the listener is told; it is not
     * cleared here, so it stays on until setReorderProgress(false) is called.
     */
    private fun restoreCheckout(orderKey: String) {
        setReorderProgress(true)
        listener?.onRestoreCheckout(orderKey)
    }

    /**
     * Gives action log and cancel rows an extra bottom offset of SHADOW_SIZE and draws a shadow
     * under them.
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
            super.getItemOffsets(outRect, view, parent, state)
            // The base offsets are computed first; these rows then get the shadow size added at
            // the bottom.
            if (parent.isViewType(view, R.layout.order_action_log_view) ||
                parent.isViewType(view, R.layout.order_cancel_view)) {
                setOffsets(bottom = ShadowDividerDecoration.SHADOW_SIZE)
            }
        }

        /**
         * After the base drawing, a shadow is drawn for each attached child laid out as an action
         * log or cancel view.
         */
        override fun h(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.h(canvas, parent, state)
            (0 until parent.childCount).map { parent.getChildAt(it) }.forEach { view ->
                if (parent.isViewType(view, R.layout.order_action_log_view) ||
                    parent.isViewType(view, R.layout.order_cancel_view)) {
                    drawShadow(canvas, view)
                }
            }
        }
    }
}
