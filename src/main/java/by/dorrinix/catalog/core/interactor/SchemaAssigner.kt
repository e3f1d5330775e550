/*
 * Pass-through step that stores the schema list on the shop product filter and returns the same
 * list unchanged, so it can sit inside a map chain.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter

class SchemaAssigner(
    private val shopInteractor: ShopInteractor
) : (List<Pair<String, BaseSchemaFilter>>) -> List<Pair<String, BaseSchemaFilter>> {
    override fun invoke(schemaList: List<Pair<String, BaseSchemaFilter>>): List<Pair<String, BaseSchemaFilter>> {
        shopInteractor.shopProductFilter.setSchema(schemaList)
        return schemaList
    }
}
