/*
 * Orders products by name with compareValues, so a null name sorts before any non-null name.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.product.Product
import java.util.Comparator

class ProductNameComparator : Comparator<Product> {

  override fun compare(product1: Product, product2: Product): Int {
    return compareValues(product1.name, product2.name)
  }
}
