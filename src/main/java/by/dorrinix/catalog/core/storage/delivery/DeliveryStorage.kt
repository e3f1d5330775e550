/*
 * Persists delivery data as Gson JSON strings in the private "delivery_storage" preferences,
 * namely the chosen delivery town and the user contacts; writes use apply(), so they reach disk
 * asynchronously.
 */
package by.dorrinix.catalog.core.storage.delivery

import android.content.Context
import android.content.SharedPreferences

import by.dorrinix.catalog.core.backend.entity.cart.DeliveryTown
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class DeliveryStorage(context: Context, private val gson: Gson) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("delivery_storage", Context.MODE_PRIVATE)

    /**
     * True only when a town string is stored and is non-empty, so a key holding an empty string
     * counts as absent.
     */
    fun hasDeliveryTown() = preferences.contains("delivery_town") && !preferences.getString("delivery_town", null).isNullOrEmpty()

    fun saveContacts(contacts: UserContacts?) {
        // Gson turns a null contacts value into the text null, so the key is still written.
        val s = gson.toJson(contacts)
        preferences.edit().putString("contacts", s).apply()
    }

    /**
     * Keeps Int keys and CheckoutFlowStateAddress values when Gson reads such a map.
     */
    val addressedType: Type = object : TypeToken<Map<Int, CheckoutFlowStateAddress>>() {}.type

    fun saveDeliveryTown(deliveryTown: DeliveryTown) {
        preferences.edit().putString("delivery_town", gson.toJson(deliveryTown)).apply()
    }
}
