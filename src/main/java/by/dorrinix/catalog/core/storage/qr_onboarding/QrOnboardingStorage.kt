package by.dorrinix.catalog.core.storage.qr_onboarding

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type

class QrOnboardingStorage(context: Context,private val gson: Gson) {

    private val type: Type = object : com.google.gson.reflect.TypeToken<List<String>>() {
    }.type

    private val preferences: SharedPreferences by lazy {
        // The preferences file is opened on first read, not when the storage is built.
        context.getSharedPreferences("QR_PREFERENCES_KEY", Context.MODE_PRIVATE)
    }

    fun getQrOnboardingList(): List<String> {
        val list = preferences.getString("QR_ONBOARDING_LIST", "") ?: ""
        // A missing key reads as an empty string, which Gson parses to null, so the result falls
        // back to an empty list.
        return list.let { gson.fromJson<List<String>>(it, type) } ?: arrayListOf()
    }

    fun getOrderList(): List<String> {
        val list = preferences.getString("ORDER_LIST", "") ?: ""
        return list.let { gson.fromJson<List<String>>(it, type) } ?: arrayListOf()
    }
}
