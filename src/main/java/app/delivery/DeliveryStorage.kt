/*
 * Wraps the private delivery_storage SharedPreferences and a Gson instance. It also holds the
 * reflective type Gson needs to read a map of addresses keyed by nullable Int.
 */
package app.delivery

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import com.google.gson.reflect.TypeToken

class DeliveryStorage(context: Context, val gson: Gson) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("delivery_storage", Context.MODE_PRIVATE)

    /**
     * An anonymous TypeToken subclass keeps the generic map type, which Gson cannot learn from a
     * plain class literal.
     */
    val addressType = object : TypeToken<Map<Int?, CheckoutFlowStateAddress>>() {

    }.type

    /**
     * True only when the delivery_town key exists and holds a non-empty string. A missing key, a
     * null value and "" all give false.
     */
    val hasDeliveryTown: Boolean
        get() {
            return if (preferences.contains("delivery_town")) {
                val kg = preferences.getString("delivery_town", null)
                if (kg == null || kg.isEmpty()) {
                    false
                } else {
                    true
                }
            } else {
                false
            }
        }
}
