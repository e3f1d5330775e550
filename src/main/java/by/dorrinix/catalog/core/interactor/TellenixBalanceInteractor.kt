/*
 * Fetches the account's balance for the current access token and flattens the backend response
 * into a TellenixBalanceEntity whose five fields are nullable amount strings. The token Observable
 * from accountModel triggers one cartModel request per emitted token, and each result is mapped
 * synchronously. The three spendable and missing amounts come from either the promotions block or
 * the plain balance info, never a mix of both.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.mapping.TellenixMapping
import by.dorrinix.catalog.core.mapping.entity.tellenix.TellenixBalanceEntity

import io.reactivex.Observable

class TellenixBalanceInteractor(
    private val cartModel: CartModel,
    private val accountModel: AccountModel,
    private val tellenixMapping: TellenixMapping
    ) {

    fun getTellenixBalance(): Observable<TellenixBalanceEntity> {
        // Errors from either the token lookup or the balance request pass downstream unchanged,
        // because there is no error handling here.
        return accountModel.accessTokenOrError().flatMap { cartModel.tellenixBalance(it).toObservable() }.map {
            val tellenixBalanceInfo = it.tellenixBalanceInfo
            // When tellenixBalanceInfo is null, promotions is null too, so the else branch runs
            // and every field of the entity ends up null.
            val promotions = tellenixBalanceInfo?.promotions
            val loyaltyForUse: String?
            val missingAmountUsingLoyalty: String?
            val missingAmountNoLoyalty: String?
            // Amounts of the card promotion take precedence over the plain balance amounts
            if (promotions != null) {
                // Only the masterCard entry of promotions is read. Any missing amount object gives
                // a null string, not an error.
                loyaltyForUse = promotions.masterCard.loyaltyForUse?.amount
                missingAmountUsingLoyalty = promotions.masterCard.missingAmountUsingLoyalty?.amount
                missingAmountNoLoyalty = promotions.masterCard.missingAmountNoLoyalty?.amount
            } else {
                loyaltyForUse = tellenixBalanceInfo?.loyaltyForUse?.amount
                missingAmountUsingLoyalty = tellenixBalanceInfo?.missingAmountUsingLoyalty?.amount
                missingAmountNoLoyalty = tellenixBalanceInfo?.missingAmountNoLoyalty?.amount
            }
            // The real and loyalty balances always come from the plain info, whichever branch
            // supplied the other three amounts.
            TellenixBalanceEntity(
                tellenixBalanceInfo?.realBalance?.amount,
                tellenixBalanceInfo?.loyaltyBalance?.amount,
                loyaltyForUse,
                missingAmountUsingLoyalty,
                missingAmountNoLoyalty
            )
        }
    }

}
