/*
 * Koin module binding an AddDescriptionPresenter to the scope of each AddDescriptionFragment.
 */
package catalog.addsecondoffer.di

import by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment
import by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionPresenter
import org.koin.dsl.module

val AddDescriptionModule = module {

    scope<AddDescriptionFragment> {
        // Cached within one fragment scope, so repeated lookups there share a single presenter.
        scoped<AddDescriptionPresenter>(definition = AddDescriptionPresenterDefinition)
    }
}
