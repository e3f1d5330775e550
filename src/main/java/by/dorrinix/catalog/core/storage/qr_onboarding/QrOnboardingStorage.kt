package by.dorrinix.catalog.core.storage.qr_onboarding

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type

class QrOnboardingStorage(context: Context, val gson: Gson) {

    private val type: Type = object : com.google.gson.reflect.TypeToken<List<String>>() {
    }.type

    val preferences: SharedPreferences by lazy {
        // The preferences file is opened on first read, not when the storage is built.
        context.getSharedPreferences("QR_PREFERENCES_KEY", Context.MODE_PRIVATE)
    }

    fun getQrOnboardingList(): List<String> {
        val list = preferences.getString("QR_ONBOARDING_LIST", "") ?: ""
        // A missing key reads as an empty string, which Gson parses to null, so the result falls
        // back to an empty list.
        return list.let { gson.fromJson<List<String>>(it, type) } ?: arrayListOf()
    }

    /**
     * Adds the order's key to the onboarding list, so the onboarding of that order is not started
     * again. Keys are unique and new ones go to the end; the list keeps the 20 newest.
     */
    fun switchStartToFalse(orderKey: String) {
        val orders = getQrOnboardingList().toMutableList()
        if (!orders.contains(orderKey)) {
            orders.add(orderKey)
        }
        if (orders.size > 20) {
            orders.removeAt(0)
        }
        preferences.edit().putString("QR_ONBOARDING_LIST", gson.toJson(orders, type)).apply()
    }

    fun getOrderList(): List<String> {
        val list = preferences.getString("ORDER_LIST", "") ?: ""
        return list.let { gson.fromJson<List<String>>(it, type) } ?: arrayListOf()
    }
}
