/*
 * Adds a saved card once a key string is known: the presenter's addCard passes this object to
 * fetchPublicKey, and invoke sends the stored card fields plus that key to the add-card
 * interactor, working on the io scheduler and reacting on the ui one. Results arrive as Lce values
 * led by a Progress, which is ignored. An error is logged, hides the progress and is shown, while
 * success stores the returned id in newCardId.
 */
package by.dorrinix.catalog.screen.checkout.change_payment

import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardResponse
import by.dorrinix.core.network.Lce
import kotlin.Function1
import timber.log.Timber

class AddCardFunction(
    private val presenter: ChangePaymentPresenter,
    private val cardNumber: String,
    private val cardExpiredMonth: String,
    private val cardExpiredYear: String,
    private val cardCvv: String
) : Function1<String, Unit> {
    override fun invoke(key: String) {
        val disposable = presenter.addCreditCardInteractor
            .addCreditCard(cardNumber, cardExpiredMonth, cardExpiredYear, cardCvv, key, null)
            .subscribeOn(presenter.schedulers.io())
            .observeOn(presenter.schedulers.ui())
            .map<Lce<CreditCardResponse>> { Lce.Data(CreditCardResponse::class.java, it) }
            .onErrorReturn { Lce.Error(it, CreditCardResponse::class.java) }
            .startWith(Lce.Progress(CreditCardResponse::class.java))
            .subscribe { result: Lce<CreditCardResponse> ->
                when (result) {
                    is Lce.Error -> {
                        Timber.e(result.error)
                        presenter.viewState.setProgressVisible(false)
                        presenter.viewState.showError(result.error)
                    }
                    is Lce.Data -> presenter.newCardId = result.data.id
                    else -> Unit
                }
            }
        // 1 stands for Lifecycle.DESTROY
        presenter.addDisposableForEvent(disposable, 1)
    }
}
