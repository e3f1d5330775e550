/*
 * Deserializes a status-log placeholder whose value shape depends on its type string. text becomes
 * ActionLogString. link and action are read through the context as their own classes. timer turns
 * a count of seconds into an absolute Date. An unknown or missing type keeps key and type but
 * leaves value null.
 */
package by.dorrinix.catalog.core.backend.converter

import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogAction
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogInt
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogLink
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogPlaceholder
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogString
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogValue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Calendar

class PlaceholderConverter : JsonDeserializer<ActionLogPlaceholder> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ActionLogPlaceholder {
        val jsonObject = json.asJsonObject
        // An absent key or type deserializes to null and is passed through unchanged. A null type
        // falls to the else branch.
        val key: String? = context.deserialize(jsonObject["key"], String::class.java)
        val type: String? = context.deserialize(jsonObject["type"], String::class.java)
        val value: ActionLogValue? = when (type) {
            "text" -> ActionLogString(context.deserialize(jsonObject["value"], String::class.java))
            "link" -> context.deserialize(jsonObject["value"], ActionLogLink::class.java)
            "timer" -> ActionLogInt(Calendar.getInstance().also {
                // The seconds are added to the current time at parse time. For example, a value of
                // 90 gives a Date 90 seconds after deserialization, not after display.
                it.add(Calendar.SECOND, context.deserialize(jsonObject["value"], Int::class.java))
            }.time)
            "action" -> context.deserialize(jsonObject["value"], ActionLogAction::class.java)
            else -> null
        }
        return ActionLogPlaceholder(
            key = key,
            type = type,
            value = value
        )
    }
}
