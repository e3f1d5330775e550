/*
 * Holds the raldavia payment step's state: cards filtered from the payment cache, the stored
 * payment, payment type options, the raldavia price and the selected mode. loadPaymentState reads
 * the checkout store once the cache is loaded, restores or defaults a card selection and pushes
 * everything to the view. updateSelection re-marks cards after a user choice. The fragment reads
 * cards and checkoutStore2 directly and calls doUpdateState from onNext. Every card change builds
 * a new list of copies and then swaps it into cards.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia

import app.cart.mapping.CreditCardMapper
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.payment.PaymentGroup
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.CreditCardInteractor
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import by.dorrinix.catalog.screen.checkout.checkout_payment.base.BaseCheckoutPaymentPresenter
import paymentcache.PaymentCache
import checkout.state.CheckoutFlowStateHolder
import collectionutils.replace
import u7.CreditCardEntity
import app.credit.CreditPaymentType
import events.ClearErrors
import events.StateUpdated
import moxy.InjectViewState
import payment.PaymentKeyProvider
import eventbus.EventBus
import app.rx.SchedulerProvider

@InjectViewState
class RaldaviaPaymentPresenter(
    val checkoutStore2: CheckoutFlowStateHolder,
    checkoutFlowStateInteractor: CheckoutStateInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val cardsState: PaymentCache,
    val cardSaver: PaymentKeyProvider,
    internal val interactor: CreditCardInteractor
) : BaseCheckoutPaymentPresenter<RaldaviaPaymentView>(
    checkoutStore2,
    checkoutFlowStateInteractor,
    schedulerProvider,
    cardsState,
    2
) {
    private var payment: CheckoutFlowStatePayment? = null
    private var paymentTypes: PaymentTypes? = null
    private var raldaviaPrice: RaldaviaPriceContainer? = null

    private var selectedMode: CreditPaymentType? = null
    internal var selectedCardId: String? = null

    val cards = ArrayList<CreditCardEntity>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val disposable = EventBus.publisher
            .subscribe { }
        addDisposableForEvent(disposable, 1)

        // When the card cache is not loaded yet, only errors are cleared and no payment data is
        // shown.
        if (cardsState.loaded) {
            loadPaymentState()
        } else {
            EventBus.post(ClearErrors())
        }
    }

    /**
     * Drops the chosen mode and resets controls, progress and errors; the card list is left
     * unchanged.
     */
    fun resetState() {
        selectedMode = null
        viewState.setControlsState(false, true)
        viewState.setProgressVisible(false)
        EventBus.post(ClearErrors())
    }

    /**
     * A card is marked only when the mode is null. With mode null and card "a", card "a" becomes
     * selected and the rest are cleared. With ADD_CREDIT_CARD, all cards are cleared and the
     * stored payment is reset to null type and null card.
     */
    fun updateSelection(mode: CreditPaymentType?, card: String?) {
        this.selectedMode = mode
        if (mode == CreditPaymentType.ADD_CREDIT_CARD) {
            checkoutStore2.update(
                checkoutStore2.state.copy(payment = CheckoutFlowStatePayment(null, null))
            )
        }
        val newList = ArrayList<CreditCardEntity>()
        cards.forEach {
            if (it.id == card && selectedMode == null) {
                newList.add(it.copy(isSelected = true))
            } else {
                newList.add(it.copy(isSelected = false))
            }
        }
        newList.replace(cards)

        // The last argument is true when the raldavia total differs from the regular total. Two null
        // amounts compare equal and give false.
        val state = checkoutStore2.state
        // The payment field comes from the last loadPaymentState, and resetUi is always false
        // here.
        viewState.showPaymentData(
            cards,
            payment,
            paymentTypes,
            selectedMode,
            raldaviaPrice,
            false,
            state.totalRegularPrice?.amount != state.raldaviaPrice?.amount
        )
    }

    fun loadPaymentState() {
        val state = checkoutStore2.state
        // A non-empty constraint on the first raldavia method means raldavia cannot be used. The error
        // is shown and no cards are loaded.
        val constraints = state.paymentGroups
            ?.firstOrNull { it.name == PaymentGroup.Keys.RALDAVIA }
            ?.methods?.firstOrNull()?.constraints?.firstOrNull { it.isNotEmpty() }
        // For example, if the first method's constraints are "" and "limit", "limit" is shown as
        // the card error.
        if (constraints != null) {
            viewState.showTotalPrice(null, "")
            viewState.showCardError(constraints)
            return
        }
        // Only cards that pass the raldavia filter enter cards.
        CreditCardMapper.filterRaldaviaCards(cardsState.cards).replace(cards)
        payment = state.payment
        paymentTypes = state.paymentTypeOptions
        // The promotion raldavia price applies only to courier delivery
        raldaviaPrice = if (state.deliveryPromotion?.totalInstallmentPrices?.raldaviaPrice != null &&
            state.deliveryType == DeliveryType.COURIER
        ) {
            state.deliveryPromotion?.totalInstallmentPrices?.raldaviaPrice
        } else {
            state.raldaviaPrice
        }

        // The stored card is restored as selected only when the stored payment type is "raldavia".
        val cardId = payment?.cardId
        // With no stored card id, the selection flags from the cache are kept as they are.
        if (cardId != null) {
            val newCards = ArrayList<CreditCardEntity>()
            cards.forEach {
                if (it.id == cardId &&
                    payment?.type == "raldavia"
                ) {
                    newCards.add(it.copy(isSelected = true))
                } else {
                    newCards.add(it.copy(isSelected = false))
                }
            }
            newCards.replace(cards)
        }

        // When no card is selected, the first card is chosen, so cards A and B with no selection
        // become A selected.
        if (cards.isNotEmpty() && cards.none { it.isSelected }) {
            cards[0] = cards.first().copy(isSelected = true)
        }

        // Add-card mode is kept or entered only when raldavia is allowed and there are no cards or
        // add-card was already chosen. In every other case the mode is null.
        selectedMode = if (paymentTypes?.raldavia == true &&
            (cards.isEmpty() || selectedMode == CreditPaymentType.ADD_CREDIT_CARD)
        ) {
            CreditPaymentType.ADD_CREDIT_CARD
        } else {
            null
        }

        // This value is passed in the resetUi position of showPaymentData, so the view resets
        // unless add-card mode is on; showBigPrice fills the showClearPrice position.
        val showClearPrice = selectedMode != CreditPaymentType.ADD_CREDIT_CARD
        updateTotalPrice()
        EventBus.post(StateUpdated())
        val showBigPrice = state.totalRegularPrice?.amount != state.raldaviaPrice?.amount
        viewState.showPaymentData(
            cards, payment, paymentTypes, selectedMode, raldaviaPrice, showClearPrice, showBigPrice
        )
    }

    companion object {
        @JvmStatic
        fun resetView(presenter: RaldaviaPaymentPresenter) {
            presenter.viewState.showError(null as Throwable?)
            presenter.viewState.setProgressVisible(false)
            presenter.viewState.setControlsState(false, true)
        }
    }
}
