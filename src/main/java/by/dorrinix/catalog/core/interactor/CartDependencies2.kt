/*
 * Holds a ShopCatalogInteractor and a PickupPointHolder; CartPositionBuilder reads only the
 * latter.
 */
package by.dorrinix.catalog.core.interactor

import app.cart.mapping.PickupPointHolder

class CartDependencies2(
    val cartBackend: ShopCatalogInteractor,
    val positionMapper: PickupPointHolder
)
