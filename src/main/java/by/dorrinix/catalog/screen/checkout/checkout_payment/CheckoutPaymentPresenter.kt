/*
 * Runs the checkout payment step. It works out the payment type, loads saved cards into the shared
 * PaymentCache when an online or Raldavia group exists, and sends the payment groups to the view.
 * refreshView decides whether to load cards or show the groups at once. loadCards turns the card
 * request into progress, success or error results; on success it fills the cache, shows the groups
 * and posts CardsChangedEvent. Event-bus subscriptions made on first attach reload cards and
 * update the help text, and onDestroy empties the cache.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment

import analytics.EcommerceTracker
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard
import by.dorrinix.catalog.core.backend.entity.payment.PaymentGroup
import by.dorrinix.catalog.core.backend.entity.payment.PaymentMethod
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import by.dorrinix.catalog.core.interactor.OffersLoader
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutPaymentPresenter
import by.dorrinix.core.network.NetworkResult
import paymentcache.PaymentCache
import u7.CreditCardEntity
import checkout.state.CheckoutFlowStateHolder
import eventbus.EventBus
import events.CardAddedEvent
import events.CardsChangedEvent
import moxy.InjectViewState
import app.payment2.DeliveryAndPaymentTypeEntity
import price.util.PriceUtils
import app.rx.SchedulerProvider

@InjectViewState
class CheckoutPaymentPresenter(
    internal val checkoutFlow: CheckoutFlowStateHolder,
    private val cardsInteractor: CreditCardsInteractor,
    private val cardsSchedulers: SchedulerProvider,
    private val cardCache: PaymentCache,
    offersInteractor: OffersLoader,
) : BaseCheckoutPaymentPresenter<CheckoutPaymentView>(checkoutFlow, offersInteractor, cardsSchedulers) {

    private var paymentSubscription: io.reactivex.disposables.Disposable? = null

    /**
     * Stays true until the first attachView finishes; it lets that first attach skip reselection
     * when no payment type is stored.
     */
    private var firstAttach = true
    override fun attachView(view: CheckoutPaymentView) {
        super.attachView(view)
        // On the first attach, or while no payment id is selected, reselection is skipped if the
        // flow has no payment type. Once attached with a non-zero id, the stored selection is
        // always replayed with the OPEN analytics step.
        if (firstAttach || selectedPaymentId == 0) {
            if (checkoutFlow.state.payment?.type == null) {
                firstAttach = false
                return
            }
        }
        selectPaymentMethod(
            selectedType = selectedPaymentId,
            paymentStep = EcommerceTracker.PaymentStep.OPEN,
            paymentCodeForAnalytics = checkoutFlow.state.payment?.type
        )
        firstAttach = false
    }

    override fun refreshView() {
        val paymentGroups = checkoutFlow.state.paymentGroups
        val isCardGroup = paymentGroups?.firstOrNull { it.name == PaymentGroup.Keys.ONLINE || it.name == PaymentGroup.Keys.RALDAVIA } != null
        // Cards are fetched only when an online or Raldavia group exists and the current type can use
        // a card (online, raldavia or not yet chosen). Otherwise the groups are shown directly.
        if (isCardGroup && (paymentType == "online" || paymentType == "raldavia" || paymentType == null)) {
            // A null subscription counts as disposed, so cards load when no request was ever made.
            // A subscription that is not disposed yet does not start a second request.
            val internetListNotEmpty = paymentSubscription?.isDisposed ?: true
            if (internetListNotEmpty) {
                loadCards(false)
            }
        } else {
            // With null or empty groups nothing is shown.
            if (paymentGroups?.isNotEmpty() == true) {
                viewState.showPaymentTypes(this.paymentGroups)
                onPaymentGroupsLoaded()
            }
        }
    }

    override fun getPaymentType(): String? {
        // Without an explicit choice, the first usable group wins in this order: online, raldavia,
        // by_parts, then terminal or cash. "cashless" is the fallback when none is usable.
        if (selectedPayment?.type == null) {
            val paymentGroups = checkoutFlow.state.paymentGroups
            // A group counts only if it has a usable method. For example, online methods
            // [available=false, no constraints] and [available=null, constraints=[x]] give true
            // through the second method, while no online group gives false.
            val isInternetAvailable = paymentGroups?.firstOrNull { it.name == PaymentGroup.Keys.ONLINE }?.methods?.firstOrNull { it.isUsable() }?.isUsable() ?: false
            if (isInternetAvailable) {
                return "online"
            }

            val isRaldaviaAvailable = paymentGroups?.firstOrNull { it.name == PaymentGroup.Keys.RALDAVIA }?.methods?.firstOrNull { it.isUsable() }?.isUsable() ?: false
            if (isRaldaviaAvailable) {
                return "raldavia"
            }

            val isCreditAvailable = paymentGroups?.firstOrNull { it.name == PaymentGroup.Keys.CREDIT }?.methods?.firstOrNull { it.isUsable() }?.isUsable() ?: false
            if (isCreditAvailable) {
                return "by_parts"
            }

            val isOfflineAvailable = paymentGroups?.firstOrNull { it.name == PaymentGroup.Keys.OFFLINE }?.methods?.firstOrNull { it.isUsable() }?.isUsable() ?: false
            if (isOfflineAvailable) {
                // "terminal" is chosen only when the offline group has a "terminal" method with
                // available == true. Offline usable only through constraints gives "cash".
                val isTerminal = paymentGroups?.firstOrNull { it.name == PaymentGroup.Keys.OFFLINE }?.methods?.firstOrNull { it.type == "terminal" }?.available == true
                return if (isTerminal) "terminal" else "cash"
            }
            return "cashless"
        } else {
            return selectedPayment?.type
        }
    }

    override fun onPaymentGroupsLoaded() {
        val state = checkoutFlow.state
        val onlineAvailable = state.isOnlineAvailable()
        val raldaviaAvailable = state.isRaldaviaAvailable()

        // The filtered groups are held back while online or Raldavia is usable, the chosen type is
        // online or raldavia, and the cache is empty and not yet loaded. A successful loadCards
        // sets loaded to true and then calls this again, so the groups appear after the cards
        // arrive.
        if ((onlineAvailable || raldaviaAvailable) && cardCache.cards.isEmpty() && !cardCache.loaded && (paymentType == "online" || paymentType == "raldavia")) {
            return
        }
        viewState.showFilteredPaymentTypes(paymentGroups)
    }

    /**
     * clear forces a reload even when the cache has cards, as after a card is added. Otherwise
     * cached cards are reused and the groups are shown without a request.
     */
    private fun loadCards(clear: Boolean) {
        if (cardCache.cards.isEmpty() || clear) {
            cardCache.cards.clear()
            cardCache.loaded = false
            viewState.showProgress()
            // Kept so refreshView can tell a request is running and onDestroy can dispose it.
            // Errors become NetworkResult.Error instead of ending the stream, and Progress is
            // emitted first so the spinner shows again.
            paymentSubscription = cardsInteractor.loadCreditCards()
                .map<NetworkResult<List<CreditCardEntity>>> { NetworkResult.Success(List::class.java, it) }
                .onErrorReturn { NetworkResult.Error(it) }
                .startWith(NetworkResult.Progress(List::class.java))
                .subscribeOn(cardsSchedulers.io())
                .observeOn(cardsSchedulers.ui())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {

                    when (it) {
                        is NetworkResult.Success -> {
                            val cards = it.value
                            // Raldavia preselection applies only to the first load, not to reloads
                            // after a card is added.
                            if (!clear) {
                                val defaultCard = cards.firstOrNull { card -> card.selected }
                                val state = checkoutFlow.state
                                val isRaldaviaAvailable = state.isRaldaviaAvailable()
                                // A Raldavia default card preselects payment type 4 unless a payment type is already chosen
                                if (defaultCard?.type == CreditCard.Type.RALDAVIA && isRaldaviaAvailable && state.payment?.type == null) {
                                    val paymentGroups = this.paymentGroups.map { group ->
                                        DeliveryAndPaymentTypeEntity.copyWithSelected(group, group.type == 4)
                                    }
                                    PriceUtils.replaceAll(paymentGroups, this.paymentGroups)
                                }
                            }

                            PriceUtils.replaceAll(cards, cardCache.cards)
                            // Set after the cards are stored so the onPaymentGroupsLoaded call
                            // below no longer holds back the filtered groups.
                            cardCache.loaded = true

                            viewState.showPaymentTypes(paymentGroups)
                            onPaymentGroupsLoaded()
                            EventBus.post(CardsChangedEvent())
                        }
                        is NetworkResult.Error -> {
                            val exception = it.error
                            timber.log.Timber.e(exception)
                            // On error the cache stays empty and loaded stays false, so a later
                            // refresh can try again.
                            viewState.showError(exception)
                        }
                        is NetworkResult.Progress -> viewState.showProgress()
                    }
                }
        } else {
            viewState.showPaymentTypes(paymentGroups)
            onPaymentGroupsLoaded()
        }
    }

    private fun subscribeToBus() {
        val eventBusSubscription = EventBus.publisher.subscribe { event ->
            if (event is CardAddedEvent) {
                loadCards(true)
            }
        }
        val eventBusSubscription1 = EventBus.publisher.subscribe { event ->
            if (event is CheckoutPaymentFragment.PaymentHelpLinkLoadResultEvent) {
                // Help text is shown only when errorCode is 0 and the message is not empty. In
                // every other case the visit-card help method is removed.
                if (event.errorCode == 0) {
                    if (event.message.isNotEmpty()) {
                        viewState.setPaymentHelpText(event.message)
                    } else {
                        viewState.removePaymentHelpVisitCardMethod()
                    }
                } else {
                    viewState.removePaymentHelpVisitCardMethod()
                }
            }
        }
        addDisposableForEvent(eventBusSubscription, 1)
        addDisposableForEvent(eventBusSubscription1, 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        paymentSubscription?.dispose()
        // Emptying the shared cache here makes the next presenter load cards again instead of
        // reusing these.
        cardCache.cards.clear()
        cardCache.loaded = false
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Bus subscriptions are made once per presenter, not on each attachView, so events are not
        // handled twice.
        subscribeToBus()
        loadPrimeOffers()
    }

    /**
     * A method counts as usable when it is marked available or carries any constraints.
     */
    private fun PaymentMethod.isUsable(): Boolean = available == true || !constraints.isNullOrEmpty()
}
