/*
 * Declares host operations for a shop screen's progress, content, title and mode, plus two
 * ShopEvent delivery calls.
 */
package by.dorrinix.catalog.screen.new_shop

interface ShopScreenCallbacks {

    fun hideProgress()
    fun showTitle(title: String?)

    fun showEmpty()

    fun showContent()

    fun setScreenMode(mode: ShopScreenMode)

    fun hideContent()

    fun showEvent(event: ShopEvent)
    fun showShopEvent(event: ShopEvent)
}
