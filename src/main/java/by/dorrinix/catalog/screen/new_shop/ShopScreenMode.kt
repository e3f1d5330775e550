/*
 * Lists the three modes passed to setScreenMode.
 */
package by.dorrinix.catalog.screen.new_shop

enum class ShopScreenMode {
    DEFAULT,
    NONE,
    FILTER
}
