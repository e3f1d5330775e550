package by.dorrinix.catalog.core.interactor

/**
 * The router's link resolver. The screens (router, main screen, streams, promo games) ask for it
 * under this name; its logic and its Koin entry (CatalogStreamDefinition) are ShopInteractor's.
 */
typealias NavigationUrlResolver = ShopInteractor
