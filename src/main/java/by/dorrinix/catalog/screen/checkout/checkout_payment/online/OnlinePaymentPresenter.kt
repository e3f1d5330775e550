package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import app.checkout.state.CheckoutFlowStateModelEntity
import app.credit.CreditPaymentType
import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.CreditCardInteractor
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import by.dorrinix.catalog.core.interactor.GetTallaZaInteractor
import by.dorrinix.catalog.core.interactor.TellenixBalanceInteractor
import by.dorrinix.catalog.core.mapping.entity.tellenix.TellenixBalanceEntity
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import by.dorrinix.catalog.screen.checkout.checkout_payment.base.BaseCheckoutPaymentPresenter
import checkout.state.CheckoutFlowStateHolder
import eventbus.EventBus
import events.ClearErrors
import lists.replaceAll
import moxy.InjectViewState
import paymentcache.PaymentCache
import payment.PaymentKeyProvider
import timber.log.Timber
import u7.CreditCardEntity

/**
 * Online (card) payment step of the signed-in checkout: the saved cards, the tellenix card with its
 * bonus balance, the "create a tellenix card" banner and adding a new card. Built per
 * OnlinePaymentFragment scope (app/di/onlinepayment).
 */
@InjectViewState
class OnlinePaymentPresenter(
    val checkoutStore: CheckoutFlowStateHolder,
    checkoutFlowStateInteractor: CheckoutStateInteractor,
    schedulers: SchedulerProvider,
    private val paymentCache: PaymentCache,
    /** Fetches the gateway's public key the new card is encrypted with. */
    val authHelper: PaymentKeyProvider,
    val addCreditCardInteractor: CreditCardInteractor,
    private val creditCardsInteractor: CreditCardsInteractor,
    private val getTallaZaInteractor: GetTallaZaInteractor,
    private val tellenixBalanceInteractor: TellenixBalanceInteractor,
) : BaseCheckoutPaymentPresenter<OnlinePaymentView>(
    checkoutStore,
    checkoutFlowStateInteractor,
    schedulers,
    paymentCache,
    // payment screen type code handed to the base presenter
    1
) {

    /**
     * The tellenix card and what the payment list shows for it. useBonus is the user's "pay with
     * bonus" switch; available is false while the card cannot be paid with.
     */
    data class TellenixData(
        val tellenix: CreditCardEntity? = null,
        val useBonus: Boolean = false,
        val available: Boolean? = null,
        val balance: TellenixBalanceEntity? = null,
        val cashback: String? = null,
    )

    /** The card the tellenix bonus is spent from. */
    class CardStorage(var cardId: String? = null)

    val cardStorage = CardStorage()

    var tellenixData = TellenixData()

    /** Saved cards, the tellenix card left out; the fragment replaces them on submit. */
    val cards = ArrayList<CreditCardEntity>()

    var payment: CheckoutFlowStatePayment? = null
    var paymentTypes: PaymentTypes? = null
    var selectedPaymentType: CreditPaymentType? = null

    /** Set when the user is known but has no (working) tellenix card: the create banner shows. */
    var isTellenixNotFound: Boolean = false
    var tellenixCardStatus: TelleNixCardStatus? = null

    /** The id of the card just added, selected once the card list is reloaded. */
    var pendingCardId: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val state = checkoutStore.state
        payment = state.payment
        paymentTypes = state.paymentTypeOptions
        tellenixData = tellenixData.copy(
            useBonus = state.payment?.tellenix?.useLoyaltyPoints == true,
            cashback = state.cashbackValue,
        )
        loadCards()
        loadTallaZa()
    }

    /** Loads the user's cards; the tellenix card goes to tellenixData, the others to cards. */
    private fun loadCards() {
        viewState.showTellenixLoading()
        val disposable = creditCardsInteractor.loadCreditCards()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ loaded ->
                val tellenix = loaded.firstOrNull { it.isTellenix }
                replaceAll(loaded.filter { !it.isTellenix }, cards)
                tellenixData = tellenixData.copy(tellenix = tellenix)
                // The card just added becomes the selection.
                val newCardId = pendingCardId
                if (newCardId != null && cards.any { it.id == newCardId }) {
                    pendingCardId = null
                    selectCard(null, newCardId)
                } else {
                    restoreSelection()
                }
                EventBus.post(ClearErrors())
                updateState()
            }, { error ->
                Timber.e(error)
                viewState.showTellenixError(error)
            })
        addDisposable(disposable, 1)
    }

    /** Reloads the cards after a card was added or a tellenix card created. */
    fun refreshCards() {
        paymentCache.cards.clear()
        paymentCache.loaded = false
        loadCards()
        refreshTallaZa()
    }

    /** First look-up of the user's tellenix card. */
    private fun loadTallaZa() {
        val disposable = getTallaZaInteractor.getTallaZa()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(TellenixStatusHandler(this), TellenixNotFoundStateHandler(this))
        addDisposable(disposable, 1)
    }

    /** Look-up of the tellenix card again, refreshing only the banner. */
    private fun refreshTallaZa() {
        val disposable = getTallaZaInteractor.getTallaZa()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(TellenixStatusUpdateHandler(this), TellenixNotFoundErrorHandler(this))
        addDisposable(disposable, 1)
    }

    /** Loads the tellenix balances (bonus to spend, amounts missing) shown on the tellenix row. */
    fun loadTellenixBalance() {
        val disposable = tellenixBalanceInteractor.getTellenixBalance()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ balance ->
                tellenixData = tellenixData.copy(balance = balance)
                showPayments(false)
            }, { error ->
                Timber.e(error)
                viewState.showTellenixError(error)
            })
        addDisposable(disposable, 1)
    }

    /** Shows the create-tellenix banner and the payment list. */
    fun updateState() {
        updateTallaZa(false)
        updatePayment(selectedPaymentType)
        showPayments(false)
    }

    /**
     * Shows the create-tellenix banner while the user has no working tellenix card, else hides it.
     * withUpdate rebuilds the list at once.
     */
    fun updateTallaZa(withUpdate: Boolean) {
        val state = checkoutStore.state
        tellenixData = tellenixData.copy(
            available = tellenixCardStatus?.let { it == TelleNixCardStatus.ACTIVE },
            cashback = state.cashbackValue,
        )
        if (isTellenixNotFound) {
            viewState.showTellenixBanner(
                state.cashbackPercent,
                state.cashbackValue,
                state.isMaxCashback,
                tellenixCardStatus == TelleNixCardStatus.FAILED,
                withUpdate,
                state.deliveryPromotion != null,
            )
        } else {
            viewState.showTellenixBanner(null, null, false, false, withUpdate, false)
        }
    }

    /**
     * Selects a way to pay: a payment type (add card, tellenix card) with no card, or a saved card
     * by id with no type.
     */
    fun selectCard(paymentType: CreditPaymentType?, cardId: String?) {
        selectedPaymentType = paymentType
        val selected = ArrayList<CreditCardEntity>()
        for (card in cards) {
            selected.add(card.copy(isSelected = paymentType == null && card.id == cardId))
        }
        replaceAll(selected, cards)
        if (paymentType == CreditPaymentType.ADD_CREDIT_CARD) {
            // Adding a card drops the stored card, so no earlier choice is kept.
            checkoutStore.update(checkoutStore.state.copy(payment = CheckoutFlowStatePayment("online", null)))
            payment = checkoutStore.state.payment
        }
        updatePayment(paymentType)
    }

    /** Updates the total shown for the chosen card or payment type. */
    fun updatePayment(paymentType: CreditPaymentType?) {
        updateTotalPrice(
            this,
            creditCard = if (paymentType == CreditPaymentType.TELLENIX_CARD) tellenixData.tellenix else cards.firstOrNull { it.isSelected },
            creditPaymentType = paymentType,
        )
    }

    /** Sends the chosen payment to the server; the base presenter keeps the local parts of the state. */
    fun saveState(state: CheckoutFlowStateModelEntity, model: CheckoutFlowStateModel) {
        payment = state.payment
        doUpdateState(state, model)
    }

    /** The stored payment's card is selected again; with none, the first card (or add-card when there are no cards). */
    private fun restoreSelection() {
        val storedCardId = payment?.cardId
        when {
            payment?.type == "online" && storedCardId != null && storedCardId == tellenixData.tellenix?.cardId ->
                selectCard(CreditPaymentType.TELLENIX_CARD, null)
            payment?.type == "online" && storedCardId != null && cards.any { it.id == storedCardId } ->
                selectCard(null, storedCardId)
            cards.isNotEmpty() -> selectCard(null, cards.first().id)
            tellenixData.tellenix != null -> selectCard(CreditPaymentType.TELLENIX_CARD, null)
            else -> selectCard(CreditPaymentType.ADD_CREDIT_CARD, null)
        }
    }

    private fun showPayments(clear: Boolean) {
        viewState.showPaymentData(cards, payment, paymentTypes, selectedPaymentType, clear, tellenixData)
    }
}
