/*
 * Forwards connection callbacks to lambdas: opened goes to onWebSocketOpen, closed goes to onClose
 * with its three arguments, and connected goes to onMessage with the reported sub-protocol value.
 */
package by.dorrinix.catalog.core.payment.centrifuge

import centrifuge.ConnectionListener

class WebSocketEventAdapter(
    private val onMessage: (String?) -> Unit,
    private val onClose: (code: Int, reason: String?, remote: Boolean) -> Unit,
    private val onWebSocketOpen: () -> Unit = EmptyUnitAction
) : ConnectionListener {
    override fun opened() {
        onWebSocketOpen()
    }

    override fun closed(code: Int, reason: String?, remote: Boolean) {
        onClose(code, reason, remote)
    }

    override fun connected(subProtocol: String?) {
        onMessage(subProtocol)
    }

}
