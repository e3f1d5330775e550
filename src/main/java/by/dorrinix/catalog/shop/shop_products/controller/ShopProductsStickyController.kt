/*
 * Builds the row of filter chips shown in the sticky filter header: an order chip, a delivery-town
 * chip, then one chip per selected filter value. Each build first reorders the filter's
 * selectedValues map in place, putting keys with no top-level schema ahead of the rest. It then
 * resolves each key to a schema and picks the chip text and click callback by option type.
 * setFilter replaces the filter and rebuilds, while the listener is read only when a chip is
 * clicked.
 */
package by.dorrinix.catalog.shop.shop_products.controller

import android.content.Context

import arrayschema.ArrayTreeSchema

import by.dorrinix.catalog.R

import com.airbnb.epoxy.EpoxyController

import shopfilter.FilterOption
import shopfilter.MultiSelectOption
import shopfilter.PriceOption
import shopfilter.RangeOption
import shopfilter.ListOption
import shopfilter.ShopFilter

import order.ShopOrder

import org.slf4j.helpers.f_2

import listing.FilterListener

import schema.SchemaValue

import listitems.FilterItemModel_

class ShopProductsStickyController(private val context: Context) : EpoxyController() {

    /**
     * Shared with the caller, since each build rewrites the order of its selectedValues.
     */
    private var filter: ShopFilter? = null
    /**
     * Read inside the click lambdas at click time, so setting it after a build still reaches
     * existing chips; while null, clicks do nothing.
     */
    private var listener: FilterListener? = null

    override fun buildModels() {
        // The order and delivery-town chips are added even with no filter, then given a null order
        // or name.
        FilterItemModel_()
            .id("order")
            .options(ShopOrder.title(context, filter?.order))
            .onClickItem { listener?.onOrderFilter() }
            .addTo(this)
        FilterItemModel_()
            .id("delivery_town")
            .options(filter?.deliveryTown?.name)
            .isSelected(false)
            .onClickItem { listener?.onDeliveryTownFilter() }
            .addTo(this)

        // Top-level schemas as key/schema pairs; null with no filter, which makes every lookup
        // below find nothing.
        val filters = filter?.schemas
        filter?.let { currentFilter ->
            // Selected values without a schema go first, the others follow in schema order.
            val existPairs = LinkedHashMap<String, FilterOption>()
            // Worked example: schemas a, b and selected keys c, b, a give existPairs {a, b} in
            // schema order and notExistPairs {c}, so the map becomes c, a, b.
            currentFilter.schemas.forEach { pair ->
                if (currentFilter.selectedValues.keys.contains(pair.first)) {
                    currentFilter.selectedValues[pair.first]?.let { existPairs[pair.first] = it }
                }
            }
            val notExistPairs = LinkedHashMap<String, FilterOption>()
            currentFilter.selectedValues.forEach { (key, value) ->
                if (!existPairs.containsKey(key)) {
                    notExistPairs[key] = value
                }
            }
            val newFilters = LinkedHashMap<String, FilterOption>().apply {
                putAll(notExistPairs)
                putAll(existPairs)
            }
            // The map is cleared and refilled rather than replaced, so every holder of the same
            // map sees the new order.
            currentFilter.selectedValues.clear()
            currentFilter.selectedValues.putAll(newFilters)
        }

        filter?.selectedValues?.forEach { (key, value) ->
            var selectedFilter: Pair<String, SchemaValue>? = null
            if (value is MultiSelectOption) {
                // Multi-select values are matched against the items of array schemas.
                for (index in filters?.indices ?: IntRange.EMPTY) {
                    val schema = filters?.get(index)?.second
                    if (schema is ArrayTreeSchema) {
                        // The first array schema whose items contain the key wins; break stops the
                        // search there.
                        val item = schema.items.firstOrNull { it.key == key }
                        if (item != null) {
                            selectedFilter = Pair(item.key, item)
                            break
                        }
                    }
                }
            } else {
                // Other options must match a top-level schema key directly; with no match no chip
                // is added.
                selectedFilter = filters?.firstOrNull { it.first == key }
            }
            selectedFilter?.let { filterValue ->
                when (value) {
                    is RangeOption -> {
                        // Range chips are the only ones marked selected; the other types pass
                        // false.
                        FilterItemModel_()
                            .id(filterValue.first)
                            .options(filterValue.second.title)
                            .isSelected(true)
                            .onClickItem { listener?.onRangeFilter(selectedFilter!!) }
                            .addTo(this@ShopProductsStickyController)
                    }
                    is MultiSelectOption -> {
                        // Text is the schema title plus the count of chosen values, e.g. "Brand:
                        // 3".
                        val string = "${filterValue.second.title}: ${value.values.size}"
                        FilterItemModel_()
                            .id(filterValue.first)
                            .options(string)
                            .isSelected(false)
                            .onClickItem { listener?.onSelectFilter(selectedFilter!!) }
                            .addTo(this@ShopProductsStickyController)
                    }
                    is ListOption -> {
                        val string = "${filterValue.second.title}: ${value.values.size}"
                        FilterItemModel_()
                            .id(filterValue.first)
                            .options(string)
                            .isSelected(false)
                            .onClickItem { listener?.onListFilter(selectedFilter!!) }
                            .addTo(this@ShopProductsStickyController)
                    }
                    is PriceOption -> {
                        val first = value.range.first
                        val second = value.range.second
                        // The two ends of the price range are formatted together and put into the
                        // price mask string.
                        val string = context.getString(R.string.mask_price_byn, f_2.w(context, first, second))
                        FilterItemModel_()
                            .id(filterValue.first)
                            .options(string)
                            .isSelected(false)
                            .onClickItem { listener?.onPriceFilter(selectedFilter!!) }
                            .addTo(this@ShopProductsStickyController)
                    }
                }
            }
        }
    }

    fun setFilter(filter: ShopFilter?) {
        this.filter = filter
        requestModelBuild()
    }

    fun setListener(listener: FilterListener?) {
        this.listener = listener
    }
}
