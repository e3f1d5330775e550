/*
 * Registers a new card when invoked with a key. It builds the add-card request from the card
 * fields captured at construction and runs it on the io scheduler, delivering results on the ui
 * scheduler. ResponseWrapper and ErrorMapper turn the outcome into Lce values, and ResultHandler
 * applies them to the presenter's view state and selected card.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia

import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardResponse
import by.dorrinix.core.network.Lce

class AddCardAction(
    private val presenter: RaldaviaPaymentPresenter,
    private val cardNumber: String,
    private val cardExpiredMonth: String,
    private val cardExpiredYear: String,
    private val cardCvv: String
) : (String) -> Unit {
    override fun invoke(key: String) {
        // key is passed through with the card fields, and the card is always registered as RALDAVIA.
        val addCreditCardRequest = presenter.interactor.addCreditCard(
            cardNumber,
            cardExpiredMonth,
            cardExpiredYear,
            cardCvv,
            key,
            CreditCard.Type.RALDAVIA
        )
        // Progress is emitted before the response. After it comes either a Data item or an Error
        // item, because onErrorReturn turns a failure into an item and the stream does not
        // terminate with an error.
        val lceRequest = addCreditCardRequest.subscribeOn(presenter.schedulers.io())
            .observeOn(presenter.schedulers.ui())
            .map(ResponseWrapper)
            .onErrorReturn(ErrorMapper)
            .startWith(Lce.Progress(CreditCardResponse::class.java))
        val resultHandler = ResultHandler(presenter)
        val disposable = lceRequest.subscribe(resultHandler)
        // released together with the presenter on destroy
        presenter.addDisposableForEvent(disposable, 1)
    }
}
