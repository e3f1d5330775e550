/*
 * Turns the search parameters returned by the server into a TemporaryShopProductFilter that views
 * can show. Each parameter key has any bracketed suffix removed. The "order" key becomes an Order.
 * Every other key is looked up in the schema, and the schema type picks which product filter is
 * built. Filters build up in one map, so several entries for the same key merge before the map is
 * set on the filter at the end.
 */
package by.dorrinix.catalog.core.backend.entity.filter

import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.OrderField
import by.dorrinix.catalog.core.backend.entity.product.OrderRule
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArraySchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArrayTreeSchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.boolean_.BooleanSchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.`object`.ObjectSchema

/**
 * Helper filter class for parsing filters from representation returned by server to representation that can be 
 * presented as views. 
 */
class TemporaryShopProductFilter : ShopProductFilter() {
    companion object {

        /**
         * Parses filter map, returned by server, to map of [BaseProductFilter], that can be used to present
         * those filters to user.
         *
         * @param schema schema of search filters
         * @param params map of search parameters returned by server
         * @return temporary shop product filter
         */
        fun parse(
            schema: List<Pair<String, BaseSchemaFilter>>,
            params: Map<String, String>?
        ): TemporaryShopProductFilter? = params?.let {
            val filter = TemporaryShopProductFilter()
            // Keyed by filter name, or by tree category key for tree filters; this lets entries
            // such as "brand[0]" and "brand[1]" add to one filter.
            val selectedFilters = HashMap<String, BaseProductFilter>()

            it.forEach { (k, v) ->
                val value = v ?: ""
                // For example, "price[from]" and "price[to]" both become "price".
                val cleanKey = k.substringBefore('[')

                if (cleanKey == "order") {
                    val field =
                        OrderField.values().find { fr -> value.contains(fr.key) } ?: OrderField.DEFAULT
                    val rule =
                        OrderRule.values().find { fr -> value.contains(fr.key) } ?: OrderRule.DESCENDING

                    // If more than one order entry arrives, the last one seen wins.
                    filter.setOrder(Order(field, rule))
                } else {
                    // A key that is not in the schema gives null, matches no branch below, and is
                    // ignored.
                    val backendFilter = schema.find { s -> s.first == cleanKey }?.second

                    when (backendFilter) {
                        is BooleanSchema -> {
                            // A boolean filter is selected just by its key being present; the
                            // value is not read.
                            selectedFilters[cleanKey] = BooleanProductFilter(cleanKey)
                        }
                        is ArraySchema -> {
                            // Only values that match an item declared in the schema are kept;
                            // others are dropped. Merging casts the stored entry, so that key must
                            // earlier have produced an ArrayProductFilter.
                            backendFilter.items?.items?.find { d -> d.value == value }?.let { f ->
                                if (selectedFilters.containsKey(cleanKey)) {
                                    (selectedFilters[cleanKey] as ArrayProductFilter)
                                        .getSelectedKeys().add(Pair(f.value, f.title))
                                } else {
                                    selectedFilters[cleanKey] =
                                        ArrayProductFilter(cleanKey, mutableListOf(Pair(f.value, f.title)))
                                }
                            }
                        }
                        is ArrayTreeSchema -> {
                            // Finds the first category that has a section with this key. The
                            // result is stored under that category's key, not under the parameter
                            // key.
                            val category =
                                backendFilter.tree.find { b ->
                                    b.sections.find { sect ->
                                        sect.key == value
                                    } != null
                                }

                            category?.let { c ->
                                val section = category.sections.find { sect ->
                                    sect.key == value
                                }

                                section?.let { s ->
                                    if (selectedFilters.containsKey(c.key)) {
                                        (selectedFilters[c.key] as TreeProductFilter)
                                            .getSelectedKeys().add(Pair(s.key, s.title))
                                    } else {
                                        selectedFilters[c.key] =
                                            TreeProductFilter(c.key, mutableListOf(Pair(s.key, s.title)))
                                    }
                                }
                            }
                        }
                        is ObjectSchema -> {
                            // A range arrives as separate from and to entries. For example,
                            // "price[from]"=10 gives ("10",""), and then "price[to]"=50 replaces
                            // it with ("10","50").
                            if (selectedFilters.containsKey(cleanKey)) {
                                val filter = (selectedFilters[cleanKey] as RangeProductFilter)

                                when {
                                    // A new filter replaces the stored one instead of changing its
                                    // range in place.
                                    k.contains("from") -> selectedFilters[cleanKey] = RangeProductFilter(
                                        cleanKey,
                                        Pair(value, filter.range.second)
                                    )
                                    k.contains("to") -> selectedFilters[cleanKey] = RangeProductFilter(
                                        cleanKey,
                                        Pair(filter.range.first, value)
                                    )
                                }
                            } else {
                                // Keys with neither "from" nor "to" give an empty range ("","").
                                val from = when {
                                    k.contains("from") -> value
                                    else -> ""
                                }
                                // "from" takes precedence, so the value lands in only one bound
                                val to = when {
                                    k.contains("from") -> ""
                                    k.contains("to") -> value
                                    else -> ""
                                }

                                selectedFilters[cleanKey] = RangeProductFilter(
                                    cleanKey,
                                    Pair(from, to)
                                )
                            }
                        }
                    }
                }
            }

            // Set only after every parameter has been processed, so merged filters are complete.
            filter.setSelectedKeys(selectedFilters)
            filter
        }
    }
}
