package by.dorrinix.catalog.core.interactor

/**
 * [OffersLoader] as the offers zip function names it: the function maps its cart positions and
 * offers into the screen's offer rows.
 */
typealias OffersInteractor = OffersLoader
