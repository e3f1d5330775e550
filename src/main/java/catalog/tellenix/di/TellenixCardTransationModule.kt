package catalog.tellenix.di

import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationFragment
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationPresenter
import org.koin.dsl.module

val TellenixCardTransationModule = module {

    scope<TellenixCardTransationFragment> {
        // One presenter per TellenixCardTransationFragment scope; each new scope builds a fresh
        // presenter.
        scoped<TellenixCardTransationPresenter>(definition = TellenixCardTransationPresenterDefinition)
    }
}
