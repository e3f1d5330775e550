/*
 * Parses a Product with an injected Gson rather than the context, then fills in images on
 * switch-map entries from the matching configuration products. The image step runs only after
 * parsing. Its exceptions are logged, and the parsed product is still returned.
 */
package by.dorrinix.catalog.core.backend.converter

import by.dorrinix.catalog.core.backend.entity.product.Product
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import logging.Logger

class ProductConverter(private val gson: Gson) : JsonDeserializer<Product> {

    /**
     * Runs only when there is a switch map with a facetWithImage facet, a non-empty configuration
     * map and at least one configuration. The map entry keyed by that facet's name is looked up.
     * Each of its values receives the header image of the configuration whose key equals its
     * productKey. A value with a null or empty productKey takes the product's own header image.
     * Values with no match keep their existing image.
     */
    private fun setUpConfigurationSwitchMapImages(product: Product) {
        if (product.switchMap != null
            && product.switchMap.facetWithImage() != null
            && product.switchMap.configurationMap.isNotEmpty()
            && (product.configurations != null && product.configurations.isNotEmpty())
        ) {
            val configurationMapEntry =
                product.switchMap.configurationMap.entries.firstOrNull { it.key == product.switchMap.facetWithImage()!!.name }
            if (configurationMapEntry != null) {
                val configurationMapValues = configurationMapEntry.value
                configurationMapValues?.forEach { values ->
                    val configurationProduct =
                        product.configurations.firstOrNull { it.key == values.productKey }
                            ?: if (values.productKey.isNullOrEmpty()) product else null
                    if (configurationProduct != null) {
                        values.image = configurationProduct.images?.header
                    }
                }
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Product {
        var product = gson.fromJson(json, Product::class.java)
        try {
            // Exceptions here are logged and swallowed. Images assigned before a failure stay set.
            setUpConfigurationSwitchMapImages(product!!)
        } catch (e: Exception) {
            Logger.catchException(e)
        }
        return product
    }
}
