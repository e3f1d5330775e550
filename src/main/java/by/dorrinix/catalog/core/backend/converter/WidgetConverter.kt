/*
 * Builds a Widget from JSON by reading id, type, title and config one field at a time, then
 * parsing "elements" into element objects whose class depends on the widget type. type, title, the
 * config type and the layout are each read inside their own try block that swallows any throwable,
 * so a bad value leaves only that field null instead of failing the widget. CAROUSEL and SCHEMAS
 * widgets read config.type into their own config class, and only SCHEMAS reads config.layout.
 * Every element field goes through the context, so registered adapters such as the one for Uri
 * apply, and any other type gets an empty element list.
 */
package by.dorrinix.catalog.core.backend.converter

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.prime.PrimeShortInfo
import by.dorrinix.catalog.core.backend.entity.product.ProductImages
import by.dorrinix.catalog.core.backend.entity.product.Sale
import by.dorrinix.catalog.core.backend.entity.product.Sticker
import by.dorrinix.catalog.core.backend.entity.widgets.Widget
import by.dorrinix.catalog.core.backend.entity.widgets.WidgetConfig
import by.dorrinix.catalog.core.backend.entity.widgets.WidgetType
import by.dorrinix.catalog.core.backend.entity.widgets.config.WidgetCarouselConfig
import by.dorrinix.catalog.core.backend.entity.widgets.config.WidgetConfigType
import by.dorrinix.catalog.core.backend.entity.widgets.config.WidgetLayoutType
import by.dorrinix.catalog.core.backend.entity.widgets.config.WidgetSchemasConfig
import by.dorrinix.catalog.core.backend.entity.widgets.elements.CarouselWidgetElement
import by.dorrinix.catalog.core.backend.entity.widgets.elements.ProductWidgetElement
import by.dorrinix.catalog.core.backend.entity.widgets.elements.SchemaWidgetElement
import by.dorrinix.catalog.core.backend.entity.widgets.elements.WidgetElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class WidgetConverter : JsonDeserializer<Widget> {

    /**
     * TypeToken keeps the List<Sticker> generic argument, so Gson builds Sticker items rather than
     * untyped maps. It is created once per converter instance.
     */
    private val stickerType = object : TypeToken<List<Sticker>>() {}.type

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Widget {
        val jsonObject = json.asJsonObject
        // id has no try block, so a value that cannot be read as a String throws out of
        // deserialize, unlike the fields below.
        val id = context.deserialize(
            jsonObject.get("id"),
            String::class.java
        ) as String?
        var type: WidgetType? = null
        // An unknown or malformed type leaves type null, which later selects no config type, no
        // layout and no elements.
        try {
            type = context.deserialize(
                jsonObject.get("type"),
                WidgetType::class.java
            ) as WidgetType
        } catch (ex: Throwable) {
        }

        var title: String? = null
        // The cast to non-null String throws on a missing or null title, and the catch turns that
        // into a null title.
        try {
            title = context.deserialize(
                jsonObject.get("title"),
                String::class.java
            ) as String
        } catch (ex: Throwable) {
        }

        var configType: WidgetConfigType? = null
        try {
            // A missing "config" key makes get return null and the isJsonNull call throw, which
            // the catch absorbs, so an absent config and a JSON-null config both give a null
            // configType.
            configType = if (jsonObject.get("config").isJsonNull) {
                null
            } else {
                val configJsonObject = jsonObject.get("config").asJsonObject
                // The same config "type" key is read as a different class for each widget type;
                // PRODUCTS and unknown types get no config type.
                when (type) {
                    WidgetType.CAROUSEL ->
                        context.deserialize(
                            configJsonObject.get("type"),
                            WidgetCarouselConfig::class.java
                        ) as WidgetCarouselConfig
                    WidgetType.SCHEMAS ->
                        context.deserialize(
                            configJsonObject.get("type"),
                            WidgetSchemasConfig::class.java
                        ) as WidgetSchemasConfig
                    else -> null
                }
            }
        } catch (ex: Throwable) {
        }

        var layoutType: WidgetLayoutType? = null
        try {
            // Read apart from configType, so a bad layout does not discard a good config type or
            // the reverse. A JSON-null or missing config throws here and leaves layoutType null.
            val configJsonObject = jsonObject.get("config").asJsonObject
            layoutType = if (type == WidgetType.SCHEMAS) {
                context.deserialize(
                    configJsonObject.get("layout"),
                    WidgetLayoutType::class.java
                ) as WidgetLayoutType
            } else {
                null
            }
        } catch (ex: Throwable) { }

        // Always created, even when both parts are null, so a Widget never gets a null config from
        // this path.
        val config = WidgetConfig(configType, layoutType)

        // Not guarded: if "elements" is missing, the loop of any of the three known types throws
        // on the null array, while other or null types never touch it.
        val jsonElements = jsonObject.getAsJsonArray("elements")

        val elements = mutableListOf<WidgetElement>()

        when (type) {
            WidgetType.CAROUSEL -> {
                for (jsonElement in jsonElements) {
                    // Every entry must be a JSON object, and a missing url or image key gives null
                    // for that field.
                    val elementJsonObject = jsonElement.asJsonObject
                    elements.add(
                        CarouselWidgetElement(
                            url = context.deserialize(
                                elementJsonObject.get("url"),
                                Uri::class.java
                            ) as Uri?,
                            image = context.deserialize(
                                elementJsonObject.get("image"),
                                Uri::class.java
                            ) as Uri?
                        )
                    )
                }
            }

            WidgetType.SCHEMAS -> {
                for (jsonElement in jsonElements) {
                    // Same as the carousel form plus a title, and each field is nullable, so a
                    // missing key only leaves that field null.
                    val elementJsonObject = jsonElement.asJsonObject
                    elements.add(
                        SchemaWidgetElement(
                            title = context.deserialize(
                                elementJsonObject.get("title"),
                                String::class.java
                            ) as String?,
                            url = context.deserialize(
                                elementJsonObject.get("url"),
                                Uri::class.java
                            ) as Uri?,
                            image = context.deserialize(
                                elementJsonObject.get("image"),
                                Uri::class.java
                            ) as Uri?
                        )
                    )
                }
            }

            WidgetType.PRODUCTS -> {
                for (jsonElement in jsonElements) {
                    // The JSON keys full_name, price_min, price_max and prime_info feed the
                    // camelCase constructor arguments. Every field is nullable, but a value of the
                    // wrong shape throws out of deserialize, since this loop has no try block.
                    // stickers uses stickerType, and the result is cast to MutableList.
                    val elementJsonObject = jsonElement.asJsonObject
                    elements.add(
                        ProductWidgetElement(
                            key = context.deserialize(
                                elementJsonObject.get("key"),
                                String::class.java
                            ) as String?,
                            fullName = context.deserialize(
                                elementJsonObject.get("full_name"),
                                String::class.java
                            ) as String?,
                            images = context.deserialize(
                                elementJsonObject.get("images"),
                                ProductImages::class.java
                            ) as ProductImages?,
                            stickers = context.deserialize(
                                elementJsonObject.get("stickers"),
                                stickerType
                            ) as MutableList<Sticker>?,
                            priceMin = context.deserialize(
                                elementJsonObject.get("price_min"),
                                PriceContainer::class.java
                            ) as PriceContainer?,
                            priceMax = context.deserialize(
                                elementJsonObject.get("price_max"),
                                PriceContainer::class.java
                            ) as PriceContainer?,
                            sale = context.deserialize(
                                elementJsonObject.get("sale"),
                                Sale::class.java
                            ) as Sale?,
                            primeInfo = context.deserialize(
                                elementJsonObject.get("prime_info"),
                                PrimeShortInfo::class.java
                            ) as PrimeShortInfo?,
                            schema = context.deserialize(
                                elementJsonObject.get("schema"),
                                String::class.java
                            ) as String?,
                            manufacturer = context.deserialize(
                                elementJsonObject.get("manufacturer"),
                                String::class.java
                            ) as String?
                        )
                    )
                }
            }

            else -> { }
        }

        // Fields left null by the guarded reads above are passed through unchanged, and elements
        // is empty for any type other than the three handled.
        return Widget(
            id = id,
            type = type,
            title = title,
            elements = elements,
            config = config
        )
    }
}
