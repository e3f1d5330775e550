/*
 * Orders products by name with compareValues, which also accepts null names and places them first.
 */
package by.dorrinix.catalog.screen.configurations_switch

import by.dorrinix.catalog.core.backend.entity.product.Product

class ProductNameComparator : Comparator<Product> {

    override fun compare(left: Product, right: Product): Int = compareValues(left.name, right.name)
}
