package by.dorrinix.catalog.screen.checkout.change_payment

import by.dorrinix.catalog.core.interactor.CreditCardInteractor
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.util.CardUtils
import by.dorrinix.core.network.Lce
import u7.CreditCardEntity
import eventbus.EventBus
import app.cart.mapping.CreditCardMapper
import moxy.InjectViewState
import payment.PaymentKeyProvider
import app.credit.CreditPaymentType
import app.rx.SchedulerProvider
import timber.log.Timber

/**
 * Loads saved cards, picks an initial selection and tracks the card chosen on screen.
 */
@InjectViewState
class ChangePaymentPresenter(
    val schedulers: SchedulerProvider,
    val lifecycleProvider: PaymentKeyProvider,
    val addCreditCardInteractor: CreditCardInteractor,
    val paymentsInteractor: CreditCardsInteractor,
    val creditCardMapper: CreditCardMapper,
) : BaseMvpPresenter<ChangePaymentView>() {

    var newCardId: String? = null
    var selectedCard: CreditCardEntity? = null
    var selectedCardExpired: Boolean = false
    var hasAddOption: Boolean = false
    var raldaviaInfo: RaldaviaCreditCardInfo? = null
    var confirmButtonVisible: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPayments()

        // Any bus event clears the shown error and hides progress.
        val disposable = EventBus.publisher
            .subscribe { resetViewState() }
        // 1 stands for Lifecycle.DESTROY
        addDisposableForEvent(disposable, 1)
    }

    private fun resetViewState() {
        viewState.showError(null)
        viewState.setProgressVisible(false)
    }

    fun loadPayments() {
        viewState.showLoading()

        val disposable = paymentsInteractor.loadCreditCards()
            .map { cards ->
                if (raldaviaInfo != null) {
                    CreditCardMapper.filterRaldaviaCards(cards)
                } else {
                    val result = ArrayList<CreditCardEntity>()
                    if (hasAddOption) {
                        CreditCardMapper.findTellenixCard(cards)?.let { result.add(it) }
                    }
                    result.addAll(CreditCardMapper.filterRegularCards(cards))
                    result
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<Lce<List<CreditCardEntity>>> { Lce.Data(List::class.java, it) }
            .onErrorReturn { Lce.Error(it, List::class.java) }
            .startWith(Lce.Progress(List::class.java))
            .subscribe { lce ->
                when (lce) {
                    is Lce.Progress -> viewState.showLoading()

                    is Lce.Error -> {
                        viewState.setProgressVisible(false)
                        Timber.e(lce.error)
                        viewState.showLoadError(lce.error)
                    }

                    is Lce.Data -> {
                        viewState.setProgressVisible(false)

                        val cardsAsArrayList = lce.data
                        // An empty list preselects the add-card option.
                        val paymentsChoose: CreditPaymentType? = if (cardsAsArrayList.isEmpty()) {
                            CreditPaymentType.ADD_CREDIT_CARD
                        } else {
                            null
                        }

                        // In raldavia mode, an empty list shows the no-cards state instead.
                        if (raldaviaInfo != null && cardsAsArrayList.isEmpty()) {
                            viewState.showNoCards()
                            return@subscribe
                        }

                        val list = cardsAsArrayList.toMutableList()

                        // A leading tellenix card is forced to be the only selected card. Otherwise
                        // the first already-selected card is kept, or the first card is selected
                        // when none is.
                        if (list.isNotEmpty() && list[0].isTellenix) {
                            list.forEachIndexed { index, _ ->
                                list[index] = list[index].copy(isSelected = false)
                            }
                            list[0] = list.first().copy(isSelected = true)
                        } else {
                            var selected: CreditCardEntity? = null
                            for (card in list) {
                                if (card.isSelected) {
                                    selected = card
                                    break
                                }
                            }
                            if (selected == null && list.isNotEmpty()) {
                                list[0] = list.first().copy(isSelected = true)
                            }
                        }

                        viewState.showPayments(list, paymentsChoose, raldaviaInfo)
                    }
                    else -> Unit
                }
            }
        // 1 stands for Lifecycle.DESTROY
        addDisposableForEvent(disposable, 1)
    }

    /**
     * Fetches the payment public key (the Raldavia one when the order is paid by Raldavia) and
     * adds the card with it; a failed key fetch shows its error and hides the progress.
     */
    fun addCard(cardNumber: String, cardExpiredMonth: String, cardExpiredYear: String, cardCvv: String) {
        viewState.setProgressVisible(true)
        lifecycleProvider.fetchPublicKey(
            raldaviaInfo != null,
            AddCardFunction(this, cardNumber, cardExpiredMonth, cardExpiredYear, cardCvv),
            NetworkErrorHandler(this)
        )
    }

    fun selectCard(card: CreditCardEntity?, isExpired: Boolean) {
        // The button is touched only while confirmButtonVisible is set. A null card hides it.
        // Otherwise it changes only when the isMasterOrRaldavia result differs from the previous
        // card's or there was no previous card, and it is shown when that result is false.
        if (confirmButtonVisible) {
            val newMir = CardUtils.isMasterOrRaldavia(card)
            val oldMir = CardUtils.isMasterOrRaldavia(selectedCard)

            when {
                card == null -> viewState.setConfirmButtonVisible(false)
                newMir != oldMir || selectedCard == null -> viewState.setConfirmButtonVisible(!newMir)
            }
        }

        // Stored regardless of the button state.
        this.selectedCard = card
        this.selectedCardExpired = isExpired
    }
}
