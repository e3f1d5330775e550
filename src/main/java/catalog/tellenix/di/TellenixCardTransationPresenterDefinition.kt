/*
 * Koin definition building a TellenixCardTransationPresenter, scoped per fragment by
 * TellenixCardTransationModule.
 */
package catalog.tellenix.di

import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationPresenter
import org.koin.core.definition.Definition

/**
 * Each get() infers its type from the matching constructor parameter, so all seven need a binding
 * Koin can reach.
 */
val TellenixCardTransationPresenterDefinition: Definition<TellenixCardTransationPresenter> = {
    TellenixCardTransationPresenter(
            cardInteractor = get(),
            schedulers = get(),
            cardMapper = get(),
            cardRepository = get(),
            transactionInteractor = get(),
            tellenixConfig = get(),
            firebaseModel = get()
    )
}
