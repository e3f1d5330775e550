/*
 * Keeps the set of product keys chosen for comparison under "products" in the private "comparison"
 * preferences file; each change reads a fresh copy of the set, edits it and writes the whole set
 * back.
 */
package by.dorrinix.catalog.core.storage.comparison

import android.content.Context
import android.content.SharedPreferences

class ComparisonStorage constructor(context: Context) {

    private var preferences: SharedPreferences =
        context.getSharedPreferences("comparison", Context.MODE_PRIVATE)

    fun addProduct(productKey: String) {
        val products = getProducts()
        products.add(productKey)
        // clear() first drops every other key in this file, and commit() writes synchronously;
        // adding a key that is already present leaves the set unchanged.
        preferences.edit().clear().putStringSet("products", products).commit()
    }

    fun removeProduct(productKey: String?) {
        val products = getProducts()
        if (products.contains(productKey)) {
            products.remove(productKey)
            preferences.edit().clear().putStringSet("products", products).commit()
        }
    }

    fun getProducts(): MutableSet<String> {
        // Returns a copy, so callers can mutate it without touching the set the preferences
        // returned.
        return HashSet(preferences.getStringSet("products", HashSet<String>()) ?: HashSet<String>())
    }

}
