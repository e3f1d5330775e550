/*
 * Text-change callback that clears any error shown on the street input container as soon as the
 * text changes.
 */
package by.dorrinix.catalog.screen.order_checkout.street

class StreetSearchTextListener(private val activity: SearchStreetActivity) : (CharSequence, Int, Int, Int) -> Unit {
    override fun invoke(sequence: CharSequence, start: Int, count: Int, after: Int) {
        activity.streetContainer.error = null
    }
}
