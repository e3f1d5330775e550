package by.dorrinix.catalog.core.mapping

/**
 * Mapping the shop interactor holds; the shop's contacts are mapped field by field where they are
 * read (ShopContactsFunction), so it carries no state.
 */
class ShopMapping
