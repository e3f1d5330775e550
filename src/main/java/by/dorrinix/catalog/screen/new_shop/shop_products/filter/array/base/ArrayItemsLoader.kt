package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.base

import by.dorrinix.catalog.core.backend.entity.shop.schema.Dictionary
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArraySchema
import model.items.KeyTitleItem
import model.items.TypedItem
import java.util.concurrent.Callable

/**
 * The rows of an array filter's value list: the popular values first under their header (type 1),
 * then every value under a letter header (type 2) each time the first letter changes. A null
 * schema yields an empty list.
 */
class ArrayItemsLoader(private val schema: ArraySchema?) : Callable<List<*>> {

    override fun call(): List<*> {
        val model = arrayListOf<Any>()
        val popular: List<String>? = schema?.popular
        val items: Iterable<Dictionary> = schema?.items?.items ?: listOf()

        // The header (type 1, empty key) is added only when there is at least one popular id.
        if (popular?.isNotEmpty() == true) {
            model.add(TypedItem("", 1))
        }
        if (popular != null) {
            // Popular entries keep the order of the popular list. Ids with no matching dictionary
            // value are skipped.
            for (id in popular) {
                val dictionary = items.firstOrNull { it.value == id }
                if (dictionary != null) {
                    model.add(KeyTitleItem(dictionary.value, dictionary.title))
                }
            }
        }

        // A header is added only when the first letter changes, so unsorted items repeat letters.
        // Every title must be non-empty, because first() throws on "".
        var letter: Char? = null
        for (dictionary in items) {
            val firstChar = dictionary.title.first()
            if (letter == null || firstChar != letter) {
                letter = firstChar
                model.add(TypedItem(firstChar.toString(), 2))
            }
            model.add(KeyTitleItem(dictionary.value, dictionary.title))
        }
        return model
    }
}
