/*
 * Event carrying a product before and after a change; either may be null.
 */
package events

import by.dorrinix.catalog.core.backend.entity.product.Product

data class ChangeProductEvent(val oldProduct: Product?, val product: Product?)
