/*
 * Sends a card fill request built from the presenter's current form state and hands a successful
 * result on to the presenter's confirmation step. A saved-card request and a new-card request are
 * chosen by the presenter's payment method. Both run on the IO scheduler, deliver results on the
 * UI scheduler, and are tied to the presenter's DESTROY lifecycle.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested

import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.NetworkResult
import app.credit.CreditPaymentType

/**
 * Reads the presenter's mutable fields at call time, so they must be filled before invoke; the
 * only argument is the CVV string.
 */
internal class CardTransactionBuilder(private val presenter: TellenixCardTransationPresenter) : Function1<String, Unit> {
    // Sends either the selected saved card or the newly entered card data, then confirms the fill
    override fun invoke(cvvKey: String) {
        with(presenter) {
            // Only CREDIT_CARD takes the saved-card path; any other value, including null, sends
            // the entered card data instead.
            if (paymentMethod == CreditPaymentType.CREDIT_CARD) {
                // Errors become Error results, so the stream ends normally; the success string is
                // passed as the argument to confirmFill.
                transactionInteractor.fillCard(selectedCardId, cardNumber, amount, recipientCard, cvvKey)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.ui())
                        .map<NetworkResult<String>> { NetworkResult.Success(String::class.java, it) }
                        .onErrorReturn { NetworkResult.Error(it, String::class.java) }
                        .startWith(NetworkResult.Progress(String::class.java))
                        .subscribe {
                            when (it) {
                                is NetworkResult.Error -> handleError(it.error)
                                is NetworkResult.Success<*> -> confirmFill(it.value as String)
                                is NetworkResult.Progress -> Unit
                            }
                        }
                        .addToDisposables(Lifecycle.DESTROY)
            } else {
                // No selectedCardId is sent here; the sender's names identify the payer instead.
                transactionInteractor.fillCardNew(senderFirstName, senderLastName, senderMiddleName, cardNumber,
                        amount, recipientCard, cvvKey)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.ui())
                        .map<NetworkResult<String>> { NetworkResult.Success(String::class.java, it) }
                        .onErrorReturn { NetworkResult.Error(it, String::class.java) }
                        .startWith(NetworkResult.Progress(String::class.java))
                        .subscribe {
                            when (it) {
                                is NetworkResult.Error -> handleError(it.error)
                                is NetworkResult.Success<*> -> confirmFill(it.value as String)
                                is NetworkResult.Progress -> Unit
                            }
                        }
                        .addToDisposables(Lifecycle.DESTROY)
            }
        }
    }
}
