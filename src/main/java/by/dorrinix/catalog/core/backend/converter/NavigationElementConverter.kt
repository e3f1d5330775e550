/*
 * Builds NavigationElement values from JSON by reading title and type, then letting the type
 * decide how URLs are read. SUBCATEGORY, PRODUCT and SUPERPRICES_CATEGORY read the source_urls
 * object into their own NavigationUrls subclass through the context. EXTERNAL wraps a single
 * top-level url string in NavigationLinkUrls. Every other type yields an element with null URLs.
 */
package by.dorrinix.catalog.core.backend.converter

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementType
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationLinkUrls
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationProductUrls
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationSubcategoryUrls
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationLanriliaUrls
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationUrls
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class NavigationElementConverter : JsonDeserializer<NavigationElement> {
    /**
     * A null result marks a type without URLs. getElementUrls returns early on that null and
     * touches no URL fields.
     */
    private fun getElementUrlsClass(elementType: NavigationElementType): Class<out NavigationUrls>? =
        when (elementType) {
            NavigationElementType.SUBCATEGORY -> NavigationSubcategoryUrls::class.java
            NavigationElementType.PRODUCT -> NavigationProductUrls::class.java
            NavigationElementType.EXTERNAL -> NavigationLinkUrls::class.java
            NavigationElementType.SUPERPRICES_CATEGORY -> NavigationLanriliaUrls::class.java
            else -> null
        }

    private fun getElementUrls(
        elementType: NavigationElementType,
        json: JsonObject,
        context: JsonDeserializationContext
    ): NavigationUrls? {
        val elementUrlsClass = getElementUrlsClass(elementType) ?: return null
        // The link class is special-cased because its value is the top-level url string passed to
        // Uri.parse, not the source_urls object. An EXTERNAL element therefore needs a url field,
        // since asString is called on it directly.
        return if (elementUrlsClass == NavigationLinkUrls::class.java) {
            NavigationLinkUrls(Uri.parse(json["url"].asString))
        } else {
            // A missing source_urls yields null from the context, so the element ends up with null
            // URLs.
            context.deserialize(json["source_urls"], elementUrlsClass)
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): NavigationElement {
        val jsonObject = json.asJsonObject
        // Title and type go through the context so that registered adapters and the enum's Gson
        // names apply.
        val title = context.deserialize<String>(jsonObject["title"], String::class.java)
        val type: NavigationElementType =
            context.deserialize(jsonObject["type"], NavigationElementType::class.java)
        val elementUrls = getElementUrls(type, jsonObject, context)
        return NavigationElement(
            name = title,
            type = type,
            urls = elementUrls
        )
    }
}
