/*
 * Adapts a string callback to the listener's onLinkClick, ignoring calls when the listener is
 * null.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

class ContactInputLambda(private val listener: OrderFooterModel.FooterListener?) : (String) -> Unit {

    override fun invoke(text: String) {
        listener?.onLinkClick(text)
    }

}
