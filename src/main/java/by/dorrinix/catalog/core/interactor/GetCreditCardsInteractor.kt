/*
 * Loads the user's credit cards, or one card by id. Each call first gets an access token from the
 * account model, then calls the paygate with it and maps each result to a CreditCardEntity. For a
 * single card, a not-found error becomes a placeholder entity with a no-card icon and text.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import by.dorrinix.catalog.core.mapping.CreditCardMapping
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity
import io.reactivex.Observable
import io.reactivex.functions.Function

class GetCreditCardsInteractor(
	val paygate: PaygateModel,
	val account: AccountModel,
	val creditCardMapping: CreditCardMapping
) {
	
	fun getCreditCards(): Observable<List<CreditCardEntity>> =
		account.accessTokenOrError()
			.flatMap {
				paygate.getCreditCard(it)
			}
			.map { data ->
				data.map { creditCardMapping.map(it) }
			}
	
	fun getCreditCard(cardId: String): Observable<CreditCardEntity> =
		account.accessTokenOrError()
			.flatMap {
				// getCreditCardInfo's result is turned into an Observable here so it fits flatMap.
				paygate.getCreditCardInfo(it, cardId)
					.toObservable()
			}
			.map {
				creditCardMapping.map(it)
			}
			.onErrorResumeNext(Function<Throwable, Observable<CreditCardEntity>> { ex ->
				if (ex is NotFoundException) {
					Observable.just(
						CreditCardEntity(
							null,
							icon = R.drawable.ic_no_card,
							description = creditCardMapping.context.getString(R.string.payment_cart_null)
						)
					)
				} else {
					Observable.error(ex)
				}
			})
}
