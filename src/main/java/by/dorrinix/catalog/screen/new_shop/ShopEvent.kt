package by.dorrinix.catalog.screen.new_shop

/**
 * A marker type with no members, passed to showEvent and showEvent2.
 */
interface ShopEvent
