/*
 * One x-tree group of a tree filter: its key, title and sections.
 */
package by.dorrinix.catalog.core.backend.entity.shop.schema.array

data class SchemaSubcategory(
    val key: String,
    val title: String,
    val sections: List<SchemaSection>
)
