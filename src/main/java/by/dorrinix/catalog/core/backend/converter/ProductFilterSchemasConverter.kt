/*
 * Turns one JSON filter schema object into a BaseSchemaFilter subclass chosen by its "type"
 * string. "array" becomes an ArrayTreeSchema when the outer object has "x-tree", otherwise an
 * ArraySchema built from the items' enum and optional popular list. "boolean" becomes a
 * BooleanSchema and "object" becomes an ObjectSchema whose properties Gson reads as
 * ObjectRangeSchema. The title is read once and passed to every subclass. A missing, null or
 * unrecognised type returns a placeholder BaseSchemaFilter with two empty strings, while a missing
 * required key inside a branch throws instead of falling back.
 */
package by.dorrinix.catalog.core.backend.converter

import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import by.dorrinix.catalog.core.backend.entity.shop.schema.Dictionary
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArraySchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArrayStringSchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArrayTreeSchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSection
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSubcategory
import by.dorrinix.catalog.core.backend.entity.shop.schema.boolean_.BooleanSchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.`object`.ObjectRangeSchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.`object`.ObjectSchema
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Holds no fields, so one instance can serve any number of deserialize calls.
 */
internal class ProductFilterSchemasConverter : JsonDeserializer<BaseSchemaFilter> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BaseSchemaFilter {
        // Fallback result for a null type or a type matching none of the branches; a matched
        // branch overwrites it.
        var parameterFilter: BaseSchemaFilter =
            BaseSchemaFilter("", "")
        val jsonObject = json.asJsonObject
        // Gson's context.deserialize returns null for a missing or JSON-null "type", which skips
        // the whole when block and keeps the placeholder.
        val type: String? = context.deserialize(
            jsonObject.get("type"),
            String::class.java
        ) as String?
        val title =
            context.deserialize<String>(jsonObject.get("title"), String::class.java)
        if (type != null) {
            // Switches on the string's hash first, and each branch then compares the actual
            // string, so another type with an equal hash leaves the placeholder unchanged.
            when (type.hashCode()) {
                93090393 -> if (type == "array") {
                    val objectFilter: BaseSchemaFilter
                    // Both array forms require items and its "type"; typeItem is only used by the
                    // flat form below.
                    val items = jsonObject.get("items").asJsonObject
                    val typeItem = items.get("type").asString
                    val enums: MutableList<Dictionary> = mutableListOf()
                    // The tree form is chosen by "x-tree" on the outer object, not on items. It
                    // then also requires "x-enum" and "x-images" inside items, and reading either
                    // throws if it is absent.
                    if (jsonObject.has("x-tree")) {
                        val xEnum = items.get("x-enum").asJsonArray
                        val xImages = items.get("x-images").asJsonObject
                        val categories = mutableListOf<SchemaSubcategory>()
                        val xTree = jsonObject.get("x-tree").asJsonArray
                        // Each x-tree entry becomes one SchemaSubcategory, and its "sections"
                        // array holds plain string keys that are looked up in x-enum for a title
                        // and in x-images for an image.
                        for (subcategory in xTree) {
                            val subcategoryJsonObject = subcategory.asJsonObject
                            val subcategoryKey = subcategoryJsonObject.get("value").asString
                            val subcategoryName = subcategoryJsonObject.get("title").asString
                            val subcategories = mutableListOf<SchemaSection>()
                            val xSection = subcategoryJsonObject.get("sections").asJsonArray
                            for (section in xSection) {
                                val sectionKey = section.asString
                                var sectionName = ""
                                // Linear search of x-enum for every section. If no entry matches,
                                // or the match has no title, the name stays empty. Example: key
                                // "a" with x-enum [{value:"a", title:"A"}] gives "A".
                                xEnum.firstOrNull {
                                    it.asJsonObject
                                        .get("value").asString == sectionKey
                                }?.let {
                                    sectionName = it.asJsonObject.get("title")?.asString ?: ""
                                }

                                // Unlike the title, the image has no fallback: a section key
                                // absent from x-images, or one without a "64x64" entry, throws.
                                val image =
                                    xImages.get(sectionKey).asJsonObject.get("64x64").asString
                                subcategories.add(SchemaSection(sectionKey, sectionName, image))
                            }
                            categories.add(SchemaSubcategory(subcategoryKey, subcategoryName, subcategories))
                        }
                        objectFilter = ArrayTreeSchema(title, type, categories)
                    } else {
                        // In the flat form x-enum is optional; without it the ArrayStringSchema
                        // gets an empty enum list.
                        if (items.has("x-enum")) {
                            val xEnum = items.get("x-enum").asJsonArray
                            for (element in xEnum) {
                                val enumJsonObject = element.asJsonObject
                                val value = enumJsonObject.get("value").asString
                                val name =
                                    enumJsonObject.get("title").asString
                                enums.add(Dictionary(value, name))
                            }
                        }
                        val arrayStringSchema =
                            ArrayStringSchema(typeItem, enums)
                        var popular: List<String>? = null
                        // x-popular is read as a raw list and cast unchecked to List<String>, so
                        // its elements are not checked to be strings. Without the key, popular
                        // stays null.
                        if (jsonObject.has("x-popular")) {
                            popular = context.deserialize(
                                jsonObject.get("x-popular"),
                                MutableList::class.java
                            ) as List<String>?
                        }
                        objectFilter = ArraySchema(title, type, popular, arrayStringSchema)
                    }
                    parameterFilter = objectFilter
                }
                // description is optional, but x-visible is required and reading a missing key
                // throws.
                64711720 -> if (type == "boolean") {
                    var description: String? = null
                    if (jsonObject.has("description")) {
                        description = jsonObject.get("description").asString
                    }
                    val xVisible = jsonObject.get("x-visible").asBoolean
                    parameterFilter = BooleanSchema(
                        title, type,
                        description, xVisible
                    )
                }
                -1023368385 -> if (type == "object") {
                    // The nested "properties" object goes back through Gson, so any adapter
                    // registered for ObjectRangeSchema applies; a missing key gives null
                    // properties.
                    val properties =
                        context.deserialize<ObjectRangeSchema>(jsonObject.get("properties"), ObjectRangeSchema::class.java)
                    parameterFilter = ObjectSchema(title, type, properties)
                }
            }
        }
        return parameterFilter
    }
}
