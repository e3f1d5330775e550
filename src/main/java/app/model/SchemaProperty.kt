/*
 * Holds a nullable name, string value and array schema, all mutable.
 */
package app.model

import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArraySchema

class SchemaProperty {
    var name: String? = null
    var value: String? = null
    var schema: ArraySchema? = null
}
