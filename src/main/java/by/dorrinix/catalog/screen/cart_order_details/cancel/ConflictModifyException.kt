/*
 * Under CANCEL, the presenter closes the cancel screen on this error.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

class ConflictModifyException(code: Int = 0) : RuntimeException() {
    private val messageError: String? = null
}
