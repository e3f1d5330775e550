/*
 * The when in getParameterContent is an exhaustive expression with no else branch, so each
 * ProductParameterContentType constant maps to exactly one concrete class. Adding a constant to
 * the enum therefore requires a new mapping here before the code compiles.
 */
package by.dorrinix.catalog.core.backend.converter

import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContent
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContentType
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterFlagContent
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterNavigationContent
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterTextContent
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads the "type" field first to choose the concrete content class, then deserializes the whole
 * object again as that class. A missing or unknown type is read as text.
 */
internal class ProductParameterContentConverter : JsonDeserializer<ProductParameterContent> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ProductParameterContent {
        // A missing "type" key yields a null element here, which context.deserialize turns into a
        // null contentType.
        val type = json.asJsonObject.get("type")
        val contentType = context.deserialize<ProductParameterContentType>(type, ProductParameterContentType::class.java)
        // The second pass targets a concrete subclass rather than the base type, so it does not
        // call this deserializer again for the same element as long as it is registered only for
        // ProductParameterContent.
        return context.deserialize(json, getParameterContent(contentType ?: ProductParameterContentType.TEXT))
    }

    private fun getParameterContent(parameterType: ProductParameterContentType): Class<out ProductParameterContent> {
        return when (parameterType) {
            ProductParameterContentType.FLAG -> ProductParameterFlagContent::class.java
            ProductParameterContentType.NAVIGATION -> ProductParameterNavigationContent::class.java
            ProductParameterContentType.TEXT -> ProductParameterTextContent::class.java
        }
    }
}
