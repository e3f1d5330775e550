/*
 * Holds the cart model and a delivery info mapper and declares no methods.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.cart.CartModel
import app.cart.mapping.DeliveryInfoMapper

class CartInteractor2(
        val cartModel: CartModel,
        val cartStorage: DeliveryInfoMapper
)
