/*
 * Parses TelleNixBalanceInfo with the injected Gson, then checks the raw JSON for a
 * tellenix_balance_info object that contains a promotions object. When promotions has no entries,
 * the converter returns a copy of the result whose nested promotions is null.
 */
package by.dorrinix.catalog.core.backend.converter

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalanceInfo
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TelleNixBalanceConverter(private val gson: Gson) : JsonDeserializer<TelleNixBalanceInfo> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TelleNixBalanceInfo {
        var result = gson.fromJson(json, TelleNixBalanceInfo::class.java)
        // takeIf leaves each lookup null when the field is missing or is not a JSON object. Arrays
        // or null literals therefore keep the parsed result unchanged.
        val tellenixBalanceInfo = json?.asJsonObject?.get("tellenix_balance_info")?.takeIf { it.isJsonObject }
        val promotions = tellenixBalanceInfo?.asJsonObject?.get("promotions")?.takeIf { it.isJsonObject }
        // An empty promotions object is treated as no promotions
        if (json != null && tellenixBalanceInfo != null && promotions != null && promotions.asJsonObject.entrySet()
                .isEmpty()
        ) {
            // copy keeps every other field. If the parsed tellenixBalanceInfo is null, the safe
            // call keeps it null.
            result = result.copy(
                tellenixBalanceInfo = result.tellenixBalanceInfo?.copy(
                    promotions = null
                )
            )
        }
        return result
    }
}
