package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested

import u7.CreditCardEntity

internal class CardsLoadErrorHandler(
    private val presenter: TellenixCardTransationPresenter,
    private val cards: ArrayList<CreditCardEntity>
) : Function1<Throwable, Unit> {

    /**
     * On failure the cards are still handled, and tellenixType keeps its previous value.
     */
    override fun invoke(throwable: Throwable) {
        TellenixCardTransationPresenter.Companion
            .handleCards(presenter, cards)
    }
}
