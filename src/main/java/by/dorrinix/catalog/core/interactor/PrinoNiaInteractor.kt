package by.dorrinix.catalog.core.interactor

/**
 * The product offers interactor: [OffersLoader] loads a product's offers with the user's cart, and
 * the offers screen, the offers filter model and the DI modules name it by this name.
 */
typealias PrinoNiaInteractor = OffersLoader
