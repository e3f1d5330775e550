/*
 * View contract for picking a product sort order: it shows an Order or closes.
 */
package filter

import by.dorrinix.catalog.core.backend.entity.product.Order

interface ProductOrderView {
  fun showOrder(order: Order)
  fun close()
}
