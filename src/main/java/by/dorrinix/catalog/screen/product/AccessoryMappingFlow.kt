/*
 * Wraps an upstream flow of accessory lists and re-emits each list as product widget entities, one
 * per accessory in the same order. Nothing runs until collect is called. Each collection collects
 * upstream again through a collector that converts and forwards every value.
 */
package by.dorrinix.catalog.screen.product

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.accessories.Accessory
import by.dorrinix.catalog.screen.product.pages.description.PlaceholderMarker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.widget.model.ProductWidgetEntity

/** Maps every emitted list of accessories to product widget entities. */
internal class AccessoryMappingFlow(
    private val upstream: Flow<List<Accessory>>,
    private val mapper: PlaceholderMarker,
) : Flow<List<ProductWidgetEntity>> {

    override suspend fun collect(collector: FlowCollector<List<ProductWidgetEntity>>) {
        upstream.collect(AccessoryMappingCollector(collector, mapper))
    }

    class AccessoryMappingCollector(
        private val downstream: FlowCollector<List<ProductWidgetEntity>>,
        private val mapper: PlaceholderMarker,
    ) : FlowCollector<List<Accessory>> {

        override suspend fun emit(value: List<Accessory>) {
            // A missing image falls back to Uri.EMPTY, and only the first two stickers are kept. A
            // null schema, manufacturer or price block leaves the matching fields null. An empty
            // accessory list emits an empty list.
            downstream.emit(
                value.map { acc ->
                    ProductWidgetEntity(
                        key = acc.product.key,
                        schema = acc.product.schema?.key,
                        manufacturer = acc.product.manufacturer?.key,
                        fullName = acc.product.extendedName,
                        image = acc.product.image ?: Uri.EMPTY,
                        stickers = acc.stickers?.take(2),
                        priceMin = acc.prices?.priceMin,
                        priceMax = acc.prices?.priceMax,
                        sale = acc.sale,
                        offers = acc.offers.count,
                    )
                }
            )
        }
    }
}
