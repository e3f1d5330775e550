/*
 * Presenter for the change-payment screen. On first attach it loads the cards and subscribes to
 * ShopProductsEventSource.events, and both subscriptions are disposed when the view is destroyed.
 * Card results and events reach ChangePaymentConsumer, tagged 1 and 2. onCardSelected decides
 * whether the pay button is enabled.
 */
package by.dorrinix.catalog.orders.change_payment

import ad.CreditCardMapping
import androidx.lifecycle.e_2
import by.dorrinix.catalog.api.interactor.AddCreditCardInteractor
import by.dorrinix.catalog.arch.base.mvp.BaseMvpPresenter
import by.dorrinix.catalog.orders.interactor.CreditCardsInteractor
import lifecycleevents.ViewDestroyEvent
import ej.AppSchedulers
import javax.inject.Inject
import mb.CreditCard2
import moxy.InjectViewState
import org.slf4j.helpers.f_2
import q7.c_2
import r20.n_2
import r6.RaldaviaInfo
import ti.ShopProductsEventSource

@InjectViewState
class ChangePaymentPresenter @Inject constructor(
    val schedulers: AppSchedulers,
    val firebaseRemoteConfig: c_2,
    val addCreditCardInteractor: AddCreditCardInteractor,
    val getCreditCardsInteractor: CreditCardsInteractor,
    val credictCardMapping: CreditCardMapping,
) : BaseMvpPresenter<ChangePaymentView>() {

    var isProcessing = false
    var raldaviaInfo: RaldaviaInfo? = null
    var isCardSelectionTracked = false
    var selectedCardId: String? = null
    var selectedCard: CreditCard2? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCreditCards()
        ShopProductsEventSource.events.subscribe(ChangePaymentConsumer(this, 2)).let { addDisposableForEvent(it, ViewDestroyEvent.DESTROY) }
    }

    fun loadCreditCards() {
        viewState.showProgress()
        val cards = getCreditCardsInteractor.getCreditCards()
            .map { credictCardMapping.mapCreditCards(it) }
        // Errors become the EmptyCardsOnError value instead of ending the stream, and startWith
        // emits the EmptyCardsFallback value before the real list.
        val creditCards = e_2.t(schedulers, cards)
            .map(ToCreditCardList)
            .onErrorReturn(EmptyCardsOnError)
            .startWith(n_2.fromCallable(EmptyCardsFallback))
        creditCards.subscribe(ChangePaymentConsumer(this, 1)).let { addDisposableForEvent(it, ViewDestroyEvent.DESTROY) }
    }

    /**
     * Works only once isCardSelectionTracked is true. A null card disables the button. Otherwise
     * the button changes only when the f_2.A result differs between the new and old card, or when
     * nothing was selected before. Example: an old result of false and a new one of true disable
     * the button. The card is always stored.
     */
    fun onCardSelected(card: CreditCard2?) {
        if (isCardSelectionTracked) {
            val isRestricted = f_2.A(card)
            val wasRestricted = f_2.A(selectedCard)
            if (card == null) {
                viewState.setPayButtonEnabled(false)
            } else if (isRestricted != wasRestricted || selectedCard == null) {
                viewState.setPayButtonEnabled(!isRestricted)
            }
        }
        selectedCard = card
    }

    companion object {
        @JvmStatic
        fun resetViewState(presenter: ChangePaymentPresenter) {
            with(presenter.viewState) {
                onAddCardError(null)
                setProgressVisible(false)
            }
        }
    }
}
