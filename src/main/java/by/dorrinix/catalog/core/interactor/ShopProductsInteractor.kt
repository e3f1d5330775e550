package by.dorrinix.catalog.core.interactor

/**
 * The shop screens' products interactor: [ShopCatalogInteractor] loads a shop's products and filter
 * schemas, and the shop presenters, mappers and DI modules name it by this name.
 */
typealias ShopProductsInteractor = ShopCatalogInteractor
