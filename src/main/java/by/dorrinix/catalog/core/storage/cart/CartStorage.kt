/*
 * Stores cart values in the private "cart" preferences file: the detached cart id, the detached
 * state id and the count. Reads fall back to an empty string or zero.
 */
package by.dorrinix.catalog.core.storage.cart

import android.content.Context
import android.content.SharedPreferences

class CartStorage(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("cart", Context.MODE_PRIVATE)

    fun getDetachedCartId(): String = prefs.getString("detached.cart.id", "") ?: ""

    fun getDetachedStateId(): String = prefs.getString("detached.state.id", "") ?: ""

    fun saveDetachedCartId(cartId: String) {
        // commit writes synchronously, so the id is on disk before this call returns.
        prefs.edit().putString("detached.cart.id", cartId).commit()
    }

    /**
     * The cart's position count as last saved; 0 when none has been saved.
     */
    val count: Int
        get() = prefs.getInt("count", 0)

    fun saveCount(count: Int) {
        prefs.edit()
            .putInt("count", count)
            .commit()
    }

    fun clearCart() {
        // clear already drops every key in the file, including the three that are then removed by
        // name.
        prefs.edit()
            .clear()
            .remove("count")
            .remove("detached.cart.id")
            .remove("detached.state.id")
            .commit()
    }
}
