package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardResponse
import by.dorrinix.core.network.Lce

/**
 * Add credit card request
 */
class AddCreditCardFunction(

    private val presenter: OnlinePaymentPresenter,
    /** Credit card number */
    private val cardNumber: String,
    /** Credit card expired month */
    private val cardExpiredMonth: String,
    /** Credit card expired year */
    private val cardExpiredYear: String,
    /** Credit card cvv/cvc */
    private val cardCvv: String

) : (String) -> Unit {

    override fun invoke(key: String) {
        // Progress is emitted first, before any result. A failure is turned into Lce.Error rather
        // than ending the stream with an error, so AddCardResultHandler receives every outcome,
        // including failures.
        val disposable = presenter.addCreditCardInteractor.addCreditCard(cardNumber, cardExpiredMonth, cardExpiredYear, cardCvv, key, null)
            .observeOn(presenter.schedulers.ui())
            .map(CreditCardResultMapper)
            .onErrorReturn(CreditCardErrorMapper)
            .startWith(Lce.Progress(CreditCardResponse::class.java))
            .subscribe(AddCardResultHandler(presenter))
        // bound to the presenter's destroy lifecycle
        presenter.addDisposable(disposable, 1)
    }
}
