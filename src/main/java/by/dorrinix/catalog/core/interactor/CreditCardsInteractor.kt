/*
 * Loads the user's saved payment cards and the details of a single card. Both calls get an access
 * token from AccountModel, pass it to PaygateModel and map each card through CreditCardMapper.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import u7.CreditCardEntity
import app.cart.mapping.CreditCardMapper
import io.reactivex.Observable

class CreditCardsInteractor(
    val paygateModel: PaygateModel,
    val accountModel: AccountModel,
    val cardMapper: CreditCardMapper,
) {

    /**
     * Maps the card list element by element, so an empty list stays empty.
     */
    fun loadCreditCards(): Observable<List<CreditCardEntity>> {
        return accountModel.accessTokenOrError()
            .flatMap(paygateModel::getCreditCard)
            .map { it.map(cardMapper::toCardItem) }
    }

    /**
     * The error handler covers the token step as well. A NotFoundException from either step yields
     * the placeholder entry.
     */
    fun loadCreditCardInfo(cardId: String): Observable<CreditCardEntity> {
        return accountModel.accessTokenOrError()
            .flatMap { paygateModel.getCreditCardInfo(it, cardId).toObservable() }
            .map(cardMapper::toCardItem)
            .onErrorResumeNext(io.reactivex.functions.Function<Throwable, Observable<CreditCardEntity>> {
                // A missing card is shown as a placeholder entry instead of an error
                if (it is NotFoundException) {
                    // The null id sets the placeholder apart from a real card.
                    Observable.just(CreditCardEntity(
                        id = null,
                        creditCardIcon = R.drawable.ic_no_card,
                        creditCardBrand = cardMapper.context.getString(R.string.payment_cart_null)
                    ))
                } else {
                    // Every other error is passed on unchanged.
                    Observable.error(it)
                }
            })
    }
}
