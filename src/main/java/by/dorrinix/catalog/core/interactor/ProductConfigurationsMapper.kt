/*
 * Returns the product's configurations plus the product itself, sorted by name; null
 * configurations give an empty list, without the product.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.product.Product

object ProductConfigurationsMapper : Function1<Product, List<Product>> {

  override fun invoke(product: Product): List<Product> {
    val configurations = product.configurations?.toMutableList()?.apply { add(product)
    }

    configurations?.apply { sortWith(ProductNameComparator()) }

    return configurations ?: emptyList()
  }
}
