/*
 * Drives the checkout diff screen. loadInitialData either shows the critical error passed in from
 * the intent, or reads the stored flow state. In the second case it sets the stored prices beside
 * the diff in actualValues, pushes current and previous delivery, product, total and monthly
 * amounts to the view, and loads the card for debit or raldavia payments. updateFlowState sends a
 * model to the interactor and merges the user's earlier choices back into the reply. It saves that
 * state, then either opens the prime delivery screen or creates the order. Each request runs on
 * io, is delivered on ui and wrapped in Lce, and is disposed on Lifecycle.DESTROY.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CartOrderInteractor
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutDiffPresenter
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.screen.checkout.checkout_address.UserAddressInteractor
import by.dorrinix.core.network.Lce
import app.order.product.OrderTotalPrice
import app.checkout.state.CheckoutFlowStateModelEntity
import checkout.state.CheckoutFlowStateHolder
import u7.CreditCardEntity
import app.cart.mapping.CartOrderMapper
import app.cart.mapping.DeliveryTypeLabels
import moxy.InjectViewState
import cart2.CartOrderEntity
import price.util.PriceUtils.Companion.formatDeliveryPrice
import price.util.PriceUtils.Companion.formatPriceByn
import price.util.PriceUtils.Companion.formatPriceString
import price.util.PriceUtils.Companion.formatMultipliedPrice
import price.util.PriceUtils.Companion.sumPrices
import app.rx.SchedulerProvider

@InjectViewState
class CheckoutDiffPresenter(
    internal val schedulers: SchedulerProvider,
    internal val checkoutFlowStateInteractor: CheckoutStateInteractor,
    internal val checkoutAddressInteractor: UserAddressInteractor,
    private val createOrderInteractor: CartOrderInteractor,
    internal val flowStateHolder: CheckoutFlowStateHolder,
    cartOrderMapper: CartOrderMapper,
    private val tempUserModel: AccountModel,
    private val creditCardsInteractor: CreditCardsInteractor,
    private val orderFormatter: DeliveryTypeLabels
) : BaseCheckoutDiffPresenter<CheckoutDiffView>(cartOrderMapper) {

    /**
     * The activity sets this from its CREDIT_CARD extra, and the card load in loadInitialData
     * overwrites it. It is passed on to showCheckoutState, showOrder and showDelivery.
     */
    var selectedCreditCard: CreditCardEntity? = null

    /**
     * Lce.Progress is emitted first and then Data or Error. The subscriber ignores Progress, and
     * because onErrorReturn turns failures into Lce.Error, the subscriber never receives onError.
     */
    override fun updateFlowState(model: CheckoutFlowStateModel) {
        checkoutFlowStateInteractor.updateCheckoutState(model)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<Lce<CheckoutFlowStateModelEntity>> { Lce.Data(CheckoutFlowStateModelEntity::class.java, it) }
            .onErrorReturn { Lce.Error(it, CheckoutFlowStateModelEntity::class.java) }
            .startWith(Lce.Progress(CheckoutFlowStateModelEntity::class.java))
            .subscribe { result ->
                if (result is Lce.Error<*>) {
                    handleError(result.error)
                } else if (result is Lce.Data<*>) {
                    val data = result.data as CheckoutFlowStateModelEntity
                    // Keep the user's choices made on the previous steps in the refreshed state
                    val address = checkoutFlowState.address
                    val options = checkoutFlowState.primePaymentTypes
                    val deliveryDate = checkoutFlowState.timeSlot
                    val point = checkoutFlowState.point
                    val userInfo = checkoutFlowState.contacts
                    val newState = data.copy(
                        primePaymentTypes = options,
                        point = point,
                        address = address,
                        contacts = userInfo,
                        timeSlot = deliveryDate
                    )
                    // Saving comes before the isPrime check, so that check reads the state holder
                    // after this save.
                    flowStateHolder.save(newState)

                    // This is read from the merged state before the order is created, and sent as
                    // isRaldavia. A missing payment counts as false.
                    val verificationValueRequired = newState.payment?.verificationValueRequired ?: false
                    if (flowStateHolder.state.isPrime) {
                        // No order is created on the prime path; the selected card is only handed
                        // to the next screen.
                        viewState.showDelivery(selectedCreditCard)
                    } else {
                        // The nested request is also tied to DESTROY, so disposing on destroy
                        // stops it even after the outer request has finished.
                        createOrderInteractor.createOrder()
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.ui())
                            .map<Lce<CartOrderEntity>> { Lce.Data(CartOrderEntity::class.java, it) }
                            .onErrorReturn { Lce.Error(it, CartOrderEntity::class.java) }
                            .startWith(Lce.Progress(CartOrderEntity::class.java))
                            .subscribe { order ->
                                if (order is Lce.Error<*>) {
                                    handleError(order.error)
                                } else if (order is Lce.Data<*>) {
                                    viewState.showOrderCreated((order.data as CartOrderEntity).key, false, verificationValueRequired)
                                }
                            }
                            .also { addDisposableForEvent(it, Lifecycle.DESTROY) }
                    }
                }
            }
            .also { addDisposableForEvent(it, Lifecycle.DESTROY) }
    }

    override fun loadInitialData() {
        if (orderDetails == null) {
            // rebuildProducts runs before the position loop below reads products, so the loop sees
            // products built from this state.
            checkoutFlowState = flowStateHolder.state
            rebuildProducts()

            val flowState = checkoutFlowState as CheckoutFlowStateModelEntity
            val diff = flowState.actualValues

            // Delivery: current amount and the previous one, if it has changed
            val newDeliveryAmount = diff?.deliveryPrice?.amount
            val deliveryPrice = flowState.deliveryPrice
            val promotion = flowState.deliveryPromotion
            val deliveryAmount: String?
            val oldDeliveryAmount: String?
            if (newDeliveryAmount != null) {
                deliveryAmount = newDeliveryAmount
                oldDeliveryAmount = if (promotion != null) {
                    promotion.deliveryPrice?.amount ?: deliveryPrice?.amount
                } else {
                    deliveryPrice?.amount
                }
            } else {
                deliveryAmount = promotion?.deliveryPrice?.amount ?: deliveryPrice?.amount
                oldDeliveryAmount = null
            }

            val positionPrices = diff?.positions
            val newPrices = ArrayList<String?>()
            val oldPrices = ArrayList<String?>()

            val payment = flowState.payment
            val raldavia = flowState.installmentInfo
            // The term comes from the payment's by-parts term first, then the diff's raldavia, then
            // the promotion's installment, then the stored raldavia.
            val raldaviaTerm = if (payment?.byParts?.term != null) {
                payment.byParts?.term
            } else if (diff?.installmentInfo?.term != null) {
                diff.installmentInfo?.term
            } else if (promotion?.installmentInfo?.term != null) {
                promotion.installmentInfo?.term
            } else {
                raldavia?.term
            }

            val monthlyAmount: String?
            val oldMonthlyAmount: String?
            if (payment?.type == "by_parts") {
                if (diff?.payment?.byParts?.monthlyPayment?.amount != null) {
                    monthlyAmount = diff.payment?.byParts?.monthlyPayment?.amount
                    oldMonthlyAmount = payment.byParts?.monthlyPayment?.amount
                } else {
                    monthlyAmount = payment.byParts?.monthlyPayment?.amount
                    oldMonthlyAmount = null
                }
            } else if (diff?.installmentInfo != null) {
                monthlyAmount = diff.installmentInfo?.perMonthPayment?.amount
                oldMonthlyAmount = if (promotion?.installmentInfo != null) {
                    promotion.installmentInfo?.perMonthPayment?.amount
                } else {
                    raldavia?.perMonthPayment?.amount
                }
            } else {
                monthlyAmount = promotion?.installmentInfo?.perMonthPayment?.amount
                    ?: raldavia?.perMonthPayment?.amount
                oldMonthlyAmount = null
            }

            // Positions whose price has changed are keyed by their index
            var productsCount = 0
            // Example: quantities 2 and 1 give productsCount 3. If positions holds key "0",
            // position 0's new price comes from formatMultipliedPrice with 2 and the diff's price,
            // and its old price is oldTotalPrice. Position 1 adds its totalPrice to both lists.
            for (i in 0 until products.size) {
                val product = products[i]
                productsCount += product.quantity
                // Keys are position indices written as strings, so a diff entry is matched to the
                // product at the same index in products.
                if (positionPrices != null && positionPrices.containsKey(i.toString())) {
                    oldPrices.add(product.oldTotalPrice)
                    newPrices.add(formatMultipliedPrice(product.quantity, positionPrices[i.toString()]?.price?.amount))
                } else {
                    newPrices.add(product.totalPrice)
                    oldPrices.add(product.totalPrice)
                }
            }

            val productsSum = sumPrices(newPrices)
            // An old product sum exists only when the diff lists at least one position; a null or
            // empty map gives null.
            val oldProductsSum = if (positionPrices != null && positionPrices.isNotEmpty()) {
                sumPrices(oldPrices)
            } else {
                null
            }
            val totalSum = sumPrices(listOf(deliveryAmount ?: "", productsSum))
            // An old total is built when either old part exists, and the missing part falls back
            // to the current one. Example: old delivery 3.00 with unchanged products gives 3.00
            // plus the current product sum.
            val oldTotalSum = if (!oldDeliveryAmount.isNullOrEmpty() || !oldProductsSum.isNullOrEmpty()) {
                sumPrices(listOf(oldDeliveryAmount ?: deliveryAmount ?: "", oldProductsSum ?: productsSum))
            } else {
                null
            }

            val countLabel = orderFormatter.getProductSummary(productsCount)
            val context = orderFormatter.context
            price = OrderTotalPrice(
                productsCount = productsCount,
                productsCountFormatted = countLabel,
                productsPrice = formatPriceString(context, productsSum),
                productsOldPrice = oldProductsSum?.let { formatPriceByn(context, it) },
                deliveryPrice = deliveryAmount,
                deliveryPriceFormatted = formatDeliveryPrice(context, deliveryAmount),
                deliveryOldPrice = oldDeliveryAmount?.let { formatPriceByn(context, it) },
                orderTotalPrice = formatPriceByn(context, totalSum),
                orderOldTotalPrice = oldTotalSum?.let { formatPriceByn(context, it) },
                raldaviaTerm = raldaviaTerm,
                raldaviaTermFormatted = context.getString(R.string.raldavia_total_months, raldaviaTerm ?: 1),
                monthPayment = formatPriceByn(context, monthlyAmount),
                oldMonthPayment = oldMonthlyAmount?.let { formatPriceByn(context, it) }
            )

            // price was assigned just above, so the non-null assertion holds here.
            viewState.showCheckoutState(
                checkoutFlowState as CheckoutFlowStateModelEntity,
                products,
                price!!,
                selectedCreditCard
            )

            // The card is only loaded for payments flagged isDebitOrRaldavia. A null cardId is
            // passed as an empty string. Only Data is handled, so on an error selectedCreditCard
            // keeps its earlier value and the view is not updated.
            if (checkoutFlowState.payment?.isDebitOrRaldavia == true) {
                val cardId = checkoutFlowState.payment?.cardId
                creditCardsInteractor.loadCreditCardInfo(cardId.orEmpty())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .map<Lce<CreditCardEntity>> { Lce.Data(CreditCardEntity::class.java, it) }
                    .onErrorReturn { Lce.Error(it, CreditCardEntity::class.java) }
                    .startWith(Lce.Progress(CreditCardEntity::class.java))
                    .subscribe { card ->
                        if (card is Lce.Data<*>) {
                            selectedCreditCard = card.data as CreditCardEntity?
                            viewState.showOrder(selectedCreditCard)
                        }
                    }
                    .also { addDisposableForEvent(it, Lifecycle.DESTROY) }
            }
        } else {
            // On this branch no prices are computed; the DiffStep and note from the intent go
            // straight to the view.
            viewState.showCriticalError(orderDetails!!, note)
        }
    }
}
