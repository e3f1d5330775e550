/*
 * Loads a shop's products and filter schemas from the shop model and reshapes them for the catalog
 * screens. Each product page is mapped by ShopProductsMapper, which receives this interactor and
 * the cart positions. Each schema becomes an ordered list of name and filter pairs, with empty
 * string arrays and hidden boolean filters left out.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import by.dorrinix.catalog.core.backend.entity.shop.schema.ShopSchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArraySchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.boolean_.BooleanSchema
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import app.cart.mapping.ApiStorage
import app.cart.mapping.ContactsFormatter
import app.cart.mapping.ResourceHolder
import io.reactivex.Observable

class ShopCatalogInteractor(val shopModel: ShopModel,
                            val productsMapper: ContactsFormatter,
                            val productMapper: ResourceHolder,
                            val schemaMapper: ApiStorage) {

    /**
     * The arguments reach the model in a different order, with howMuch and key before order, and
     * key defaults to null, which is how loadShopProductsDefault omits the category.
     */
    fun loadShopProducts(shopID: Long?,
                         page: Int,
                         cartPositions: ArrayList<String>,
                         howMuch: Int?,
                         order: Order,
                         keys: Map<String, ShopProductFilter.BaseProductFilter?>,
                         key: String? = null) =
        shopModel.getShopProducts(shopID, page, howMuch, key, order, keys)
            .map(ShopProductsMapper(this, cartPositions))

    /**
     * The products of the shop as a whole: [loadShopProducts] with no category key.
     */
    fun loadShopProductsDefault(shopID: Long?,
                                page: Int,
                                cartPositions: ArrayList<String>,
                                howMuch: Int?,
                                order: Order,
                                keys: Map<String, ShopProductFilter.BaseProductFilter?>) =
        loadShopProducts(shopID, page, cartPositions, howMuch, order, keys)

    fun loadShopSchemas(shopID: Long?, key: String?): Observable<List<Pair<String, BaseSchemaFilter>>> {
        // One list is built for each emitted schema, so the output follows shopSchema.order, and
        // names in order that have no entry in properties are skipped.
        return shopModel.getShopSchemas(shopID, key).map { shopSchema: ShopSchema ->
            schemaMapper.run {
                val framework = ArrayList<Pair<String, BaseSchemaFilter>>()

                // Skips string arrays whose dictionary is empty and boolean filters that are hidden
                for (i in shopSchema.order.indices) {
                    val line = shopSchema.order[i]
                    val canaryCheck = shopSchema.properties[line]
                    if (canaryCheck != null) {
                        // An array is dropped only when it is an ArraySchema whose items have type
                        // "string" and a non-null, empty dictionary, for example items of type
                        // "string" with items.items equal to an empty list. A null items or null
                        // dictionary keeps the entry.
                        if (canaryCheck.type() == "array") {
                            if (canaryCheck is ArraySchema
                                && run {
                                    val items = canaryCheck.items
                                    if (items?.type() == "string") {
                                        val dictionaries = items?.items
                                        if (dictionaries?.isEmpty() == true) {
                                            true
                                        } else false
                                    } else false
                                }) continue
                        } else if (canaryCheck.type() == "boolean") {
                            // Every schema of type "boolean" is expected to be a BooleanSchema,
                            // because the cast throws for any other class.
                            if (!(canaryCheck as BooleanSchema).isVisible) continue
                        }
                        // Schemas of any other type, and arrays that do not meet the skip rule,
                        // are kept unchanged under their order name.
                        framework.add(Pair(line, canaryCheck))
                    }
                }
                // The list is the result of the map, and it is empty when every name was skipped.
                framework
            }
        }
    }

}
