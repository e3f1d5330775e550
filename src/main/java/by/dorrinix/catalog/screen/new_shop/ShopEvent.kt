package by.dorrinix.catalog.screen.new_shop

/**
 * A marker type with no members, passed to showShopEvent and showEvent.
 */
interface ShopEvent
