/*
 * Routes a network result to the presenter: errors go to handleError and successes to
 * confirmFill2; any other value is ignored.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested

import by.dorrinix.core.network.NetworkResult

internal class CardTransactionResultHandler(
    private val presenter: TellenixCardTransationPresenter
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        when(result) {
            is NetworkResult.Error -> {
                TellenixCardTransationPresenter.Companion
                    .handleError(presenter, result.error)
            }
            is NetworkResult.Success -> {
                // The success payload must be a String, or this cast throws.
                TellenixCardTransationPresenter.Companion
                    .confirmFill2(presenter, result.data as String)
            }
        }
    }
}
