/*
 * Adapts the Centrifuge library's SubscriptionListener to constructor lambdas, each defaulting to
 * doing nothing.
 */
package by.dorrinix.catalog.core.payment.centrifuge

import org.coindirect.centrifuge.java.listener.SubscriptionListener

class OnlinerSubscriptionListener(
    val onSubscriptionError: (channel: String?, error: String?) -> Unit = { _, _ -> },
    val onSubscribed: (channel: String) -> Unit = {},
    val onUnsubscribed: (channel: String) -> Unit = {},
) : SubscriptionListener {

    // The library's message argument becomes the error text, and the non-null channel fills the
    // nullable parameter.
    override fun a(channel: String, message: String) {
        onSubscriptionError(channel, message)
    }

    override fun b(channel: String) {
        onSubscribed(channel)
    }

}
