package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.base

import by.dorrinix.catalog.core.backend.entity.shop.schema.Dictionary
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArraySchema
import model.items.KeyTitleItem
import java.util.concurrent.Callable

/**
 * The array filter's values whose title contains the query, ignoring case, without headers. A
 * null schema or item list gives an empty result.
 */
class ArrayItemsSearch(private val schema: ArraySchema?, private val query: String) : Callable<List<*>> {

    override fun call(): List<*> {
        val result = ArrayList<KeyTitleItem>()
        val items: Iterable<Dictionary> = schema?.items?.items ?: emptyList()
        for (dictionary in items) {
            if (dictionary.title.contains(query, ignoreCase = true)) {
                result.add(KeyTitleItem(dictionary.value, dictionary.title))
            }
        }
        return result
    }
}
