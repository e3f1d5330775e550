/*
 * Drives a card fill screen. On first attach it reads the recipient card, loads the saved regular
 * cards and shows them with one card selected, or shows an add-card choice when there are none.
 * Its public mutable fields hold the form state that the fill request reads. Every failure goes
 * through handleError, which maps the exception type to a view message and turns off the fill
 * progress. A successful fill goes through confirmFill, which opens the 3DS page.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested

import by.dorrinix.catalog.core.cache.TellenixCache
import by.dorrinix.authentication.core.exception.ConflictException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.authentication.core.exception.ValidationException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import by.dorrinix.catalog.core.interactor.FillCardInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.catalog.util.CardUtils
import by.dorrinix.core.network.NetworkResult
import app.cart.mapping.CreditCardMapper
import u7.CreditCardEntity
import moxy.InjectViewState
import payment.PaymentKeyProvider
import app.credit.CreditPaymentType
import app.rx.SchedulerProvider
import timber.log.Timber

@InjectViewState
@Suppress("COMPATIBILITY_WARNING")
class TellenixCardTransationPresenter(val cardInteractor: CreditCardsInteractor,
                                     val schedulers: SchedulerProvider,
                                     val cardMapper: CreditCardMapper,
                                     val cardRepository: PaymentKeyProvider,
                                     val transactionInteractor: FillCardInteractor,
                                     val tellenixConfig: TellenixCache,
                                     val firebaseModel: FirebaseDBModel) : BaseMvpPresenter<TellenixCardTransactionView>() {

    /**
     * Set by handleCards to the selected card; an empty card list leaves the earlier value in
     * place.
     */
    var selectedCardId: String? = null
    var senderFirstName: String? = null
    var senderLastName: String? = null
    var senderMiddleName: String? = null
    var cardNumber: String? = null
    var tellenixCardData: CardUtils.CardType? = null
    /**
     * CREDIT_CARD when saved cards exist, ADD_CREDIT_CARD when the list is empty.
     */
    var paymentMethod: CreditPaymentType? = null
    var recipientCard: String? = null
    var amount: String? = null
    /**
     * Becomes true after the percent lookup answers, on success or failure, so later reloads skip
     * the lookup.
     */
    var useTellenixPercent: Boolean = false
    /**
     * Passed to showCards; it keeps "7" if the lookup fails.
     */
    var tellenixType: String? = "7"

    /**
     * Fields are cleared both here and again when the Progress item arrives.
     */
    fun loadCreditCards() {
        viewState.clearFields()
        val cards = cardInteractor.loadCreditCards()
                .map { list ->
                    CreditCardMapper.filterRegularCards(list)
                }

        // Errors turn into Error results, so a failed load shows an error without ending in
        // onError.
        cards.subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .map<NetworkResult<*>> { NetworkResult.Success(List::class.java, it) }
                .onErrorReturn { NetworkResult.Error(it, List::class.java) }
                .startWith(NetworkResult.Progress<List<*>>(List::class.java))
                .subscribe { result ->
                    when (result) {
                        is NetworkResult.Success<*> -> {
                            @Suppress("UNCHECKED_CAST")
                            val data = result.value as List<CreditCardEntity>
                            // The tellenix percent is requested once, before the first list is shown
                            if (!useTellenixPercent) {
                                // The copy lets handleCards replace the first item without
                                // changing the loaded list.
                                val list = data.toMutableList()
                                // Both callbacks set the flag and show the cards, so a failed
                                // lookup still shows the list with the current tellenixType, which
                                // starts as "7".
                                firebaseModel.getTellenixPercent({ (percent, _) ->
                                    tellenixType = percent
                                    useTellenixPercent = true
                                    handleCards(list)
                                }, {
                                    useTellenixPercent = true
                                    handleCards(list)
                                })
                            } else {
                                handleCards(data.toMutableList())
                            }
                        }
                        is NetworkResult.Error -> {
                            // A failed load leaves selectedCardId and paymentMethod as they were.
                            Timber.e(result.error)
                            viewState.showError(result.error)
                        }
                        is NetworkResult.Progress -> {
                            viewState.clearFields()
                        }
                    }
                }.addToDisposables(Lifecycle.DESTROY)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The recipient is read from the cache before loading, so it is set before any fill is
        // sent.
        recipientCard = tellenixConfig.recipientCard
        loadCreditCards()
        // The failure callback is empty, so no confirmation details appear when that lookup fails.
        firebaseModel.getTellenixFillValue({ viewState.showConfirmationDetails(it.first, it.second) }, {})
    }

    internal fun handleError(e: Throwable?) {
        Timber.e(e)
        when (e) {
            is ValidationException -> {
                // Field errors are shown against the selected card and may be null if the
                // exception has no parsed messages.
                val errors = e.httpErrorsMessages?.getErrorsPairList()
                viewState.showCardsData(selectedCardId, errors, true)
            }
            is InternetException -> {
                viewState.showFillError(R.string.message_error_no_internet_available)
            }
            is ConflictException -> {
                // A conflict shows the notice with no content rather than a fill error.
                viewState.showNotice(null)
            }
            is NotFoundException -> {
                viewState.showFillError(R.string.tellenix_card_not_found)
            }
            else -> {
                // Unknown errors show their own message, which is null when e itself is null.
                viewState.showFillError(message = e?.message)
            }
        }
        // This runs after every branch, so each failure ends the fill progress.
        viewState.showFillProgress(false)
    }

    internal fun confirmFill(cvvKey: String) {
        // The Progress item is ignored here, so the progress shown when the fill began stays on
        // until success or error.
        transactionInteractor.fillCardConfirm(cvvKey)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .map<NetworkResult<String>> { NetworkResult.Success(String::class.java, it) }
                .onErrorReturn { NetworkResult.Error(it, String::class.java) }
                .startWith(NetworkResult.Progress(String::class.java))
                .subscribe {
                    when (it) {
                        is NetworkResult.Progress -> {
                        }
                        is NetworkResult.Success<*> -> {
                            viewState.showFillProgress(false)
                            viewState.show3dsPage(it.value as String)
                        }
                        is NetworkResult.Error -> {
                            handleError(it.error)
                        }
                    }
                }
                .addToDisposables(Lifecycle.DESTROY)
    }

    /**
     * Example: with three cards and none selected, the first is replaced by a selected copy,
     * activate becomes 0, and its cardId is stored. If the second card is already selected,
     * activate is 1 and nothing is replaced.
     */
    private fun handleCards(list: MutableList<CreditCardEntity>) {
        if (list.isNotEmpty()) {
            paymentMethod = CreditPaymentType.CREDIT_CARD
            var activate = list.indexOfFirst { it.selected }
            // With no selected card the first one becomes selected
            if (activate == -1) {
                // This happens only in the local copy, so the repository is not told which card
                // was chosen.
                list[0] = CreditCardEntity.copyWithSelected(list[0], true)
                activate = 0
            }
            selectedCardId = list[activate].cardId
            viewState.showCards(list, paymentMethod, tellenixType)
        } else {
            paymentMethod = CreditPaymentType.ADD_CREDIT_CARD
            viewState.showPaymentChoice(paymentMethod)
        }
    }

}
