/*
 * Plain holder of a nullable cart ID, with no serialization annotations.
 */
package by.dorrinix.catalog.core.backend.entity.cart

class DetachedCart(
    val cartId: String?
)
