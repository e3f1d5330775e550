/*
 * Tags every accessory list from an upstream flow with one fixed product and emits the pair. A new
 * instance is made per product inside flatMapLatest, so a newer product cancels collection of the
 * older pair flow.
 */
package by.dorrinix.catalog.screen.product

import by.dorrinix.catalog.core.backend.entity.product.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.widget.model.ProductWidgetEntity

/** Combines Product + accessory list into a Pair. */
class ProductPairFlow(
    private val upstream: Flow<List<ProductWidgetEntity>>,
    private val product: Product,
) : Flow<Pair<Product, List<ProductWidgetEntity>>> {

    override suspend fun collect(collector: FlowCollector<Pair<Product, List<ProductWidgetEntity>>>) {
        upstream.collect(ProductPairCollector(collector, product))
    }

    class ProductPairCollector(
        private val downstream: FlowCollector<Pair<Product, List<ProductWidgetEntity>>>,
        private val product: Product,
    ) : FlowCollector<List<ProductWidgetEntity>> {

        override suspend fun emit(value: List<ProductWidgetEntity>) {
            downstream.emit(Pair(product, value))
        }
    }
}
