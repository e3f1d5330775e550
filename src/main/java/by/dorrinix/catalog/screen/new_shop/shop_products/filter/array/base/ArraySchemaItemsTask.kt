package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.base

import by.dorrinix.catalog.core.backend.entity.shop.schema.Dictionary
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArraySchema
import model.items.KeyTitleItem
import model.items.TypedItem
import java.util.concurrent.Callable

/**
 * Builds the array filter page's rows from its schema (case 3 of the merged DispatchTask): the
 * popular values under a header, then every value under a header per first letter.
 */
class ArraySchemaItemsTask(private val schema: ArraySchema?) : Callable<List<Any>> {

    override fun call(): List<Any> {
        // A null schema yields an empty list.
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
                val dictionary = items.firstOrNull { dictionary2 -> dictionary2.value == id }
                if (dictionary != null) {
                    model.add(KeyTitleItem(dictionary.value, dictionary.title))
                }
            }
        }

        // A letter header precedes each run of titles sharing a first character, so unsorted
        // items repeat letters. Every title must be non-empty, because first() throws on "".
        var letter: Char? = null
        for (dictionary: Dictionary in items) {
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
