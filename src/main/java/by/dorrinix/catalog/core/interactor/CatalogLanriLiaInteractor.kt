package by.dorrinix.catalog.core.interactor

/**
 * The super-price products interactor: [LanriLiaInteractor] loads the super-price products and
 * facets, and the super-price screens, the filter model and the Koin definitions name it by this
 * name.
 */
typealias CatalogLanriLiaInteractor = LanriLiaInteractor
