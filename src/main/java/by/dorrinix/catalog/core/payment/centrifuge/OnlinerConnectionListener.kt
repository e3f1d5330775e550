/*
 * Adapts the Centrifuge library's ConnectionListener to Kotlin lambdas: each overridden callback
 * forwards its arguments unchanged to the matching constructor function.
 */
package by.dorrinix.catalog.core.payment.centrifuge

import org.coindirect.centrifuge.java.listener.ConnectionListener

/**
 * Every function defaults to doing nothing, so callers supply only those they need.
 */
class OnlinerConnectionListener(
    val onConnected: (connectionId: String) -> Unit = {},
    val onDisconnected: (code: Int, phrase: String, fromServer: Boolean) -> Unit = { _, _, _ -> },
    val onWebSocketOpen: () -> Unit = {},
) : ConnectionListener {

    override fun a() {
        onWebSocketOpen()
    }

    override fun b(code: Int, phrase: String, fromServer: Boolean) {
        onDisconnected(code, phrase, fromServer)
    }

    override fun c(connectionId: String) {
        onConnected(connectionId)
    }

}
