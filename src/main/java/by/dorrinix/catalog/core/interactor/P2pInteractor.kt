package by.dorrinix.catalog.core.interactor

/**
 * The card-transfer screen takes the fill-card interactor under this name (its Dagger factory
 * passes a FillCardInteractor where the presenter takes a P2pInteractor).
 */
typealias P2pInteractor = FillCardInteractor
