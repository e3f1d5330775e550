/*
 * Builds the order details screen as an Epoxy list. Callers push the order and the progress flags
 * through the setters, and each setter stores its value and calls requestModelBuild. buildModels
 * then turns that stored state into one ordered run of models: banners, credit state, reorder and
 * status history, shop, totals, positions, payment, delivery, exactly one price model and the
 * footer. User actions return through the OrderInfoListener, which onCancelOrder and
 * restoreCheckout cast to OrderInfoActivity to reach its cancel dialog and presenter.
 */
package by.dorrinix.catalog.orders.order_info.controller

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import by.dorrinix.catalog.R
import by.dorrinix.catalog.orders.order_cancel.CancelType
import by.dorrinix.catalog.orders.order_info.OrderInfoActivity
import by.dorrinix.catalog.orders.order_info.OrderInfoPresenterConsumer
import by.dorrinix.catalog.orders.order_info.RestoreCheckoutErrorMapper
import by.dorrinix.catalog.orders.order_info.RestoreCheckoutMapper
import by.dorrinix.catalog.orders.order_info.RestoreCheckoutStartCallable
import by.dorrinix.catalog.orders.order_info.controller.model.ByPartsDiscountPriceModel
import by.dorrinix.catalog.orders.order_info.controller.model.ByPartsTotalPriceModel
import by.dorrinix.catalog.orders.order_info.controller.model.ChoosePartnerModel
import by.dorrinix.catalog.orders.order_info.controller.model.CreditInfoModel
import by.dorrinix.catalog.orders.order_info.controller.model.DeliveryHintModel
import by.dorrinix.catalog.orders.order_info.controller.model.DiscountPriceModel
import by.dorrinix.catalog.orders.order_info.controller.model.ExistedCreditModel
import by.dorrinix.catalog.orders.order_info.controller.model.GuestFooterModel
import by.dorrinix.catalog.orders.order_info.controller.model.GuestThanksModel
import by.dorrinix.catalog.orders.order_info.controller.model.RaldaviaDiscountPriceModel
import by.dorrinix.catalog.orders.order_info.controller.model.OrderInfoButtonModel
import by.dorrinix.catalog.orders.order_info.controller.model.OrderInfoFooterModel
import by.dorrinix.catalog.orders.order_info.controller.model.OrderInfoPriceModel
import by.dorrinix.catalog.orders.order_info.controller.model.OrderInfoPrimeInfoModel
import by.dorrinix.catalog.orders.order_info.controller.model.OrderInfoShopModel
import by.dorrinix.catalog.orders.order_info.controller.model.PaymentHeaderModel
import by.dorrinix.catalog.orders.order_info.controller.model.PaymentMethodModel
import by.dorrinix.catalog.orders.order_info.controller.model.PendingCreditModel
import by.dorrinix.catalog.orders.order_info.controller.model.PrimeReminderModel
import by.dorrinix.catalog.orders.order_info.controller.model.PromocodeDiscountPriceModel
import by.dorrinix.catalog.orders.order_info.controller.model.PurchasesMessageModel
import by.dorrinix.catalog.orders.order_info.controller.model.RepayModel
import by.dorrinix.catalog.orders.order_info.controller.model.RepayProgressModel
import by.dorrinix.catalog.orders.order_info.controller.model.SelfPickupModel
import by.dorrinix.catalog.orders.order_info.controller.model.StatusHistoryModel
import by.dorrinix.catalog.orders.order_info.controller.model.TaxFreeDisclaimerModel
import by.dorrinix.catalog.orders.order_info.controller.model.ThanksModel
import by.dorrinix.catalog.orders.order_info.controller.model.TotalCostModel
import by.dorrinix.catalog.ui.epoxy.models.ButtonModel
import by.dorrinix.catalog.ui.epoxy.models.ByPartsPriceModel
import by.dorrinix.catalog.ui.epoxy.models.ByPartsPromocodePriceModel
import by.dorrinix.catalog.ui.epoxy.models.ConfirmPriceModel
import by.dorrinix.catalog.ui.epoxy.models.DividerModel
import by.dorrinix.catalog.ui.epoxy.models.RaldaviaPriceModel
import by.dorrinix.catalog.ui.epoxy.models.PromocodePriceModel
import by.dorrinix.catalog.ui.epoxy.models.SeparatorModel
import cart.CartOrder
import com.airbnb.epoxy.EpoxyController
import delivery.DeliveryTextFormatter
import dimens.dpToPx
import functions.IndexedFunction
import money.formatAmount
import ordermodels.PaymentLinkModel
import ordermodels.PositionModel
import ordermodels.ReorderModel
import ordermodels.ReorderState
import ordermodels.ShopNameModel
import orderinfo.OrderInfoListener
import presenterevents.PresenterEvent
import shop.ShopWarrantyEntity
import space.SpaceModel
import status.CreditStatus
import status.OrderStatus
import status.PaymentStatus
import extensions.empty

/**
 * Keeps all screen state in plain fields and rebuilds the whole list from them on every build.
 * isGuestOrder is fixed for the instance: it picks the guest thanks banner, skips the
 * confirmed-payment section and replaces the delivery section with a guest footer.
 */
