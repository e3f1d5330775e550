package by.dorrinix.catalog.core.backend.entity.shop.schema.array

/**
 * One selectable section of a tree filter; [image] is its 64x64 picture.
 */
data class SchemaSection(
    val key: String,
    val title: String,
    val image: String
)
