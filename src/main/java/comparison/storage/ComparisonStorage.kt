/*
 * Keeps a set of product strings in a private SharedPreferences file as one comma-joined value.
 * saveProducts replaces the stored value, loadProducts splits it back into a set, and
 * removeProduct loads, removes and saves again.
 */
package comparison.storage

import android.content.Context
import androidx.collection.ArraySet

class ComparisonStorage(context: android.content.Context) {
    companion object {
        const val FILE = "comparison"
        const val KEY_STRING_PRODUCTS = "products_string"

        const val EMPTY_STRING = ""
        const val LIST_DELIMITER = ","
    }

    val pref = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun saveProducts(products: Set<String>) {
        val result = products.joinToString(separator = LIST_DELIMITER)
        // clear() drops every other key in the file, and commit() writes synchronously.
        pref.edit().clear()
            .putString(KEY_STRING_PRODUCTS, result)
            .commit()
    }

    // Products are stored in the reverse order of the returned set
    fun loadProducts(): Set<String> {
        return (pref.getString(KEY_STRING_PRODUCTS, EMPTY_STRING) ?: EMPTY_STRING).split(',').let {
            // A missing or empty value splits to a single empty element, so the result is an empty
            // set. Otherwise "a,b" is reversed to [b, a], and the set iterates b then a.
            if (it.isNotEmpty() && it.last().isEmpty()) ArraySet<String>()
            else (if (it.size <= 1) it.toList()
            else it.toMutableList().apply { reverse() }).toMutableSet()
        }
    }

    fun removeProduct(product: String) {
        val products = loadProducts()
        if (products.contains(product)) {
            (products as MutableSet<String>).apply {
                remove(product)
                saveProducts(this)
            }
        }
    }
}
