/*
 * Mutable holder for one optional Product, which stays null until assigned.
 */
package app.product

import by.dorrinix.catalog.core.backend.entity.product.Product

class ProductHolder {

    var product: Product? = null

}
