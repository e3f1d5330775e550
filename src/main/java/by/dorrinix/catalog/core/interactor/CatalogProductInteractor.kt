package by.dorrinix.catalog.core.interactor

/**
 * The product-info sheet takes the catalog product interactor under this name: its Koin
 * definition builds a CatalogContext, which loads the short product.
 */
typealias CatalogProductInteractor = CatalogContext
