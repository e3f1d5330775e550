package catalog.tellenix.di

import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationPresenter
import org.koin.core.definition.Definition

/**
 * All seven collaborators are resolved by type, and any one without a definition makes presenter
 * creation fail when the fragment scope asks for it.
 */
val TellenixCardTransationPresenterDefinition: Definition<TellenixCardTransationPresenter> = {
    TellenixCardTransationPresenter(
            creditCardsInteractor = get(),
            schedulerProvider = get(),
            creditCardMapper = get(),
            paymentKeyProvider = get(),
            checkoutDependencies = get(),
            analyticsTracker = get(),
            firebaseDBModel = get()
    )
}