class OrderInfoController(
    private val context: Context,
    private val isGuestOrder: Boolean
) : EpoxyController() {

    /**
     * Every read in buildModels uses safe calls, so a build with no order still produces the fixed
     * skeleton with zero totals and empty strings. Assigning this field directly does not request
     * a rebuild; setCartOrder does.
     */
    @JvmField
    var cartOrder: CartOrder? = null
    /**
     * Can also be set through setListener, and neither path requests a build. Models given the
     * listener directly hold the value from build time, while the click lambdas read this field at
     * click time. onCancelOrder and restoreCheckout cast it to OrderInfoActivity, so it must be
     * that activity when either is called, or the cast throws.
     */
    @JvmField
    var listener: OrderInfoListener? = null
    /**
     * Reaches only the non-prime shop model.
     */
    private var shopWarrantyEntity: ShopWarrantyEntity? = null
    /**
     * Besides showing the thanks banner, this flag, together with needToShowRepay, controls the
     * top space. That space is built only when neither flag is set.
     */
    private var needToShowThanksMessage: Boolean = false
    /**
     * Written by setCartOrder and by setPaymentProgress, but the latter writes it only when given
     * a non-null value.
     */
    private var needToShowRepay: Boolean = false
    /**
     * Picks between the two repay models. Values 1 to 99 show the progress model. 0, 100 or
     * anything outside that range shows the full repay model.
     */
    private var paymentProgress: Int = 0
    /**
     * Passed into ReorderState. restoreCheckout raises it before it starts the restore stream.
     */
    private var reorderProgress: Boolean = false
    /**
     * Set from the progress argument of setCartOrder or from setCreditProgress. A value of exactly
     * 100 hides the pending credit model unless enablePendingCredit is set.
     */
    private var creditProgress: Int = 0
    /**
     * Shown as the progress state of the choose-partner model.
     */
    private var createCreditProgress: Boolean = false
    /**
     * Drives the button of the pending credit model, and keeps that model visible even when
     * creditProgress reaches 100.
     */
    private var enablePendingCredit: Boolean = false
    /**
     * When true, credit orders that are not pending skip the choose-partner model.
     */
    @JvmField
    var isTimerStop: Boolean = false

    /**
     * Does nothing without a listener. Otherwise it gathers the order key, the cancel type, the
     * soft-cancel verdict and the online-cancel flag, and opens the activity's cancel dialog with
     * them. The cancel type is always CANCEL here.
     */
    fun onCancelOrder() {
        val listener = listener
        if (listener != null) {
            // With no order, the dialog receives an empty key.
            val orderCodeSafe = cartOrder?.key ?: String.empty()
            val cancelType = CancelType.CANCEL
            val order = cartOrder
            // Soft cancel rules are as follows. by_parts needs an approved credit. A prepaid
            // online or raldavia order is refused while its payment is authorizing or its
            // authorization failed. Every other payment type allows it. No order means no soft
            // cancel.
            val isSoftCancelAllowed = if (order != null) {
                val paymentType = order.paymentType
                if (paymentType == "by_parts") {
                    order.creditData?.status == CreditStatus.APPROVED
                } else if (order.isPrepaid && (paymentType == "online" || paymentType == "raldavia")) {
                    // let reads paymentStatus once for both checks. Example: a prepaid online
                    // order in AUTHORIZING gives false, while the same order after authorization
                    // succeeds gives true.
                    order.paymentStatus.let { it != PaymentStatus.AUTH_FAILED && it != PaymentStatus.AUTHORIZING }
                } else {
                    true
                }
            } else {
                false
            }
            // Read straight from the order, independent of the soft-cancel verdict, and false when
            // there is no order.
            val isAllowCancelOnline = cartOrder?.isCancelOnlineAllowed == true

            (listener as OrderInfoActivity).showCancelDialog(orderCodeSafe, cancelType, isSoftCancelAllowed, isAllowCancelOnline)
        }
    }

    /**
     * Raises the reorder progress flag and rebuilds first, before the listener check, so the
     * reorder model shows progress at once. With a listener, it also tells the presenter's view
     * state to show progress. It then subscribes to a restore stream: the session observation is
     * flat-mapped into a restore request for orderKey, mapped to screen states, and handed to the
     * presenter's consumer.
     */
    fun restoreCheckout(orderKey: String) {
        setReorderProgress(true)
        val listener = listener
        if (listener != null) {
            val presenter = (listener as OrderInfoActivity).presenter
            presenter.viewState.showReorderProgress(true)
            val interactor = presenter.restoreFlowStateInteractor
            val restoreRequest = interactor.repository.observeSession()
                .flatMap(IndexedFunction(23, interactor, orderKey))
            // onErrorReturn turns a failure into a final state from RestoreCheckoutErrorMapper.
            // The consumer therefore sees an error as an ordinary emission, and the stream then
            // completes instead of signalling an error. startWith puts the source built from
            // RestoreCheckoutStartCallable ahead of all mapped states.
            val restoreStates = restoreRequest.map(RestoreCheckoutMapper.INSTANCE)
                .onErrorReturn(RestoreCheckoutErrorMapper.INSTANCE)
                .startWith(r20.n_2.fromCallable(RestoreCheckoutStartCallable.INSTANCE))
            // The stream is wrapped with the presenter's schedulers and observed on the given
            // scheduler before OrderInfoPresenterConsumer receives every state.
            val disposable = androidx.lifecycle.e_2.t(presenter.schedulers, restoreStates)
                .observeOn(q20.b_2.a())
                .subscribe(OrderInfoPresenterConsumer(presenter, 4))
            // The subscription goes to the presenter together with PresenterEvent.DESTROY.
            presenter.disposeOn(disposable, PresenterEvent.DESTROY)
        }
    }

    /**
     * Replaces all order-related state in one call, so a single rebuild follows instead of one per
     * field. The progress argument goes to creditProgress, not paymentProgress. Payment progress,
     * reorder progress and create-credit progress are kept as they were.
     */
    fun setCartOrder(
        cartOrder: CartOrder,
        shopWarrantyEntity: ShopWarrantyEntity?,
        needToShowThanksMessage: Boolean,
        needToShowRepay: Boolean,
        progress: Int,
        pendingCredit: Boolean,
        isTimerStop: Boolean
    ) {
        this.isTimerStop = isTimerStop
        this.cartOrder = cartOrder
        this.shopWarrantyEntity = shopWarrantyEntity
        this.needToShowThanksMessage = needToShowThanksMessage
        this.needToShowRepay = needToShowRepay
        this.creditProgress = progress
        this.enablePendingCredit = pendingCredit
        requestModelBuild()
    }

    /**
     * Stores the listener without a rebuild, so models that take the listener directly get it only
     * on the next build.
     */
    fun setListener(listener: OrderInfoListener) {
        this.listener = listener
    }

    /**
     * A null isNeedToShowRepay keeps the current repay flag. Example: setPaymentProgress(50, null)
     * with repay already on shows the progress model. setPaymentProgress(100, false) hides the
     * repay section.
     */
    fun setPaymentProgress(progress: Int, isNeedToShowRepay: Boolean?) {
        this.paymentProgress = progress
        if (isNeedToShowRepay != null) {
            this.needToShowRepay = isNeedToShowRepay
        }
        requestModelBuild()
    }

    /**
     * Each of these single-flag setters stores its value and rebuilds.
     */
    fun setReorderProgress(enable: Boolean) {
        reorderProgress = enable
        requestModelBuild()
    }

    fun setCreateCreditProgress(enable: Boolean) {
        createCreditProgress = enable
        requestModelBuild()
    }

    fun setCreditProgress(progress: Int) {
        creditProgress = progress
        requestModelBuild()
    }

    /**
     * Models appear on screen in the order they are added. Most order-specific IDs are the order
     * number's hash plus a fixed offset. For hash h, reorder is h+1, status history h+2, total
     * cost h+3, payment header h+4, payment method h+5, self pickup or delivery hint h+6,
     * purchases message h+7, prime reminder h+8 and footer h+9. The two h+6 models are never built
     * in the same pass. With no order, h is 0.
     */
    override fun buildModels() {
        if (needToShowThanksMessage) {
            // Guests get their own banner with no timer. For other users, only a prime order
            // enables and starts the timer.
            if (isGuestOrder) {
                val guestThanksModel = GuestThanksModel()
                guestThanksModel.id()
                add(guestThanksModel)
            } else {
                val thanksModel = ThanksModel()
                thanksModel.id()
                if (cartOrder?.isPrime() == true) {
                    thanksModel.enableTimer()
                    thanksModel.startTimer()
                }
                add(thanksModel)
            }
        }
        if (needToShowRepay) {
            // Example: paymentProgress 30 shows the card with a progress indicator. 0 or 100 shows
            // the full repay model with the order number, error message and listener.
            if (paymentProgress in 1..99) {
                val repayProgressModel = RepayProgressModel()
                repayProgressModel.id()
                repayProgressModel.paymentCard(cartOrder?.paymentCard)
                repayProgressModel.progress(paymentProgress)
                repayProgressModel.cardIcon(cartOrder?.price()?.cardIcon)
                add(repayProgressModel)
            } else {
                val repayModel = RepayModel()
                repayModel.id()
                repayModel.cardIcon(cartOrder?.price()?.cardIcon)
                repayModel.paymentMethod(cartOrder?.paymentMethod())
                repayModel.paymentCard(cartOrder?.paymentCard)
                repayModel.orderNumber(cartOrder?.orderNumber())
                repayModel.listener(listener)
                // Is false when the order or its card is missing, and when the card is not
                // verified.
                repayModel.isVerified(cartOrder?.paymentCard?.isVerified() == true)
                repayModel.errorMessage(cartOrder?.errorMessage())
                add(repayModel)
            }
        }
        // A credit order in PENDING shows the pending model unless progress has reached exactly
        // 100 with the button disabled. Example: progress 40 shows it, and progress 100 shows it
        // only with enablePendingCredit. Any other credit status shows the choose-partner model
        // while the timer is running.
        if (cartOrder?.isCredit() == true) {
            if (cartOrder?.credit()?.status == CreditStatus.PENDING) {
                if (creditProgress != 100 || enablePendingCredit) {
                    val pendingCreditModel = PendingCreditModel()
                    pendingCreditModel.id()
                    pendingCreditModel.creditProgress(creditProgress)
                    pendingCreditModel.showButton(enablePendingCredit)
                    add(pendingCreditModel)
                }
            } else if (!isTimerStop) {
                val choosePartnerModel = ChoosePartnerModel()
                choosePartnerModel.id()
                choosePartnerModel.credit(cartOrder?.credit())
                choosePartnerModel.listener(listener)
                choosePartnerModel.progress(createCreditProgress)
                add(choosePartnerModel)
            }
        } else if (cartOrder?.hasCredit() == true ||
            (cartOrder?.paymentMethod() == "by_parts" && cartOrder?.creditIssued == true)
        ) {
            val existedCreditModel = ExistedCreditModel()
            existedCreditModel.id()
            existedCreditModel.isInfoVisible(cartOrder?.creditIssued == true)
            add(existedCreditModel)
        }

        // Has the fixed ID 9. Its condition in the final call is true only when neither the thanks
        // banner nor the repay section was requested.
        val topSpaceModel = SpaceModel()
        topSpaceModel.id(9L)
        topSpaceModel.q()
        topSpaceModel.width = -1
        val topSpaceHeight = dpToPx(10.0f)
        topSpaceModel.q()
        topSpaceModel.height = topSpaceHeight
        topSpaceModel.q()
        topSpaceModel.backgroundColorRes = R.color.surfaceLevelL1
        topSpaceModel.c(this, !needToShowThanksMessage && !needToShowRepay)

        val reorderModel = ReorderModel()
        // The ID becomes 1 when there is no order or no order number.
        reorderModel.id((cartOrder?.orderNumber()?.hashCode() ?: 0) + 1L)
        val order = cartOrder
        // Combines the order, whether it can be reordered and the current progress, so toggling
        // reorderProgress alone changes the state this model receives.
        reorderModel.state(ReorderState(order, order?.canReorder() == true, reorderProgress))
        // The click goes back into this controller's restoreCheckout, not straight to the
        // listener.
        reorderModel.onReorderClick { orderKey -> restoreCheckout(orderKey) }
        add(reorderModel)

        val reorderDivider = DividerModel()
        reorderDivider.n("reorder_divider")
        // Follows the same canReorder check that feeds the reorder state.
        reorderDivider.c(this, cartOrder?.canReorder() == true)

        // The same string resource serves as both the ID source and the title.
        val statusHistoryHeader = PaymentHeaderModel()
        statusHistoryHeader.o(R.string.order_status_history)
        statusHistoryHeader.title(R.string.order_status_history)
        add(statusHistoryHeader)

        val statusHistoryModel = StatusHistoryModel()
        statusHistoryModel.id((cartOrder?.orderNumber()?.hashCode() ?: 0) + 2L)
        statusHistoryModel.isPaymentChangeable(cartOrder?.isPaymentChangeable == true)
        // Cancel links go to onLinkClick on whatever listener is set when the click happens.
        statusHistoryModel.onCancelClick { link -> listener?.onLinkClick(link) }
        statusHistoryModel.cartOrder(cartOrder)
        add(statusHistoryModel)

        // A payment link is shown only for online, raldavia and by_parts orders that carry a link.
        if ((cartOrder?.paymentMethod() == "online" ||
                cartOrder?.paymentMethod() == "raldavia" ||
                cartOrder?.paymentMethod() == "by_parts") &&
            cartOrder?.paymentLink != null
        ) {
            val paymentLinkModel = PaymentLinkModel()
            paymentLinkModel.id()
            paymentLinkModel.link(cartOrder?.paymentLink!!)
            paymentLinkModel.listener(listener)
            // Is treated as delivery when there is no pickup point, and as credit only for
            // by_parts.
            paymentLinkModel.isDelivery(cartOrder?.pickupPoint == null)
            paymentLinkModel.isPrime(cartOrder?.isPrime() == true)
            paymentLinkModel.isCredit(cartOrder?.paymentMethod() == "by_parts")
            add(paymentLinkModel)
        }
        // Compares with false, so a null order takes the prime branch and shows the prime shop
        // model with an empty order number.
        if (cartOrder?.isPrime() == false) {
            val shopModel = OrderInfoPriceModel()
            shopModel.o(cartOrder?.shop?.id)
            val shop = cartOrder?.shop
            shopModel.q()
            shopModel.shop = shop
            shopModel.applyShop()
            shopModel.orderStatus(cartOrder?.status())
            shopModel.shopWarrantyEntity(shopWarrantyEntity)
            shopModel.q()
            // The non-prime model takes its shop, status, warranty and two listener roles from the
            // order.
            shopModel.isForPrime = false
            shopModel.listener(listener)
            shopModel.warrantyListener(listener)
            add(shopModel)
        } else {
            val primeShopModel = OrderInfoShopModel()
            primeShopModel.id()
            primeShopModel.listener(listener)
            primeShopModel.orderNumber(cartOrder?.orderNumber() ?: String.empty())
            add(primeShopModel)
        }
        // This divider is built in every pass.
        val shopBottomDivider = DividerModel()
        shopBottomDivider.n("shop_bottom_divider")
        shopBottomDivider.d(this)

        // True for online, raldavia and by_parts only.
        val hasDataOnline = (cartOrder?.paymentMethod() == "online" ||
                cartOrder?.paymentMethod() == "raldavia" || cartOrder?.paymentMethod() == "by_parts")
        // hasDiscount only means the credit was issued. The discounted figures are used only when
        // the method is also online, raldavia or by_parts. Example: an issued by_parts credit
        // shows discountedTotal, while a cash order shows totalCost for both values.
        val hasDiscount = cartOrder?.creditIssued == true
        val totalCostModel = TotalCostModel()
        totalCostModel.id((cartOrder?.orderNumber()?.hashCode() ?: 0) + 3L)
        // A missing order or total falls back to 0.
        totalCostModel.totalCost(cartOrder?.totalCost ?: 0)
        totalCostModel.discountedTotalCost(
            if (hasDiscount && hasDataOnline) cartOrder?.price()?.discountedTotal ?: 0 else cartOrder?.totalCost ?: 0
        )
        totalCostModel.totalFormatted(cartOrder?.price()?.totalFormatted ?: String.empty())
        totalCostModel.currency(cartOrder?.price()?.currency ?: String.empty())
        totalCostModel.discountedTotalFormatted(
            (if (hasDiscount && hasDataOnline) {
                cartOrder?.price()?.discountedTotalFormatted()
            } else {
                cartOrder?.price()?.totalFormatted
            }) ?: String.empty()
        )
        totalCostModel.hasDiscount(hasDiscount && hasDataOnline)
        // Depends only on the method and on discountedTotal being exactly 0, not on hasDiscount. A
        // null discountedTotal does not trigger it.
        if (hasDataOnline && cartOrder?.price()?.discountedTotal == 0) {
            totalCostModel.showZeroPriceDiscounted()
        }
        add(totalCostModel)

        //Place positions
        val positionIndices = cartOrder?.positions?.indices ?: IntRange.EMPTY
        for (index in positionIndices) {
            val isFirst = index == 0
            val positionModel = PositionModel()
            // The ID is the position ID plus its index. Example: two positions that both have ID
            // 100 get IDs 100 and 101. A missing ID leaves just the index.
            positionModel.id((cartOrder?.positions?.get(index)?.id ?: 0L) + index)
            val position = cartOrder?.positions?.get(index)
            positionModel.q()
            positionModel.position = position
            positionModel.applyDefaults()
            positionModel.listener(listener)
            positionModel.q()
            // Every position except the first shows a divider above it. Stars are always off on
            // this screen.
            positionModel.showDivider = !isFirst
            positionModel.q()
            positionModel.showStar = false
            positionModel.isPrime(cartOrder?.positions?.get(index)?.isPrime() == true)
            positionModel.isPickup(cartOrder?.positions?.get(index)?.isPickup == true)
            positionModel.creditListener(listener)
            positionModel.sizeListener(listener)
            add(positionModel)
        }

        // Read once, and used for both the spacing choice and the shop name model.
        val shopName = cartOrder?.shopName()
        // A prime order gets the prime info block with its divider. Otherwise a non-empty shop
        // name gets a 24dp space and a separator with the fixed ID 1.
        if (cartOrder?.isPrime() == true) {
            val primeInfoModel = OrderInfoPrimeInfoModel()
            primeInfoModel.id()
            primeInfoModel.listener(listener)
            add(primeInfoModel)
            val primeDivider = DividerModel()
            primeDivider.n("orderRightsInformation_divider")
            add(primeDivider)
        } else if (!shopName.isNullOrEmpty()) {
            val shopNameSpace = SpaceModel()
            shopNameSpace.n("space_1")
            shopNameSpace.width(-1)
            shopNameSpace.height(dpToPx(24.0f))
            shopNameSpace.withoutBackground()
            add(shopNameSpace)
            val shopNameSeparator = SeparatorModel()
            shopNameSeparator.id(1L)
            add(shopNameSeparator)
        }
        // Checked separately from the branch above, so a prime order with a shop name shows both
        // the prime info and the shop name.
        if (!shopName.isNullOrEmpty()) {
            val shopNameModel = ShopNameModel()
            shopNameModel.id()
            shopNameModel.shopName(shopName)
            shopNameModel.d(this)
        }
        // Only confirmed orders of signed-in users get the payment section.
        if (cartOrder?.isConfirmed == true && !isGuestOrder) {
            val paymentSeparator = SeparatorModel()
            paymentSeparator.id(3L)
            add(paymentSeparator)
            // Set only by the online and raldavia branch below. It later picks the info icon for
            // tellenix orders, which only appear in the online and raldavia payment model.
            var isStatusShown = false
            // Each known method maps to a header text. Any other method gives null, and then no
            // payment header is added.
            val waitingConfirmPayment: CharSequence? = when (cartOrder?.paymentMethod()) {
                "terminal" -> context.getString(R.string.payment_confirm_other_credit_card)
                "cash" -> context.getString(R.string.payment_confirm_other_cash)
                "cashless" -> context.getString(R.string.payment_confirm_cashless)
                "for_national_goods" -> context.getString(R.string.payment_confirm_credit_for_national_goods)
                "by_parts" -> {
                    // Shows the credit terms name only when it is non-empty and the order status
                    // is active. Otherwise it uses the generic credit text.
                    StringBuilder().apply {
                        val linkCreditConditions = cartOrder?.credit()?.termsName
                        val allowShowNameOfTerms = linkCreditConditions != null &&
                                linkCreditConditions.isNotEmpty() && cartOrder?.status()?.isActive() == true

                        if (allowShowNameOfTerms) {
                            append(cartOrder?.credit()?.termsName)
                        } else {
                            append(context.getString(R.string.payment_confirm_credit))
                        }
                    }.toString()
                }
                "online", "raldavia" -> {
                    // Starts with the method label and may append a coloured payment status.
                    SpannableStringBuilder().apply {
                        if (cartOrder?.paymentMethod() == "online") {
                            append(context.getString(R.string.label_filter_product_offer_payment_online))
                        } else {
                            append(context.getString(R.string.order_info_payment_raldavia))
                        }

                        val paymentStatus = PaymentStatus.statusText(context, cartOrder?.paymentStatus)

                        val paymentStatusStyledString = SpannableString(paymentStatus).apply {
                            val color = PaymentStatus.statusColor(
                                context,
                                cartOrder?.paymentStatus,
                                cartOrder?.status(),
                                cartOrder?.isPrepaid == true,
                                cartOrder?.isPrime() == true
                            )
                            // The colour span covers the whole status text, and it is applied only
                            // to that copy, not to the label.
                            setSpan(ForegroundColorSpan(color), 0, paymentStatus.length, 0)
                        }

                        val isVisibilityMessage = PaymentStatus.isStatusVisible(
                            cartOrder?.paymentStatus,
                            cartOrder?.status(),
                            cartOrder?.isPrepaid == true,
                            cartOrder?.isPrime() == true
                        )

                        val cancel = cartOrder?.currentStatus
                        // Any of these four cancelled statuses suppresses both the status suffix
                        // and isStatusShown.
                        val isCanceled = cancel == OrderStatus.CANCELED_USER ||
                                cancel == OrderStatus.CANCELED_SHOP ||
                                cancel == OrderStatus.MODERATOR_CANCELED ||
                                cancel == OrderStatus.SYSTEM_CANCELED

                        // Example: a visible status on an order that is not cancelled sets this to
                        // true, and the tellenix info icon below then uses the silver variant.
                        isStatusShown = isVisibilityMessage && cartOrder != null && !isCanceled

                        // The status is appended only when it has text, the order is not cancelled
                        // and payment is not hidden. Since isPaymentHidden is compared with false,
                        // a missing order appends nothing.
                        if (paymentStatus.isNotEmpty()) {
                            if (cartOrder != null && !isCanceled && cartOrder?.isPaymentHidden() == false) {
                                append(" — ").append(paymentStatusStyledString)
                            }
                        }
                    }
                }
                else -> null
            }

            // Has ID h+4, and is added only when the method produced a header text.
            if (waitingConfirmPayment != null) {
                val paymentHeaderModel = PaymentHeaderModel()
                paymentHeaderModel.id((cartOrder?.orderNumber()?.hashCode() ?: 0) + 4L)
                paymentHeaderModel.q()
                paymentHeaderModel.text = waitingConfirmPayment
                add(paymentHeaderModel)
            }

            // Tax-free orders also get the disclaimer.
            if (cartOrder?.paymentMethod() == "for_national_goods") {
                val taxFreeDisclaimerModel = TaxFreeDisclaimerModel()
                taxFreeDisclaimerModel.id()
                add(taxFreeDisclaimerModel)
            }

            // Online and raldavia get the payment method model in the else branch. Other methods get
            // credit info for by_parts with known conditions, or an 8dp gap otherwise.
            if (cartOrder?.paymentMethod() != "online" && cartOrder?.paymentMethod() != "raldavia") {
                // by_parts credit info is built only when the credit has conditions. The payment
                // values with a promocode are added only when there is a promocode.
                if (cartOrder?.paymentMethod() == "by_parts" && cartOrder?.credit()?.conditions != null) {
                    val creditInfoModel = CreditInfoModel()
                    creditInfoModel.n("orderCreditInfo")
                    val conditions = cartOrder?.credit()?.conditions
                    creditInfoModel.q()
                    creditInfoModel.conditions = conditions
                    val monthlyPayment = cartOrder?.price()?.monthlyPayment
                    creditInfoModel.q()
                    creditInfoModel.monthlyPayment = monthlyPayment
                    creditInfoModel.expanded()
                    if (cartOrder?.promocode() != null) {
                        val monthlyPaymentWithPromocode = cartOrder?.price()?.monthlyPaymentWithPromocode
                        creditInfoModel.q()
                        creditInfoModel.monthlyPaymentWithPromocode = monthlyPaymentWithPromocode
                        val installmentPeriod = cartOrder?.price()?.installmentPeriod
                        creditInfoModel.q()
                        creditInfoModel.installmentPeriod = installmentPeriod
                    }
                    add(creditInfoModel)
                } else {
                    // Has the fixed ID 4 and is built through the same call pattern as the top
                    // space.
                    val paymentSpace = SpaceModel()
                    paymentSpace.id(4L)
                    paymentSpace.q()
                    paymentSpace.width = -1
                    val paymentSpaceHeight = dpToPx(8.0f)
                    paymentSpace.q()
                    paymentSpace.height = paymentSpaceHeight
                    paymentSpace.q()
                    paymentSpace.backgroundColorRes = R.color.surfaceLevelL1
                    paymentSpace.d(this)
                }
            } else {
                // Gets the card, the method and the price with ID h+5, and notes whether a
                // delivery promotion exists.
                val paymentMethodModel = PaymentMethodModel()
                paymentMethodModel.id((cartOrder?.orderNumber()?.hashCode() ?: 0) + 5L)
                val card = cartOrder?.paymentCard
                paymentMethodModel.q()
                paymentMethodModel.card = card
                val paymentMethod = cartOrder?.paymentMethod()
                paymentMethodModel.q()
                paymentMethodModel.paymentMethod = paymentMethod
                val price = cartOrder?.price()
                paymentMethodModel.q()
                paymentMethodModel.price = price
                // The bonus text is chosen in this order: bonuses used, then maximum cashback
                // (lowercased), then the amount to add.
                if (cartOrder?.isTellenix == true) {
                    paymentMethodModel.infoIcon(if (isStatusShown) R.drawable.ic_info_silver else R.drawable.ic_info_dark)
                    paymentMethodModel.listener(listener)
                    val bonusesText: String = if (cartOrder?.isBonusUsed() == true) {
                        context.getString(R.string.tellenix_confirm_use_bonus_money_general)
                    } else if (cartOrder?.hasMaxCashback() == true) {
                        context.getString(R.string.tellenix_max_cashback, formatAmount(cartOrder?.bonusAmount)).lowercase()
                    } else {
                        context.getString(R.string.tellenix_confirm_add_bonus_money, formatAmount(cartOrder?.bonusAmount))
                    }
                    paymentMethodModel.q()
                    paymentMethodModel.bonusesText = bonusesText
                }
                val hasDeliveryPromotion = cartOrder?.deliveryPromotion() != null
                paymentMethodModel.q()
                paymentMethodModel.hasDeliveryPromotion = hasDeliveryPromotion
                add(paymentMethodModel)

                // Retry is offered only for a confirmed, non-prepaid online or raldavia order whose
                // payment is still authorizing and whose card allows soft cancel.
                val shouldRetryPayment = (cartOrder?.paymentMethod() == "online" || cartOrder?.paymentMethod() == "raldavia") &&
                        cartOrder?.isPrepaid == false &&
                        cartOrder?.paymentCard?.isSoftCancelable == true &&
                        cartOrder?.paymentStatus == PaymentStatus.AUTHORIZING &&
                        cartOrder?.status() == OrderStatus.CONFIRMED

                // Changing the payment takes priority, so the retry button appears only when the
                // payment cannot be changed.
                if (cartOrder?.isPaymentChangeable == true) {
                    val changePaymentButton = ButtonModel()
                    changePaymentButton.n("change_payment")
                    changePaymentButton.q()
                    changePaymentButton.textRes = R.string.change_payment_bottom_navigation
                    changePaymentButton.q()
                    changePaymentButton.clickListener = { _ ->
                        listener?.onSelectPaymentMethodClick()
                    }
                    changePaymentButton.d(this)
                    // Tellenix orders also get a fill button after the change button.
                    if (cartOrder?.isTellenix == true) {
                        val fillButton = OrderInfoButtonModel()
                        fillButton.id()
                        fillButton.text(context.getString(R.string.tellenix_fill_button))
                        fillButton.onClick { link -> listener?.onLinkClick(link) }
                        add(fillButton)
                    }
                } else if (shouldRetryPayment) {
                    // Retry calls onResendCardClicked and uses the green style.
                    val repayButton = ButtonModel()
                    repayButton.n("repay")
                    repayButton.q()
                    repayButton.textRes = R.string.order_info_payment_fail_retry
                    repayButton.q()
                    repayButton.clickListener = { _ ->
                        listener?.onResendCardClicked()
                    }
                    repayButton.greenStyle()
                    repayButton.d(this)
                }

                // Has the fixed ID 7. Its condition is true only when the change or retry button
                // was built above.
                val buttonsSpace = SpaceModel()
                buttonsSpace.id(7L)
                buttonsSpace.q()
                buttonsSpace.width = -1
                val buttonsSpaceHeight = dpToPx(16.0f)
                buttonsSpace.q()
                buttonsSpace.height = buttonsSpaceHeight
                buttonsSpace.q()
                buttonsSpace.backgroundColorRes = R.color.surfaceLevelL1
                buttonsSpace.c(this, cartOrder?.isPaymentChangeable == true || shouldRetryPayment)
            }
        }
        // Has the fixed ID 5 and is added in every pass, before either the guest footer or the
        // delivery section.
        val deliverySeparator = SeparatorModel()
        deliverySeparator.id(5L)
        add(deliverySeparator)
        if (isGuestOrder) {
            val guestFooterModel = GuestFooterModel()
            guestFooterModel.id()
            add(guestFooterModel)
        } else {
            if (cartOrder?.isConfirmed == true) {
                // When the order has a delivery promotion amount, the order price's delivery price
                // is passed to the formatter and the header is highlighted. Otherwise null is
                // passed and the header is plain.
                val deliveryForLabel = cartOrder?.deliveryPromotion()?.price?.value?.amount()
                // A pickup point takes priority over the prime and regular delivery price texts.
                val deliveryText = if (cartOrder?.pickupPoint != null) {
                    DeliveryTextFormatter.formatPickup(
                        context,
                        cartOrder?.pickupPoint?.address,
                        cartOrder?.delivery()?.pickupTime()
                    )
                } else if (cartOrder?.isPrime() == true) {
                    DeliveryTextFormatter.formatDeliveryPrice(
                        context,
                        R.string.delivery_price_first_line_with_new_line_prime,
                        cartOrder?.delivery()?.price,
                        null,
                        if (deliveryForLabel != null) cartOrder?.price()?.deliveryPrice else null
                    )
                } else {
                    DeliveryTextFormatter.formatDeliveryPrice(
                        context,
                        R.string.delivery_price_first_line_with_new_line,
                        cartOrder?.delivery()?.price,
                        null,
                        if (deliveryForLabel != null) cartOrder?.price()?.deliveryPrice else null
                    )
                }
                val deliveryHeader = PaymentHeaderModel()
                deliveryHeader.n(deliveryText)
                deliveryHeader.q()
                deliveryHeader.text = deliveryText
                if (deliveryForLabel != null) {
                    deliveryHeader.highlighted()
                }
                add(deliveryHeader)
            } else {
                // Unconfirmed orders get only the generic delivery title.
                val deliveryHeader = PaymentHeaderModel()
                deliveryHeader.o(R.string.label_offer_delivery)
                deliveryHeader.title(R.string.label_offer_delivery)
                add(deliveryHeader)
            }

            // A pickup point shows the pickup model. Otherwise a delivery hint with dates and the
            // address is shown.
            if (cartOrder?.pickupPoint != null) {
                val selfPickupModel = SelfPickupModel()
                selfPickupModel.id((cartOrder?.orderNumber()?.hashCode() ?: 0) + 6L)
                selfPickupModel.deliveryTerms(cartOrder?.deliveryTerms)
                selfPickupModel.startDate(cartOrder?.delivery()?.startDate)
                selfPickupModel.endDate(cartOrder?.delivery()?.endDate)
                selfPickupModel.pickupPoint(cartOrder?.pickupPoint)
                selfPickupModel.listener(listener)
                add(selfPickupModel)
            } else {
                val startDate = cartOrder?.delivery()?.startDate
                val endDate = cartOrder?.delivery()?.endDate
                // Chosen in this order: the prime day range, then delivery days, then a start and
                // end date pair. When none applies, the text is null.
                val deliveryDaysMessage: String? = if (cartOrder?.isPrime() == true) {
                    context.getString(
                        R.string.delivery_full_formatted,
                        cartOrder?.primeDeliveryDays?.from,
                        cartOrder?.primeDeliveryDays?.to
                    )
                } else if (cartOrder?.delivery()?.days != null) {
                    DeliveryTextFormatter.formatDeliveryDays(context, cartOrder?.delivery()?.days)
                } else if (startDate != null && endDate != null) {
                    DeliveryTextFormatter.formatDeliveryDates(context, startDate, endDate)
                } else {
                    null
                }
                val hintDelivery = if (cartOrder?.isPrime() == true) {
                    R.string.hint_cart_prime_delivery
                } else {
                    R.string.hint_cart_delivery
                }
                val deliveryHintModel = DeliveryHintModel()
                deliveryHintModel.id((cartOrder?.orderNumber()?.hashCode() ?: 0) + 6L)
                deliveryHintModel.q()
                deliveryHintModel.text = deliveryDaysMessage
                deliveryHintModel.q()
                deliveryHintModel.hintRes = hintDelivery
                // A missing city or address is passed as an empty string.
                val fullAddress = DeliveryTextFormatter.formatAddress(
                    context,
                    cartOrder?.delivery()?.city ?: String.empty(),
                    cartOrder?.delivery()?.address() ?: String.empty()
                )
                deliveryHintModel.q()
                deliveryHintModel.address = fullAddress
                val deliveryTerms = cartOrder?.deliveryTerms
                deliveryHintModel.q()
                deliveryHintModel.deliveryTerms = deliveryTerms
                val alternativeHint = cartOrder?.delivery()?.alternativeHint()
                deliveryHintModel.q()
                deliveryHintModel.alternativeHint = alternativeHint
                add(deliveryHintModel)
            }
        }

        // Below, exactly one price model is always built. Each method splits into discount present
        // or absent, and the last two branches cover every non-raldavia method. The by_parts branches
        // must stay ahead of the generic non-raldavia ones, which would also match by_parts. With no
        // order, both the method and the discount are null, so the plain confirm price model is
        // built.
        val priceSeparator = SeparatorModel()
        // Has the fixed ID 6, and its colour differs from the other separators.
        priceSeparator.id(6L)
        priceSeparator.q()
        priceSeparator.colorRes = R.color.surfaceLevelL0Bg
        add(priceSeparator)

        // The first matching price model is shown
        if (cartOrder?.paymentMethod() == "raldavia" && cartOrder?.price()?.discount() != null) {
            val raldaviaDiscountPriceModel = RaldaviaDiscountPriceModel()
            raldaviaDiscountPriceModel.id()
            raldaviaDiscountPriceModel.price(cartOrder?.price())
            raldaviaDiscountPriceModel.hasDeliveryPromotion(cartOrder?.deliveryPromotion() != null)
            add(raldaviaDiscountPriceModel)
        } else if (cartOrder?.paymentMethod() == "by_parts" && cartOrder?.promocode() != null &&
            cartOrder?.price()?.discount() != null
        ) {
            val byPartsDiscountPriceModel = ByPartsDiscountPriceModel()
            byPartsDiscountPriceModel.id()
            byPartsDiscountPriceModel.price(cartOrder?.price())
            byPartsDiscountPriceModel.promocode(cartOrder?.promocode())
            byPartsDiscountPriceModel.discountMessage(context.getString(R.string.promocode_total_cost_discount_message_short))
            add(byPartsDiscountPriceModel)
        } else if (cartOrder?.paymentMethod() == "by_parts" && cartOrder?.price()?.discount() != null) {
            // by_parts with a discount but no promocode ends here.
            val byPartsTotalPriceModel = ByPartsTotalPriceModel()
            byPartsTotalPriceModel.id()
            byPartsTotalPriceModel.price(cartOrder?.price())
            add(byPartsTotalPriceModel)
        } else if (cartOrder?.paymentMethod() != "raldavia" && cartOrder?.promocode() != null &&
            cartOrder?.price()?.discount() != null
        ) {
            // The promocode discount model covers every non-raldavia method except by_parts, which
            // the branches above have already taken.
            val promocodeDiscountPriceModel = PromocodeDiscountPriceModel()
            promocodeDiscountPriceModel.id()
            promocodeDiscountPriceModel.price(cartOrder?.price())
            promocodeDiscountPriceModel.hasDeliveryPromotion(cartOrder?.deliveryPromotion() != null)
            promocodeDiscountPriceModel.promocode(cartOrder?.promocode())
            promocodeDiscountPriceModel.discountMessage(context.getString(R.string.promocode_total_cost_discount_message_short))
            add(promocodeDiscountPriceModel)
        } else if (cartOrder?.paymentMethod() != "raldavia" && cartOrder?.price()?.discount() != null) {
            val discountPriceModel = DiscountPriceModel()
            discountPriceModel.id()
            discountPriceModel.price(cartOrder?.price())
            discountPriceModel.hasDeliveryPromotion(cartOrder?.deliveryPromotion() != null)
            add(discountPriceModel)
        } else if (cartOrder?.paymentMethod() == "raldavia" && cartOrder?.price()?.discount() == null) {
            val raldaviaPriceModel = RaldaviaPriceModel()
            raldaviaPriceModel.n("confirmPrice")
            val price = cartOrder?.price()
            raldaviaPriceModel.q()
            raldaviaPriceModel.price = price
            raldaviaPriceModel.q()
            raldaviaPriceModel.showDivider = false
            raldaviaPriceModel.hasDeliveryPromotion(cartOrder?.deliveryPromotion() != null)
            add(raldaviaPriceModel)
        } else if (cartOrder?.paymentMethod() == "by_parts" && cartOrder?.promocode() != null &&
            cartOrder?.price()?.discount() == null
        ) {
            // Example: a by_parts order with a promocode and no discount fails the first six
            // checks, because they need either a discount or raldavia, and matches here.
            val byPartsPromocodePriceModel = ByPartsPromocodePriceModel()
            byPartsPromocodePriceModel.n("confirmPrice")
            val price = cartOrder?.price()
            byPartsPromocodePriceModel.q()
            byPartsPromocodePriceModel.price = price
            byPartsPromocodePriceModel.q()
            byPartsPromocodePriceModel.showDivider = false
            val promocode = cartOrder?.promocode()
            byPartsPromocodePriceModel.q()
            byPartsPromocodePriceModel.promocode = promocode
            val discountMessage = context.getString(R.string.promocode_total_cost_discount_message_short)
            byPartsPromocodePriceModel.q()
            byPartsPromocodePriceModel.discountMessage = discountMessage
            add(byPartsPromocodePriceModel)
        } else if (cartOrder?.paymentMethod() == "by_parts" && cartOrder?.price()?.discount() == null) {
            val byPartsPriceModel = ByPartsPriceModel()
            byPartsPriceModel.n("confirmPrice")
            val price = cartOrder?.price()
            byPartsPriceModel.q()
            byPartsPriceModel.price = price
            byPartsPriceModel.q()
            byPartsPriceModel.showDivider = false
            add(byPartsPriceModel)
        } else if (cartOrder?.paymentMethod() != "raldavia" && cartOrder?.promocode() != null &&
            cartOrder?.price()?.discount() == null
        ) {
            val promocodePriceModel = PromocodePriceModel()
            promocodePriceModel.n("confirmPrice")
            val price = cartOrder?.price()
            promocodePriceModel.q()
            promocodePriceModel.price = price
            promocodePriceModel.q()
            promocodePriceModel.showDivider = false
            val promocode = cartOrder?.promocode()
            promocodePriceModel.q()
            promocodePriceModel.promocode = promocode
            val discountMessage = context.getString(R.string.promocode_total_cost_discount_message_short)
            promocodePriceModel.q()
            promocodePriceModel.discountMessage = discountMessage
            add(promocodePriceModel)
        } else if (cartOrder?.paymentMethod() != "raldavia" && cartOrder?.price()?.discount() == null) {
            // Reached by any non-raldavia order with no discount and no promocode, including when
            // there is no order at all.
            val confirmPriceModel = ConfirmPriceModel()
            confirmPriceModel.n("confirmPrice")
            val price = cartOrder?.price()
            confirmPriceModel.q()
            confirmPriceModel.price = price
            confirmPriceModel.q()
            confirmPriceModel.showDivider = false
            add(confirmPriceModel)
        }

        // Each closing block is added only when the order asks for it. Purchase message links go
        // through onLinkClick.
        if (cartOrder?.showPurchasesMessage() == true) {
            val purchasesMessageModel = PurchasesMessageModel()
            purchasesMessageModel.id((cartOrder?.orderNumber()?.hashCode() ?: 0) + 7L)
            purchasesMessageModel.onClick { link -> listener?.onLinkClick(link) }
            add(purchasesMessageModel)
        }

        if (cartOrder?.showPrimeReminder() == true) {
            val primeReminderModel = PrimeReminderModel()
            primeReminderModel.id((cartOrder?.orderNumber()?.hashCode() ?: 0) + 8L)
            primeReminderModel.listener(listener)
            add(primeReminderModel)
        }

        // The footer is always added last, and shows the partner message only when the order marks
        // it visible.
        val footerModel = OrderInfoFooterModel()
        footerModel.id((cartOrder?.orderNumber()?.hashCode() ?: 0) + 9L)
        footerModel.listener(listener)
        footerModel.showMessage(cartOrder?.isPartnerMessageVisible == true)
        add(footerModel)
    }
}
