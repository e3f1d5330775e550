/*
 * Stores the first value of a loaded pair as the presenter's tellenixType, then hands the captured
 * cards to handleCards, so the type is already set when the cards are processed.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested

import u7.CreditCardEntity

internal class CardsLoadedHandler(
    private val presenter: TellenixCardTransationPresenter,
    private val cards: ArrayList<CreditCardEntity>
) : Function1<Pair<String, String>, Unit> {


    override fun invoke(cardWithMax: Pair<String, String>) {
        presenter.tellenixType = cardWithMax.first
        TellenixCardTransationPresenter.Companion
            .handleCards(presenter, cards)
    }
}
