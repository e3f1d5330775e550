/*
 * Passes both values of a pair to the presenter's view as confirmation details, the first as
 * credit and the second as percent.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested

internal class CardTransactionStateUpdater(private val presenter: TellenixCardTransationPresenter) : Function1<Pair<String, String>, Unit> {

    override fun invoke(fillValue: Pair<String, String>) {
        presenter.viewState.showConfirmationDetails(fillValue.first, fillValue.second)
    }
}
