/*
 * Koin definition, registered as scoped in AddDescriptionModule, building an
 * AddDescriptionPresenter from a resolved offer model, towns interactor and connection state.
 */
package catalog.addsecondoffer.di

import by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionPresenter
import org.koin.core.definition.Definition

val AddDescriptionPresenterDefinition: Definition<AddDescriptionPresenter> = {
    AddDescriptionPresenter(
            offerModel = get(),
            townsInteractor = get(),
            connectionState = get()
    )
}
