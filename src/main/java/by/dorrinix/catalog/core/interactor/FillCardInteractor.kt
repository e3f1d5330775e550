package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.catalog.core.backend.entity.credit_card.EncryptedCard
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pConfirmResponse
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pResponse
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pTransaction
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.RecipientCard
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.SenderCard
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel

import com.google.gson.Gson

import io.reactivex.Observable

/**
 * Dependency holder shared by the fill-card steps and mappers. The error mappers use
 * errorTransformer and gson to handle 409 bodies.
 */
class FillCardInteractor(
        val accountModel: AccountModel,
        val paygateModel: PaygateModel,
        val errorTransformer: ErrorTransformer,
        val gson: Gson
) {

    /**
     * Transfers amount from the saved card cardId to the recipient card and emits the id of the
     * transaction to confirm. The saved card is named by its id, so only its verification value
     * is sent, encrypted with the transfer key publicKey.
     */
    fun fillCard(cardId: String?, cvv: String?, amount: String?, recipientCardId: String?, publicKey: String): Observable<String> {
        val transaction = P2pTransaction(SenderCard(id = cardId, cvv = EncryptedCard.createCvv(cvv ?: "", publicKey)), RecipientCard(recipientCardId ?: ""), PriceContainer(amount, CURRENCY))
        return accountModel.accessTokenOrError()
                .flatMap { FillCardStep(this, transaction).apply(it) }
                .onErrorResumeNext { error: Throwable -> toErrorObservable<P2pResponse>(FillCardErrorMapper(this).apply(error)) }
                .flatMap(FillCardResponseMapper)
                .map { it as String }
    }

    /**
     * Transfers amount from a card entered by number: its number, expiry and verification value
     * are sent, each encrypted with the transfer key publicKey.
     */
    fun fillCardNew(number: String?, expMonth: String?, expYear: String?, cvv: String?, amount: String?, recipientCardId: String?, publicKey: String): Observable<String> {
        val card = EncryptedCard.create(number ?: "", expMonth ?: "", expYear ?: "", cvv ?: "", publicKey, null)
        val transaction = P2pTransaction(SenderCard(number = card.number, expMonth = card.expMonth, expYear = card.expYear, cvv = card.cvv), RecipientCard(recipientCardId ?: ""), PriceContainer(amount, CURRENCY))
        return accountModel.accessTokenOrError()
                .flatMap { FillCardNewStep(this, transaction).apply(it) }
                .onErrorResumeNext { error: Throwable -> toErrorObservable<P2pResponse>(FillCardNewErrorMapper(this).apply(error)) }
                .flatMap(FillCardNewResponseMapper)
                .map { it as String }
    }

    /**
     * Confirms the transaction and emits the URL where the card holder authorises it.
     */
    fun fillCardConfirm(transactionId: String): Observable<String> =
            accountModel.accessTokenOrError()
                    .flatMap { FillCardConfirmStep(this, transactionId).apply(it) as Observable<P2pConfirmResponse> }
                    .flatMap(FillCardConfirmResponseMapper)
                    .map { it as String }

    @Suppress("UNCHECKED_CAST")
    private fun <T> toErrorObservable(result: Any): Observable<T> = result as Observable<T>

    companion object {
        private const val CURRENCY = "BYN"
    }
}
